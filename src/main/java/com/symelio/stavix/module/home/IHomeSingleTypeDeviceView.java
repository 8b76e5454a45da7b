/*
 * Callbacks that hand a view a house's HouseDeviceInfoAdv list or a user's UserDeviceAdvInfo list,
 * each with the task id of the request that produced it.
 */
package com.symelio.stavix.module.home;

import com.symelio.stavix.base.IBaseView;

import garrovex.housedevicelistadv.HouseDeviceInfoAdv;

import solrira.userdevicelistadv.UserDeviceAdvInfo;

import java.util.List;

/**
 * 单类型设备
 */

public interface IHomeSingleTypeDeviceView extends IBaseView {

    void houseDeviceAdvList(long taskId, List<HouseDeviceInfoAdv> response);

    void userDeviceAdvList(long taskId, List<UserDeviceAdvInfo> response);

}
