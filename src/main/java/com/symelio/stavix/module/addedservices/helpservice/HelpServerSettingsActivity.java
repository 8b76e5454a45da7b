/*
 * Lets the user edit a help-service configuration. That covers the family (house) it serves, the
 * house's address, the buyer's name and phone, other contacts to notify, and the devices to watch.
 * The service arrives as protobuf bytes, the presenter fetches the stored config, and that
 * config's selected house seeds every field through initData. Each row opens a picker, and
 * onActivityResult folds the returned string back into the shared fields familyId, familyAddress,
 * notifyUserInfo, selectDevice and defaultHouse. Confirming validates those fields and sends them
 * through the presenter. In the "automation_edit" action, leaving with unsaved edits shows a
 * dialog instead.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.InvalidProtocolBufferException;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.family.AddFamilyNameActivity;
import com.symelio.stavix.utils.EditNotSavedDialog;
import com.symelio.stavix.utils.InputFilterUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.SettingItemView;

import iothelp.DeviceBaseInfo;
import iothelp.GetNotifyUserInfo;
import iothelp.HelpServiceInfo;
import iothelp.SOSHouseInfo;
import iothelp.UserHelpServiceConfigGetResponse;
import iothelp.UserHelpServiceConfigSetResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HelpServerSettingsActivity extends BaseActionBarActivity<HelpServerSettingsPresenter> implements
        IHelpServerSettingsView {

    @BindView(R.id.activity_help_service_settings_address)
    SettingItemView settingsAddress;
    @BindView(R.id.activity_help_service_settings_select_device)
    SettingItemView selectedDevice;
    @BindView(R.id.activity_help_service_settings_contact_name)
    EditText contactName;
    @BindView(R.id.activity_help_service_settings_contact_phone)
    EditText contactPhone;
    @BindView(R.id.activity_help_service_settings_other_contact)
    SettingItemView otherContact;
    @BindView(R.id.activity_help_service_settings_choose_family)
    SettingItemView chooseFamily;

    /**
     * Intent extra keys. HELP_SERVER_SEND_DATA carries a different payload per picker: the config
     * bytes, a house's bytes, or the contact list as a Serializable.
     */
    public static final String HELP_SERVER_SETTING = "helpSetting";
    public static final String HELP_SERVER_SEND_DATA = "oldDataJson";
    public static final String HELP_SERVER_COUNT = "DEVICE_QUANTITY";

    /**
     * Its service id keys both the config fetch and the save.
     */
    private HelpServiceInfo serviceInfo;
    private String familyId;
    private String familyAddress;
    private SOSHouseInfo defaultHouse;
    /**
     * Contacts to notify. After addBuyer, the buyer (isBuyer 1) sits at index 0 and every other
     * entry has isBuyer 2.
     */
    private List<GetNotifyUserInfo> notifyUserInfo;
    /**
     * Device ids chosen for the service, kept in the order the server or the picker gave them.
     */
    private List<String> selectDevice;
    /**
     * Set only by a successful fetch. While it is null, the family picker does nothing and
     * checkChanged reports no change.
     */
    private UserHelpServiceConfigGetResponse configGetResponse;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_help_service_settings;
    }

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.str_help_settings);
        contactName.setFilters(InputFilterUtils.getUserNameInputFilter());
        contactPhone.setFilters(InputFilterUtils.getUserNameInputFilter());

        try {
            // The service to configure comes in as serialized HelpServiceInfo bytes.
            serviceInfo = HelpServiceInfo.parseFrom(getIntent().getByteArrayExtra(HELP_SERVER_SETTING));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        actionBar.setBackDownListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only the automation_edit flow checks for lost edits; any other entry returns at once.
        if ("automation_edit".equals(getIntent().getAction()) && checkChanged()) {
            EditNotSavedDialog.showEditCancelDialog(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Compares the current fields with the selected house of the fetched config and returns true
     * on the first difference. Contacts and devices are compared position by position, so the same
     * entries in another order count as changed.
     */
    private boolean checkChanged() {
        if (configGetResponse == null) {
            return false;
        }
        SOSHouseInfo selectHouse = getSelectHouse(configGetResponse.getSosHouseInfoList());
        if (selectHouse == null) {
            return false;
        }
        // An empty required field counts as a change, with no toast. This call also runs addBuyer,
        // which rebuilds notifyUserInfo from the name and phone inputs before the contacts are
        // compared below.
        if (!dataNullCheck(false)) {
            return true;
        }
        if (!selectHouse.getHouseGuid().equals(familyId)) {
            return true;
        }
        if (!selectHouse.getHouseAddress().equals(familyAddress)) {
            return true;
        }
        if (configGetResponse.getNotifyUserInfosList().size() != notifyUserInfo.size()) {
            return true;
        }
        for (int i = 0; i < notifyUserInfo.size(); i++) {
            if (configGetResponse.getNotifyUserInfosList().get(i).getIsBuyer() !=
                    notifyUserInfo.get(i).getIsBuyer() ||
                    !configGetResponse.getNotifyUserInfosList().get(i).getName().equals(
                            notifyUserInfo.get(i).getName()) ||
                    !configGetResponse.getNotifyUserInfosList().get(i).getPhoneNumber().equals(
                            notifyUserInfo.get(i).getPhoneNumber())) {
                return true;
            }
        }
        if (selectHouse.getHelpAccessDevicesList().size() != selectDevice.size()) {
            return true;
        }
        for (int i = 0; i < selectDevice.size(); i++) {
            if (!selectHouse.getHelpAccessDevicesList().get(i).equals(selectDevice.get(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new HelpServerSettingsPresenter(this);
        // Reads serviceInfo, which initView parses; the reply comes back through
        // getServiceConfigResult.
        mPresenter.getServiceConfig(serviceInfo.getServiceId());
    }

    /**
     * Each picker answers through onActivityResult under the request code it is started with here.
     */
    @OnClick({R.id.activity_help_service_settings_address,
            R.id.activity_help_service_settings_select_device,
            R.id.activity_help_service_settings_other_contact,
            R.id.activity_help_service_settings_sure,
            R.id.activity_help_service_settings_choose_family})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.activity_help_service_settings_choose_family://选择家庭
                // The family picker needs the whole config, so it opens only after a successful
                // fetch.
                if (configGetResponse != null) {
                    intent = new Intent(this, HelpChooseFamilyActivity.class);
                    intent.putExtra(HELP_SERVER_SEND_DATA, configGetResponse.toByteArray());
                    startActivityForResult(intent, 2003);
                }
                break;
            case R.id.activity_help_service_settings_other_contact://设置联系人
                Log.i("wei_help", "wei_help other contact onclick 000");
                intent = new Intent(this, HelpChooseContactActivity.class);
                intent.putExtra(HELP_SERVER_SEND_DATA, (Serializable) notifyUserInfo);
                startActivityForResult(intent, 2004);
                Log.i("wei_help", "wei_help other contact onclick 111");
                break;
            case R.id.activity_help_service_settings_address://家庭信息
                // The address and device pickers work on the current house and stay closed until
                // one is set.
                if (defaultHouse != null) {
                    intent = new Intent(this, AddFamilyNameActivity.class);
                    intent.putExtra(HELP_SERVER_SEND_DATA, defaultHouse.toByteArray());
                    intent.setAction("help_server");
                    startActivityForResult(intent, 2005);
                }
                break;
            case R.id.activity_help_service_settings_select_device://选择设备
                if (defaultHouse != null) {
                    intent = new Intent(this, HelpChooseDeviceActivity.class);
                    intent.putExtra(HELP_SERVER_SEND_DATA, defaultHouse.toByteArray());
                    // The device picker also receives the device quantity from the config.
                    intent.putExtra(HELP_SERVER_COUNT, configGetResponse.getDeviceQuantity());
                    startActivityForResult(intent, 2006);
                }

                break;
            case R.id.activity_help_service_settings_sure:
                // Toasts the first missing field. A pass has also let addBuyer rewrite
                // notifyUserInfo, so the buyer typed in the inputs is what gets sent.
                if (dataNullCheck(true)) {
                    mPresenter.setServiceConfig(serviceInfo.getServiceId(), familyId, familyAddress, notifyUserInfo,
                            selectDevice);
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picker answers with one string extra, "ServerSettings", whose meaning depends on
        // the request code.
        if (resultCode == RESULT_OK) {
            String result = data.getStringExtra("ServerSettings");
            switch (requestCode) {
                case 2003://选择家庭
                    familyId = result;
                    // Looks up the chosen GUID in the fetched houses. On a match, initData resets
                    // the address, devices and contact display from that house; with no match,
                    // only familyId changes.
                    for (SOSHouseInfo houseInfo : configGetResponse.getSosHouseInfoList()) {
                        if (houseInfo.getHouseGuid().equals(familyId)) {
                            defaultHouse = houseInfo;
                            initData(defaultHouse);
                            break;
                        }
                    }
                    break;
                case 2005://家庭信息
                    familyAddress = result;
                    settingsAddress.setSubtitle(familyAddress);
                    break;
                case 2004://设置联系人
                    // Contacts and devices come back as JSON arrays, which Gson parses into typed
                    // lists.
                    notifyUserInfo = new Gson().fromJson(result, new TypeToken<List<GetNotifyUserInfo>>() {
                    }.getType());
                    setDefaultContact(notifyUserInfo);
                    break;
                case 2006://选择设备
                    selectDevice = new Gson().fromJson(result, new TypeToken<List<String>>() {
                    }.getType());
                    setSelectedDevice(selectDevice, defaultHouse.getHouseDeviceListList());
                    break;
                // An OK result for request 1423 closes this screen as well.
                case 1423:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 判断数据是否为空
     */
    private boolean dataNullCheck(Boolean show) {
        // Checks in this order: family, buyer name, buyer phone, address, devices. It returns
        // false at the first empty one and shows a toast only when show is true. Once the phone
        // check passes, addBuyer runs, so notifyUserInfo is rebuilt even when the address or
        // device check then fails.
        if (TextUtils.isEmpty(familyId)) {
            if (show) {
                ToastUtil.showToast(R.string.str_family_empty);
            }
            return false;
        }

        // Trimming makes input of only spaces count as empty.
        if (TextUtils.isEmpty(contactName.getText().toString().trim())) {
            if (show) {
                ToastUtil.showToast(R.string.str_buyer_empty);
            }
            return false;
        }

        if (TextUtils.isEmpty(contactPhone.getText().toString().trim())) {
            if (show) {
                ToastUtil.showToast(R.string.str_buyer_empty);
            }
            return false;
        }

        addBuyer();

        if (TextUtils.isEmpty(familyAddress)) {
            if (show) {
                ToastUtil.showToast(R.string.str_family_empty);
            }
            return false;
        }
        if (selectDevice == null || selectDevice.size() == 0) {
            if (show) {
                ToastUtil.showToast(R.string.str_device_empty);
            }
            return false;
        }
        return true;
    }

    /**
     * 添加当前的购买人
     */
    private void addBuyer() {
        // Rebuilds the list with the buyer taken from the inputs at index 0. Old buyer entries
        // (isBuyer 1) are dropped and every other entry is copied with isBuyer 2. For example,
        // [Ann isBuyer 1, Bob isBuyer 0] with inputs "Cy" and "555" gives [Cy 555 isBuyer 1, Bob
        // isBuyer 2].
        List<GetNotifyUserInfo> list = new ArrayList<GetNotifyUserInfo>();
        for (GetNotifyUserInfo userInfo : notifyUserInfo) {
            if (userInfo.getIsBuyer() != 1) {
                GetNotifyUserInfo.Builder infoBuilder = GetNotifyUserInfo.newBuilder();
                infoBuilder.setPhoneNumber(userInfo.getPhoneNumber());
                infoBuilder.setName(userInfo.getName());
                infoBuilder.setIsBuyer(2);
                list.add(infoBuilder.build());
            }
        }
        GetNotifyUserInfo.Builder infoBuilder = GetNotifyUserInfo.newBuilder();
        infoBuilder.setIsBuyer(1);
        infoBuilder.setName(contactName.getText().toString().trim());
        infoBuilder.setPhoneNumber(contactPhone.getText().toString().trim());
        list.add(0, infoBuilder.build());
        // The field now holds the list that checkChanged compares and that setServiceConfig sends.
        notifyUserInfo = list;
    }

    @Override
    public void getServiceConfigResult(long resultCode, UserHelpServiceConfigGetResponse response) {
        if (resultCode == MkIot.RESPONSE_SUCCESS.longValue()) {
            configGetResponse = response;
            // The server's list is the working contact list until addBuyer replaces it.
            notifyUserInfo = response.getNotifyUserInfosList();
            // If no house is flagged as selected, defaultHouse is null and initData leaves every
            // field as it was.
            defaultHouse = getSelectHouse(response.getSosHouseInfoList());
            initData(defaultHouse);
        } else {
            showErrorToast(resultCode);
        }
    }

    @Override
    public void setServiceConfigResult(long resultCode, UserHelpServiceConfigSetResponse response) {
        if (resultCode == MkIot.RESPONSE_SUCCESS.longValue()) {
            // An edit from automation just closes; otherwise a save goes on to the payment page
            // for the returned service id.
            if ("automation_edit".equals(getIntent().getAction())) {
                finish();
            } else {
                HelpH5PayActivity.startHelpH5PayActivity(this, response.getServiceId(), "");
            }
        } else {
            showErrorToast(resultCode);
        }
    }

    /**
     * 设置紧急联系人
     */
    private void setDefaultContact(List<GetNotifyUserInfo> notifyUserInfo) {
        // Collects the names of non-buyer contacts for the other-contacts subtitle.
        String userInfo = "";
        for (GetNotifyUserInfo information : notifyUserInfo) {
            if (information.getIsBuyer() == 1) {
                // The inputs for a buyer entry are filled from stored login values, not from the
                // entry. The name input gets the nickname, or the stored user name when the
                // nickname is empty, and the phone input gets the stored user name.
                String nickName = SharedPreferenceUtil.getString("USERINFO_SFDDER", "USER_NICK_NAME", "");
                String userName = SharedPreferenceUtil.getString("USERINFO_SFDDER", "USER_NAME", "");
                contactName.setText(TextUtils.isEmpty(nickName) ? userName : nickName);
                // Puts the cursor after the filled-in name.
                contactName.setSelection(contactName.getText().toString().length());
                contactPhone.setText(userName);
            } else {
                userInfo += information.getName() + ", ";
            }
        }
        // The length test keeps an empty string empty, while "Ann, Bob, " is trimmed to "Ann,
        // Bob".
        if (userInfo.length() > 2) {
            userInfo = userInfo.substring(0, userInfo.length() - 2);
        }
        otherContact.setSubtitle(userInfo);
    }

    /**
     * 设置选中的设备
     */
    private void setSelectedDevice(List<String> selectDevice, List<DeviceBaseInfo> houseDeviceListList) {
        // Shows the names of the selected devices in selection order. Ids missing from the house's
        // device list are skipped, and nothing happens when no house is set.
        if (defaultHouse != null) {
            String selectDevices = "";
            for (String serverId : selectDevice) {
                for (DeviceBaseInfo houseInfo : houseDeviceListList) {
                    if (serverId.equals(houseInfo.getDeviceId())) {
                        selectDevices += houseInfo.getDeviceName() + ", ";
                    }
                }
            }
            // The trailing ", " is cut the same way as for contacts, so ids a and b naming Lamp
            // and Plug show as "Lamp, Plug".
            if (selectDevices.length() > 2) {
                selectDevices = selectDevices.substring(0, selectDevices.length() - 2);
            }
            selectedDevice.setSubtitle(selectDevices);
        }
    }

    /**
     * 初始化数据
     */
    private void initData(SOSHouseInfo information) {

        // A null house changes nothing. Otherwise the family id, address, family name and device
        // ids all come from this house, replacing earlier picker results.
        if (information != null) {
            setDefaultContact(notifyUserInfo);
            familyId = information.getHouseGuid();
            familyAddress = information.getHouseAddress();
            settingsAddress.setSubtitle(familyAddress);
            // A house with no name shows an empty subtitle.
            chooseFamily.setSubtitle(ObjUtil.isNull(information.getHouseName()) ? "" : information.getHouseName());
            selectDevice = information.getHelpAccessDevicesList();
            setSelectedDevice(selectDevice, information.getHouseDeviceListList());
        }
    }

    /**
     * 获取被选中的家庭信息
     */
    private SOSHouseInfo getSelectHouse(List<SOSHouseInfo> sosHouseInfoList) {
        // Returns the first house with isSelected 1, or null when none is flagged or the list is
        // empty.
        for (SOSHouseInfo houseInfo : sosHouseInfoList) {
            if (houseInfo.getIsSelected() == 1) {
                return houseInfo;
            }
        }
        return null;
    }
}
