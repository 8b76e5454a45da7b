/*
 * Binds each device's cloud config to a row showing its picture, its name, expiry text, and either
 * an order button or an arrow. convert asks getCloudDate for the text of the latest expiration of
 * the adapter's record type. getCloudDate also sets mState and the text colour, and convert then
 * picks the visible control from mState. setNewData replaces null data with an empty list and
 * resets a per-position flag array.
 */
package com.symelio.stavix.module.addedservices.cloud;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.DateUtil;

import dalvevia.usercsscfgget.DevCssCfg;

import java.util.ArrayList;
import java.util.List;

public class CloudDeviceListAdapter extends BaseQuickAdapter<DevCssCfg, BaseViewHolder> {

    /**
     * Row states from the latest expiration: none when it is 0, expired when it is in the past,
     * normal otherwise.
     */
    public static final int STATE_NONE = 1;
    public static final int STATE_NORMAL = 2;
    public static final int STATE_EXPIRED = 3;

    private CloudDeviceListActivity activity;
    /**
     * Set as a side effect of getCloudDate and read right after it in convert, so it only reflects
     * the row being bound.
     */
    private int mState=STATE_NONE;
    /**
     * One day in milliseconds, matching timeL after getCloudDate multiplies it by 1000.
     */
    private static final long DAY_SECONDS = 24*60*60*1000;
    private int type;     //1: 基础套餐 2: 报警增值套餐

    /**
     * Static, and rebuilt on every setNewData with one false entry per position.
     */
    private static SparseBooleanArray sSparseBooleanArray;

    public CloudDeviceListAdapter(CloudDeviceListActivity activity,int type) {
        super(R.layout.item_cloud_device);
        this.activity = activity;
        this.type = type;
    }

    /**
     * Applies the same rules as getCloudDate's state without touching a view: 0 means none, and an
     * expiration that is before now once multiplied by 1000 means expired.
     */
    public static int getState(DevCssCfg item,int t){
        long timeL =CloudDeviceListActivity.getLargeTime(item.getRcfgsList(),t);
        if (timeL == 0){
            return STATE_NONE;
        }else {
            if ((timeL * 1000) < System.currentTimeMillis()){
                return STATE_EXPIRED;
            }else {
                return STATE_NORMAL;
            }
        }
    }

    @Override
    public void setNewData(List<DevCssCfg> data) {
        // Null or empty input becomes a fresh empty list before it sizes the array and goes to the
        // base adapter.
        if (ObjUtil.isEmpty(data)){
            data =new ArrayList<>();
        }
        sSparseBooleanArray = new SparseBooleanArray(data.size());
        for (int i=0;i<data.size();i++){
            sSparseBooleanArray.put(i,false);
        }
        super.setNewData(data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DevCssCfg item) {
        // These ids raise onItemChildClick in the activity, where the tapped device and position
        // are recorded.
        helper.addOnClickListener(R.id.item_cloud_device_order);
        helper.addOnClickListener(R.id.iv_arrow);
        ImageView iv = helper.getView(R.id.item_cloud_device_image);
        KLog.i("s914 item="+new Gson().toJson(item));
        AppUtil.showDeviceImageByUrl(item.getPic1(), iv);

        helper.setText(R.id.item_cloud_device_name, item.getDeviceName());

        TextView tvVipDate = helper.getView(R.id.item_cloud_device_vip_date); //服务时间
        TextView tvBtnOrder = helper.getView(R.id.item_cloud_device_order);  //续费按钮
        ImageView ivRightArror = helper.getView(R.id.iv_arrow);
        // getCloudDate must run before the mState check below, because it sets the state for this
        // row.
        long timeL =CloudDeviceListActivity.getLargeTime(item.getRcfgsList(),type);
        String string = getCloudDate(timeL, tvVipDate);
        if (TextUtils.isEmpty(string)) {
            tvVipDate.setVisibility(View.GONE);

        } else {
            tvVipDate.setVisibility(View.VISIBLE);
            tvVipDate.setText(string);
        }
        // Without active service the order button shows and the arrow hides. With active service
        // the button keeps its space but is invisible, and the arrow opens the action popup.
        if (mState == STATE_NONE || mState== STATE_EXPIRED) {
            //未开通或已过期显示
            tvBtnOrder.setVisibility(View.VISIBLE);
            ivRightArror.setVisibility(View.GONE);
        } else {
            //正常显示状态 或者位详情arrow
            tvBtnOrder.setVisibility(View.INVISIBLE);
            ivRightArror.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 返回服务到期提示并设置tv颜色，未开通或已过期返回空串
     */
    private String getCloudDate(long timeL, TextView tvVipDate) {
        if (timeL == 0){
            mState = STATE_NONE;
            return "";
        }
        mState = STATE_NORMAL;
        timeL = timeL * 1000;
        // The date is formatted before the expiry check, though expired rows return an empty
        // string.
        String tipString = String.format("%s ", DateUtil.getDateFormatString(mContext, 1).format(timeL));

        // More than three days left adds the plain will-expire text in the primary colour.
        // Otherwise the first of the 1-, 2- and 3-day checks that holds adds the days-left text in
        // red. Example: with 36 hours left the 3-day test fails, the 1-day test fails (12 hours
        // beyond a day) and the 2-day test passes, so XXXX becomes 2.
        if (timeL < System.currentTimeMillis()){
            mState = STATE_EXPIRED;
            return ""; //过期了不显示时间
        }else if (timeL - DAY_SECONDS * 3 > System.currentTimeMillis()){
            tipString += activity.getString(R.string.cloud_will_expired);
            tvVipDate.setTextColor(activity.getResources().getColor(R.color.newColorPrimary));
        }else if (timeL - DAY_SECONDS < System.currentTimeMillis()){
            tipString = tipString + " " + activity.getString(R.string.cloud_will_expired) + " " +  activity.getString(R.string.str_cloud_time_lost).replace("XXXX"," 1 ");
            tvVipDate.setTextColor(activity.getResources().getColor(R.color.device_cloud_state_red));
        }else if (timeL - 2*DAY_SECONDS < System.currentTimeMillis()){
            tipString = tipString + " " + activity.getString(R.string.cloud_will_expired) + " " + activity.getString(R.string.str_cloud_time_lost).replace("XXXX"," 2 ");
            tvVipDate.setTextColor(activity.getResources().getColor(R.color.device_cloud_state_red));
        }else if (timeL - 3 * DAY_SECONDS < System.currentTimeMillis()){
            tipString = tipString + " " + activity.getString(R.string.cloud_will_expired) + " " +  activity.getString(R.string.str_cloud_time_lost).replace("XXXX"," 3 ");
            tvVipDate.setTextColor(activity.getResources().getColor(R.color.device_cloud_state_red));
        }
        return tipString;
    }
}
