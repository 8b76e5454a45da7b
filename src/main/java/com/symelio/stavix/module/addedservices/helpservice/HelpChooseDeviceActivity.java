/*
 * Shows the devices of one house as a selectable list and returns the chosen device ids to the
 * caller. initView reads a selection count and a protobuf SOSHouseInfo from the starting intent.
 * It turns each house device into a UserContactBean that stores the device id in the phone field
 * and is preselected when the id is already in the help access list, then hands the list to
 * HelpChooseContactAdapter. The adapter reports each toggle through checkSelect, which keeps
 * contactBeanList in step. The finish button reads contactBeanList through getSelectData to build
 * the result.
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

import com.google.gson.Gson;
import com.google.protobuf.InvalidProtocolBufferException;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.SpecialLineDivider;

import iothelp.DeviceBaseInfo;
import iothelp.SOSHouseInfo;

import java.util.ArrayList;
import java.util.List;

public class HelpChooseDeviceActivity extends BaseActionBarActivity {

    @BindView(R.id.activity_help_choose_device_recycler)
    RecyclerView mRecyclerView;
    private HelpChooseContactAdapter mAdapter;
    private List<UserContactBean> contactBeanList;
    @BindView(R.id.activity_help_choose_family_des)
    TextView familyDes;
    /**
     * Count passed to the adapter and shown in the description; an absent or zero extra becomes 3.
     */
    private int qualityCount;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_help_choose_device;
    }

    @Override
    protected void initPresenterData() {

    }

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.activity_family_add_device_to_area_title);

        qualityCount = getIntent().getIntExtra("DEVICE_QUANTITY",0);
        qualityCount = qualityCount==0?3:qualityCount;
        // The string resource carries the placeholder XXXX: with DEVICE_QUANTITY 5 it reads "5",
        // and with no extra it reads "3".
        familyDes.setText(getString(R.string.str_can_choose_three).replace("XXXX",String.valueOf(qualityCount)));

        try {
            // The extra holds protobuf bytes despite its key; if parsing fails, the stack trace is
            // printed and contactBeanList is left unset.
            SOSHouseInfo sosHouseInfo = SOSHouseInfo.parseFrom(getIntent().getByteArrayExtra("oldDataJson"));
            List<DeviceBaseInfo> deviceBaseInfoList = sosHouseInfo.getHouseDeviceListList();
            List<String> onumberList = sosHouseInfo.getHelpAccessDevicesList();
            contactBeanList = new ArrayList<>();
            for (DeviceBaseInfo deviceBaseInfo : deviceBaseInfoList){
                UserContactBean contactBean = new UserContactBean();
                contactBean.setUserName(deviceBaseInfo.getDeviceName());
                contactBean.setImageUrl(deviceBaseInfo.getPic1Fileid());
                contactBean.setUserPhone(deviceBaseInfo.getDeviceId());
                // A device is preselected when its id equals any entry in the help access list;
                // the loop does not stop at a match, so a repeated id just sets true again.
                for (String s : onumberList){
                    if (s.equals(deviceBaseInfo.getDeviceId())){
                        contactBean.setSelect(true);
                    }
                }
                contactBeanList.add(contactBean);
            }

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        initRecyclerView();
        mAdapter.setNewData(contactBeanList);

        actionBar.setRightButtonResource(R.drawable.icon_finish);
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected a toast is shown and the screen stays open; otherwise Gson
                // turns the ids into a JSON string array (two selected devices give a two-element
                // array), which is returned under "ServerSettings" with RESULT_OK.
                List<String> selectedIds = getSelectData();
                if (selectedIds.size() == 0) {
                    ToastUtil.showToast(R.string.str_device_empty);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("ServerSettings", new Gson().toJson(selectedIds));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Collects, in list order, the device ids kept in userPhone of every bean whose select flag is
     * set.
     */
    private List<String> getSelectData(){
        List<String> selectedIds = new ArrayList<>();
        for (UserContactBean userContactBean : contactBeanList){
            if (userContactBean.isSelect()){
                selectedIds.add(userContactBean.getUserPhone());
            }
        }
        return selectedIds;
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mAdapter = new HelpChooseContactAdapter(qualityCount);
        SpecialLineDivider composeSPD = new SpecialLineDivider(
                ResourcesCompat.getColor(getResources(), R.color.newDividerColor,  null),
                getResources().getDimension(R.dimen.multi_item_dimen),
                getResources().getDimension(R.dimen.divider_padding),
                getResources().getDimension(R.dimen.divider_padding));
        // The divider is drawn after the last row too.
        composeSPD.setDrawLastItem(true);
        mRecyclerView.addItemDecoration(composeSPD);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        // Each toggle in the adapter is forwarded to checkSelect so contactBeanList holds the
        // current choices when finish is pressed.
        mAdapter.setOnContactSelectListaner(new HelpChooseContactAdapter.OnContactSelectListaner() {
            @Override
            public void selectContact(UserContactBean userContactBean) {
                checkSelect(userContactBean);
            }
        });
    }

    /**
     * Copies the select flag from the bean the adapter reports onto every entry with the same
     * device id and the same name, matching by value rather than by object identity.
     */
    private void checkSelect(UserContactBean userContactBean){
        for (UserContactBean userContactBean1 : contactBeanList){
            if (userContactBean1.getUserPhone().equals(userContactBean.getUserPhone()) && userContactBean1.getUserName().equals(userContactBean.getUserName())){
                userContactBean1.setSelect(userContactBean.isSelect());
            }
        }
    }

}
