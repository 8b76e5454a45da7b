/*
 * Shows the devices carried in a protobuf HouseHelpDeviceMateInfo, which arrives in the launching
 * intent, in two lists with count labels. A device goes to the first list when its mate flag is 1
 * and to the second list otherwise. initView reads the house id, creates both adapters and parses
 * the byte-array extra. initPresenterData relies on those adapters and that parsed info to
 * partition the device list and fill both lists and labels. The pair button forwards the same
 * house id to SosDeviceAddCheckActivity.
 */
package com.symelio.stavix.module.family;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.protobuf.InvalidProtocolBufferException;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.addedservices.helpservice.SosDeviceAddCheckActivity;

import iothelp.DeviceInfo;
import iothelp.HouseHelpDeviceMateInfo;

import java.util.ArrayList;
import java.util.List;

public class IpcPairActivity extends BaseActionBarActivity<IpcPairPresenter> implements IIpcPairView  {

    @BindView(R.id.activity_ipc_paired_recycler)
    RecyclerView confirmedRecycler;
    @BindView(R.id.activity_ipc_unpaired_recycler)
    RecyclerView unconfirmedRecycler;
    @BindView(R.id.activity_ipc_unpaired_numbers)
    TextView unpairedNumber;
    @BindView(R.id.activity_ipc_paired_numbers)
    TextView pairedNumber;

    /**
     * Both adapters are created in the init*RecyclerView methods, which must run before
     * initPresenterData calls setNewData on them.
     */
    private IpcPairAdapter mConfirmedAdapter;
    private IpcPairAdapter mUnconfirmAdapter;
    private String houseId;
    /**
     * Stays null when parsing fails, and then initPresenterData leaves both lists and count labels
     * untouched.
     */
    private HouseHelpDeviceMateInfo deviceMateInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ipc_pair;
    }

    @Override
    protected void initView() {
        houseId = getIntent().getStringExtra("familyId");
        actionBar.setTitleText("IPC");
        initFirstRecyclerView();
        initSecondRecyclerView();
        try {
            // A payload that protobuf rejects is only logged, so the screen still opens with empty
            // lists.
            byte[] bytes = getIntent().getByteArrayExtra("mateInfo");
            deviceMateInfo = HouseHelpDeviceMateInfo.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void initPresenterData() {
        if (deviceMateInfo != null) {
            List<DeviceInfo> confirmedList = new ArrayList<>();
            List<DeviceInfo> unconfirmList = new ArrayList<DeviceInfo>();
            for(DeviceInfo deviceInfo : deviceMateInfo.getDeviceInfosList()){
                // Only the exact value 1 counts as paired; 0 or any other value puts the device in
                // the unpaired list.
                if (deviceInfo.getIsMate() == 1) {
                    confirmedList.add(deviceInfo);
                } else {
                    unconfirmList.add(deviceInfo);
                }
            }
            // IpcPairAdapter.setNewData also resets the shared expand flags to one closed entry
            // per row of this list.
            mConfirmedAdapter.setNewData(confirmedList);
            pairedNumber.setText(getStyleText(confirmedList.size()));

            mUnconfirmAdapter.setNewData(unconfirmList);
            unpairedNumber.setText(getStyleText(unconfirmList.size()));
        }
    }

    /**
     * Returns the str_total text followed by the count, with the count digits coloured in the
     * theme colour. The span starts at the trimmed label length and covers as many characters as
     * the number has digits. For example, a trimmed label of length 3 and size 12 colour
     * characters 3 to 5. This lines up with the digits only when the label has no leading or
     * trailing whitespace.
     */
    private SpannableStringBuilder getStyleText(int size) {
        int fontColor = getResources().getColor(R.color.app_theme_color);
        int beforePlace = getString(R.string.str_total).trim().length();
        String numberStr = Integer.toString(size);
        int afterPlace = numberStr.length();

        SpannableStringBuilder styleTxt = new SpannableStringBuilder(getString(R.string.str_total) + numberStr);
        ForegroundColorSpan colorItem = new ForegroundColorSpan(fontColor);
        styleTxt.setSpan(colorItem, beforePlace, beforePlace + afterPlace, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return styleTxt;

    }

    private void initFirstRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        //设置适配器
        mConfirmedAdapter = new IpcPairAdapter(this);
        confirmedRecycler.setLayoutManager(linearLayoutManager);
        confirmedRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size tells RecyclerView that content changes do not resize the list itself.
        confirmedRecycler.setHasFixedSize(true);
        // Nested scrolling is off, so this list does not forward scroll events to a
        // nested-scrolling parent.
        confirmedRecycler.setNestedScrollingEnabled(false);
        confirmedRecycler.setAdapter(mConfirmedAdapter);
    }

    /**
     * Builds the unpaired list the same way, with its own layout manager and its own adapter.
     */
    private void initSecondRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        //设置适配器
        mUnconfirmAdapter = new IpcPairAdapter(this);
        unconfirmedRecycler.setLayoutManager(linearLayoutManager);
        unconfirmedRecycler.setHasFixedSize(true);
        unconfirmedRecycler.setNestedScrollingEnabled(false);
        unconfirmedRecycler.setAdapter(mUnconfirmAdapter);
    }

    /**
     * Opens the SOS device add check screen with the house id under the same "familyId" key this
     * screen was given.
     */
    @OnClick(R.id.activity_ipc_pair_button)
    public void pairButtonClick() {
        Intent intent = new Intent(this, SosDeviceAddCheckActivity.class);
        intent.putExtra("familyId", houseId);
        startActivity(intent);
    }
}
