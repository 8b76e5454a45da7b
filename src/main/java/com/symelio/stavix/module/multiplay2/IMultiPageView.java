/*
 * Callbacks that a page of the multi-device player implements. Through them it receives a captured
 * bitmap for the snapshot animation, the days in a month that have recordings, one day's
 * recordings with a count, the synced time, share permissions and per-device config lists tagged
 * with a request id.
 */
package com.symelio.stavix.module.multiplay2;

import android.graphics.Bitmap;

import com.symelio.mkiot.NativeBean.OneDayRecordBean;
import com.symelio.mkiot.NativeBean.SetTimeBean;
import com.symelio.stavix.base.IBaseView;
import com.symelio.stavix.module.play.common.PermBean;

import dalvevia.usercsscfgget.DevCssCfg;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public interface IMultiPageView extends IBaseView {

    void startScreenShootAnim(Bitmap bitmap, boolean mRecord);//截取屏幕图片用于显示抓拍动画

    void showRecordDays(ArrayList<Calendar> arrayList, int year, int month);//查询月里面那天有录像

    void showOneDayRecords(ArrayList<OneDayRecordBean> arrayList, int num);//显示当天所有录像

    void getTimeSuccess(SetTimeBean getTimeResult);//同步云端时间

    void userDeviceShareListCallback(PermBean permBean);

    void userCssCfgGet(long executePackID, List<DevCssCfg> list);
}
