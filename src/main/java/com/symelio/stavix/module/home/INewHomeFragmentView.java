/*
 * Callbacks a home view implements to receive the house list, one category's devices with that
 * category id, a house member application result, and a merged device list through launchMulti.
 */
package com.symelio.stavix.module.home;

import com.symelio.stavix.base.IBaseView;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;

import garrovex.houseList.HouseInfo;

import java.util.List;

/**
 * 接口类
 */

public interface INewHomeFragmentView extends IBaseView {

    void houseListResult(long taskId, List<HouseInfo> houseList);

    void getUserDeviceCategoryInfoResult(int taskId, List<DeviceBaseBean> beans, int category);

    void houseMemberApplyResult(long taskId);


    void launchMulti(List<DeviceBaseBean> merBeans);
}
