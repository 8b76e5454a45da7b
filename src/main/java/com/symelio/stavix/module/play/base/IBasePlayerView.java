/*
 * Callbacks the player presenter delivers to its view: record days with the request tag and SD
 * status, one day's merged record list, and share permissions gathered in a PermBean.
 */
package com.symelio.stavix.module.play.base;

import com.symelio.mkiot.NativeBean.OneDayRecordBean;
import com.symelio.stavix.base.IBaseView;
import com.symelio.stavix.module.play.common.PermBean;

import java.util.ArrayList;
import java.util.Calendar;

public interface IBasePlayerView extends IBaseView {
    /**
     * 显示天录像数据成功
     * @param arrayList
     * @param from
     */
    void showRecordDays(ArrayList<Calendar> arrayList, int from, int mSdStatus);
    /**
     *显示一天录像详细数据成功
     * @param oneDayRecordBeanArrayList
     * @param mSdStatus
     */
    void showOneDayRecords(ArrayList<OneDayRecordBean> oneDayRecordBeanArrayList, int mSdStatus);

    /**
     * Called only after a success code with a non-empty permission list.
     */
    void userDeviceShareListCallback(PermBean bean);


}
