/*
 * Lets the user pick one house from the help service configuration and returns that house's guid.
 * initView hides the description and parses a protobuf UserHelpServiceConfigGetResponse from the
 * intent bytes into houseInfoList. initRecyclerView then hands that list to
 * HelpChooseFamilyAdapter and wires a row tap to send the result back.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.protobuf.InvalidProtocolBufferException;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.widget.SpecialLineDivider;

import iothelp.SOSHouseInfo;
import iothelp.UserHelpServiceConfigGetResponse;

import java.util.List;

public class HelpChooseFamilyActivity extends BaseActionBarActivity {

    @BindView(R.id.activity_help_choose_family_recycler)
    RecyclerView mRecyclerView;
    private HelpChooseFamilyAdapter mAdapter;
    private List<SOSHouseInfo> houseInfoList;
    @BindView(R.id.activity_help_choose_family_des)
    TextView familyDes;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_help_choose_family;
    }

    @Override
    protected void initPresenterData() {

    }

    @Override
    protected void initView() {
        // The description text is not used on this screen, so it is hidden.
        familyDes.setVisibility(View.GONE);
        actionBar.setTitleRes(R.string.str_select_family);
        try {
            // The bytes are a protobuf message even though the key says json; on a parse error the
            // trace is printed and houseInfoList stays null.
            UserHelpServiceConfigGetResponse userHelpServiceConfigGetResponse = UserHelpServiceConfigGetResponse.parseFrom(getIntent().getByteArrayExtra("oldDataJson"));
            houseInfoList = userHelpServiceConfigGetResponse.getSosHouseInfoList();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mAdapter = new HelpChooseFamilyAdapter(this);
        SpecialLineDivider composeSPD = new SpecialLineDivider(
                ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null),
                getResources().getDimension(R.dimen.multi_item_dimen),
                getResources().getDimension(R.dimen.divider_padding),
                getResources().getDimension(R.dimen.divider_padding));
        composeSPD.setDrawLastItem(true);
        mRecyclerView.addItemDecoration(composeSPD);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        // A single tap ends the screen with no confirmation step: the tapped house's guid goes
        // back under "ServerSettings" with RESULT_OK.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Reading from the adapter's own data keeps position aligned with the row shown.
                intent.putExtra("ServerSettings", mAdapter.getData().get(position).getHouseGuid());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // The data is set last, after the click listener is in place.
        mAdapter.setNewData(houseInfoList);
    }

}
