/*
 * Connects the settings screen to the help manager. It fetches and saves the service config
 * asynchronously and passes each result code and response back to the view unchanged. Each
 * request's handle goes to addDisposable, and a callback reaches the view only while thisView is
 * non-null.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.stavix.base.BasePresenter;

import iothelp.GetNotifyUserInfo;
import iothelp.SetNotifyUserInfo;
import iothelp.UserHelpServiceConfigGetResponse;
import iothelp.UserHelpServiceConfigSetResponse;

import java.util.ArrayList;
import java.util.List;

public class HelpServerSettingsPresenter extends BasePresenter<IHelpServerSettingsView> {

    /**
     * Holds the view as its interface; both callbacks check it for null before using it.
     */
    private IHelpServerSettingsView thisView;

    HelpServerSettingsPresenter(HelpServerSettingsActivity view) {
        super(view);
        thisView = view;
    }

    public void getServiceConfig(String serviceId) {
        // The view decides success itself by comparing the result code.
        addDisposable(mkIot.getHelpManager().getServiceConfig(serviceId, new OnResponseListener<UserHelpServiceConfigGetResponse>() {
            @Override
            public void onResponse(long requestCode, UserHelpServiceConfigGetResponse value) {
                if (thisView != null) {
                    thisView.getServiceConfigResult(requestCode, value);
                }
            }
        }));
    }

    /**
     * Converts each GetNotifyUserInfo into a SetNotifyUserInfo, copying the buyer flag, name and
     * phone in the same order, so the buyer that addBuyer put first stays first. An empty list
     * sends no contacts.
     */
    public void setServiceConfig(String serviceId, String soshouseGuid, String sosHouseAddress,
                                 List<GetNotifyUserInfo> notifyUserInfoList, List<String> deviceGuidList) {
        List<SetNotifyUserInfo> notifyUserList = new ArrayList<>();
        for (GetNotifyUserInfo notifyUserInfo : notifyUserInfoList) {
            SetNotifyUserInfo.Builder setNotifyUserInfo = SetNotifyUserInfo.newBuilder();
            setNotifyUserInfo.setIsBuyer(notifyUserInfo.getIsBuyer());
            setNotifyUserInfo.setName(notifyUserInfo.getName());
            setNotifyUserInfo.setPhoneNumber(notifyUserInfo.getPhoneNumber());
            notifyUserList.add(setNotifyUserInfo.build());
        }

        // The house GUID, address and device ids are passed through as given.
        addDisposable(mkIot.getHelpManager().setServiceConfig(serviceId, soshouseGuid,
                sosHouseAddress, notifyUserList, deviceGuidList,
                new OnResponseListener<UserHelpServiceConfigSetResponse>() {
                    @Override
                    public void onResponse(long requestCode, UserHelpServiceConfigSetResponse value) {
                        if (thisView != null) {
                            thisView.setServiceConfigResult(requestCode, value);
                        }
                    }
                }));
    }
}
