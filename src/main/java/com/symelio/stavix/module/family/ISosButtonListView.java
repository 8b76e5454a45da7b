/*
 * Callbacks for the SOS button screen: loading the house's SOS devices and deleting one.
 */
package com.symelio.stavix.module.family;

import com.symelio.stavix.base.IBaseView;

import iothelp.UserHouseSOSDeviceListResponse;

public interface ISosButtonListView extends IBaseView {

    void getSOSButtonListResult(long code, UserHouseSOSDeviceListResponse data);

    /**
     * The value is Void, so only the code carries the outcome.
     */
    void deleteSosButtonResult(long code, Void value);
}
