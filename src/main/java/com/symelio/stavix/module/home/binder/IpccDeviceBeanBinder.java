/*
 * Binds each camera device item of a multi-type RecyclerView list: onBindViewHolder fills the
 * holder's name, online label, location and cover, wires three click targets to the
 * OnItemFunctionListener, and for some devices starts an asynchronous snapshot fetch.
 * requestSnapshot connects to the device on an IO thread and asks it to write a JPEG to a per-user
 * path, and updateImg then reads that file back into the cover. State shared by all bound items is
 * the user id read on each valid bind, the mContinue switch that gates snapshot requests, and the
 * context taken from the parent. dealCancelConn cancels connection callbacks for items far from
 * the one being bound.
 */
package com.symelio.stavix.module.home.binder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.greendao.bean.ProductBean;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.home.bean.IPCCDeviceDataBean;
import com.symelio.stavix.module.ipcsettings.util.ConfigParseUtil;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.CompanyUtil;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.dbutil.ProductBeanManager;
import com.symelio.stavix.widget.BackgroundImageSpan;
import com.symelio.stavix.widget.RoundedImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.ItemViewBinder;

public class IpccDeviceBeanBinder extends ItemViewBinder<IPCCDeviceDataBean, IpccDeviceBeanBinder.DeviceBeanHolder> {

    private OnItemFunctionListener onItemFunctionListener;
    /**
     * Taken from the parent in onCreateViewHolder, so it is set before any bind uses it for the
     * location text.
     */
    private Context mContext;

    /**
     * Overwritten on every valid bind and read later by requestSnapshot and updateImg to build
     * snapshot file paths.
     */
    private String mUid;
    /**
     * When false, binds still show cached snapshots but start no new snapshot request or panorama
     * config fetch.
     */
    private boolean mContinue = true;

    public boolean isContinue() {
        return mContinue;
    }

    public void setContinue(boolean aContinue) {
        mContinue = aContinue;
    }

    /**
     * The layout depends on CompanyUtil.isSecureHome(); the two layouts differ in views, which is
     * why disLine and deviceIcon may be null later.
     */
    @Override
    protected DeviceBeanHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view;
        if (CompanyUtil.isSecureHome()) {
            view = inflater.inflate(R.layout.item_device_list_ipcc_securehome, viewGroup, false);
        } else {
            view = inflater.inflate(R.layout.item_device_list_ipcc, viewGroup, false);
        }
        mContext = viewGroup.getContext();
        return new DeviceBeanHolder(view);
    }

    /**
     * 每个item具体显示在什么地方
     * 点击监听可在此处进行监听
     * 主界面的item由此binder进行展示
     */
    @Override
    protected void onBindViewHolder(@NonNull final DeviceBeanHolder deviceBeanHolder, @NonNull final IPCCDeviceDataBean deviceBean) {
        KLog.d("ipc name=" + deviceBean.getDeviceName() + ", id=" + deviceBean.getDeviceId() + ", conf=" + deviceBean.getConf());
        Context context = deviceBeanHolder.name.getContext();

        // A bean without conf gets one copied from the stored product record for its product code;
        // the bean itself is changed, so later binds skip the lookup.
        if (TextUtils.isEmpty(deviceBean.getConf())) {
            ProductBean productBean = ProductBeanManager.queryCodeByProduct(deviceBean.getProductCode());
            if (null != productBean) {
                deviceBean.setConf(productBean.getProductCodeConf());
            }
        }

        // Owner type 1 shows the share button; any other value hides it.
        if (1 == deviceBean.getDeviceOwnerType()) {
            deviceBeanHolder.share.setVisibility(View.VISIBLE);
        } else {
            deviceBeanHolder.share.setVisibility(View.GONE);
        }

        // Only one layout has disLine; with it the plain name is shown and disLine appears when
        // getOnline() is 1, otherwise the status is drawn as a span inside the name.
        if (deviceBeanHolder.disLine != null) {
            deviceBeanHolder.disLine.setVisibility(deviceBean.getOnline() == 1 ? View.VISIBLE : View.GONE);
            deviceBeanHolder.name.setText(deviceBean.getDeviceName());
        } else {
            int colorBg = R.drawable.bg_text_span_green;
            int resId = R.string.activity_main_online;
            // A getOnline() value of 1 selects the gray background and the activity_main_offline
            // string; any other value keeps green and activity_main_online.
            if (deviceBean.getOnline() == 1) {
                colorBg = R.drawable.bg_text_span_gray;
                resId = R.string.activity_main_offline;
            }

            String online = " " + context.getResources().getString(resId) + " ";
            String devName = deviceBean.getDeviceName() + "   " + online + " ";
            // Example: name Cam and a 6-letter label give online of length 8 and devName of length
            // 15, so bgImageSpaninEnd is 6 and bgImageSpaninStart is 14; the label spans 6 to 14
            // and the trailing space 14 to 15.
            int length = devName.length();
            int bgImageSpaninStart = devName.length() - 1;
            int bgImageSpaninEnd = bgImageSpaninStart - online.length();

            SpannableString spannableString = new SpannableString(devName);
            // The label text is drawn at 8 dip, with the chosen drawable behind it.
            AbsoluteSizeSpan editSpan = new AbsoluteSizeSpan(8, true);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getColor(R.color.newMainTextColor));
            BackgroundImageSpan backgroundImageSpan = new BackgroundImageSpan(colorBg, context.getResources().getDrawable(colorBg));

            spannableString.setSpan(foregroundColorSpan, 0, bgImageSpaninEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(editSpan, bgImageSpaninEnd, bgImageSpaninStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(backgroundImageSpan, bgImageSpaninEnd, bgImageSpaninStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(foregroundColorSpan, bgImageSpaninStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            deviceBeanHolder.name.setText(spannableString);

            // Only the holder at the last adapter position shows the bottom divider; the else
            // branch is needed because recycled holders keep their earlier visibility.
            if (deviceBeanHolder.getLayoutPosition() == getAdapter().getItemCount() - 1) {
                deviceBeanHolder.lineBottom.setVisibility(View.VISIBLE);
            } else {
                deviceBeanHolder.lineBottom.setVisibility(View.GONE);
            }
        }
        if (deviceBeanHolder.deviceIcon != null)
            AppUtil.showDeviceImageByUrl(deviceBean.getPic1Fileid(), deviceBeanHolder.deviceIcon);
        deviceBeanHolder.house.setText(AppUtil.getDeviceLocation(mContext, deviceBean.getHouseName(), deviceBean.getAreaName()));

        // 这个是真正的点击监听的地方，最后都帮你执行到OnItemFunctionListener 的方法
        if (deviceBean.isValid()) {
            // Runs before the rest of the valid-device setup, so every bind of a valid item may
            // cancel far-away connection callbacks.
            dealCancelConn(deviceBeanHolder);
            deviceBeanHolder.name.setTextColor(SmartHomeApplication.getApplication().getResources().getColor(R.color.page_title_color));
            // Only the first entry of the parsed conf list is used for the click, NVR, low-power
            // and panorama checks below.
            IPCCBean ipccBean = ConfigParseUtil.parsDeviceConfList(deviceBean.getConf())[0];

            // Reads the stored user id, defaulting to 0, so without a stored id the paths are
            // built for user 0.
            mUid = String.valueOf(SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0));

            deviceBeanHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Validity and ipccBean are checked again at click time; a failed check only
                    // logs, and a missing listener makes the tap do nothing.
                    if (onItemFunctionListener != null) {
                        if (deviceBean.isValid() && ipccBean != null) {
                            onItemFunctionListener.ItemClick(deviceBeanHolder.getAdapterPosition(), deviceBean, ipccBean);
                        } else {
                            KLog.e("DeviceBaseBean error deviceBean:" + deviceBean.toString());
                        }
                    }
                }
            });

            deviceBeanHolder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemFunctionListener != null) {
                        if (deviceBean.isValid() && ipccBean != null) {
                            onItemFunctionListener.ShareClick(deviceBeanHolder.getAdapterPosition(), deviceBean);
                        } else {
                            KLog.e("DeviceBaseBean error deviceBean:" + deviceBean.toString());
                        }
                    }
                }
            });

            deviceBeanHolder.message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemFunctionListener != null) {
                        if (deviceBean.isValid() && ipccBean != null) {
                            onItemFunctionListener.MessageClick(deviceBeanHolder.getAdapterPosition(), deviceBean);
                        } else {
                            KLog.e("DeviceBaseBean error deviceBean:" + deviceBean.toString());
                        }
                    }
                }
            });

            KLog.d("xxxx posi=" + getPosition(deviceBeanHolder) + ", deviceID=" + deviceBean.getDeviceId());


            // NVR devices hide the single cover and show four snapshot tiles instead.
            if (AppUtil.checkNvrDevice(deviceBean.getProdtCode().get(0), ipccBean)) {
                deviceBeanHolder.cover.setVisibility(View.GONE);
                deviceBeanHolder.nvr_area.setVisibility(View.VISIBLE);
                // 四个NVR快照
                for (int i = 1; i < 5; i++) {
                    // Tile i reads snapshot file i into view i - 1, so files 1 to 4 fill views 0
                    // to 3; the placeholder is set first so a recycled tile never shows another
                    // device's image when the file is missing.
                    File nvrFile = new File(FileUtils.getNvrSnapshotFullPathe(mUid, deviceBean.getDeviceId(), i));
                    deviceBeanHolder.nvr_views[i - 1].setImageResource(R.drawable.taken_pic);
                    if (nvrFile.exists()) {
                        KLog.d("nvrshoot i=" + i + "exists");
                        Bitmap bitmap = BitmapFactory.decodeFile(nvrFile.getAbsolutePath());
                        deviceBeanHolder.nvr_views[i - 1].setImageBitmap(bitmap);
                    }
                }
            } else {
                deviceBeanHolder.cover.setVisibility(View.VISIBLE);
                deviceBeanHolder.nvr_area.setVisibility(View.GONE);
                // Fills the cover from the cached JPEG right away, before any new snapshot
                // arrives.
                updateImg(deviceBeanHolder, deviceBean);
            }

            // Snapshot and panorama work runs only when getOnline() is not 1.
            if (deviceBean.getOnline() != 1) {
                // Returning here also skips the panorama config fetch below, so NVR, low-power or
                // paused binds fetch neither.
                if (AppUtil.checkNvrDevice(deviceBean.getProdtCode().get(0), ipccBean) || !mContinue || AppUtil.checkLowPowerDevice(ipccBean)) {
                    return;
                }

                // 请求设备快照
                WeakReference<DeviceBeanHolder> weakReference = new WeakReference<>(deviceBeanHolder);

                // The weak reference lets a recycled or detached holder be collected while the
                // snapshot request is still running.
                if (weakReference.get() != null) {
                    requestSnapshot(weakReference, deviceBean);
                }

                /**
                 * 如果是全景相机，则去拉取配置信息；
                 */
                if (AppUtil.checkPanoIPCCDevice(deviceBean.getDeviceId(), ipccBean.getConf())) {
                    // For panorama cameras the device details are fetched and their VideoFixParam
                    // is stored under the device id in the XML_PANO_FIX preferences; a failed
                    // response stores nothing.
                    MkIot.getInstance().getUserDeviceManager().getUserDeviceDetails(deviceBean.getDeviceId(), "", (code, resultBean) -> {
                        if (code == MkIot.RESPONSE_SUCCESS) {
                            KLog.i("mStrDeviceId:" + deviceBean.getDeviceId() + "VideoFixParam:" + resultBean.getVideoFixParam());
                            SharedPreferenceUtil.putString("XML_PANO_FIX", deviceBean.getDeviceId(), resultBean.getVideoFixParam());
                        }
                    });
                }

            }
        } else {
            // Invalid devices get a red name and no click handlers.
            deviceBeanHolder.name.setTextColor(SmartHomeApplication.getApplication().getResources().getColor(R.color.red));
            // Clearing the listeners matters because a recycled holder would otherwise keep
            // handlers bound to the bean it showed before.
            deviceBeanHolder.relativeLayout.setOnClickListener(null);
            deviceBeanHolder.share.setOnClickListener(null);
            deviceBeanHolder.message.setOnClickListener(null);
        }
    }

    /**
     * Reloads the cover from the cached JPEG for this device, but only if the holder still shows
     * that bean.
     */
    private void updateImg(DeviceBeanHolder deviceBeanHolder, IPCCDeviceDataBean deviceBean) {
        int itemIndex = getAdapter().getItems().indexOf(deviceBean);
        int holderIndex = getPosition(deviceBeanHolder);
        // Async callbacks can arrive after the holder has been rebound to another item; if the
        // bean's index in the adapter list differs from the holder's position, the image is not
        // touched.
        if (itemIndex != holderIndex) {
            return;
        }
        KLog.e("updateImg Snapshot itemIndex=" + itemIndex + ", holderIndex=" + holderIndex + ", deviceBean=" + deviceBean.getDeviceId() + ", thread:" + Thread.currentThread().getName());
        // 读取本地快照图片

        File autoScreenShootFile = new File(FileUtils.getAutoScreenShootJPEG(mUid, deviceBean.getDeviceId()));
        // A missing file, or one that does not decode, leaves the placeholder image.
        if (autoScreenShootFile.exists()) {

            Bitmap bitmap = BitmapFactory.decodeFile(autoScreenShootFile.getAbsolutePath());
            // decodeFile can return null, and calling getWidth on null throws, which sends the
            // flow to the placeholder branch.
            try {
                //  尝试获取bitmap宽度，确保bitmap不是null
                bitmap.getWidth();
                deviceBeanHolder.cover.setImageBitmap(bitmap);
            } catch (Exception exception) {
                deviceBeanHolder.cover.setImageResource(R.drawable.taken_pic);
            }
        } else {
            deviceBeanHolder.cover.setImageResource(R.drawable.taken_pic);
        }
        KLog.d("online request Snapshot updateImg 111 did=" + deviceBean.getDeviceId() + ", thread:" + Thread.currentThread().getName());
    }

    /**
     * Connects to the device and requests a snapshot; both snapshot callbacks reuse updateImg, so
     * an error shows whatever file is already cached, or the placeholder.
     */
    private void requestSnapshot(WeakReference<DeviceBeanHolder> weakReference, IPCCDeviceDataBean deviceBean) {
        KLog.i("online Snapshot begin connect did:" + deviceBean.getDeviceId());
        Observable.just(0).map(new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer integer) throws Exception {
                KLog.i("online Snapshot begin connect did:" + deviceBean.getDeviceId() + ", thread:" + Thread.currentThread().getName());
                // Blocking connect; with subscribeOn(Schedulers.io()) it runs off the main thread,
                // and a 10-second timeout is applied after it.
                return DeviceConnApi.syncConnDev(deviceBean.getDeviceId());
            }
        }).timeout(10, TimeUnit.SECONDS).map(new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer integer) throws Exception {
                KLog.d("online Snapshot begin connect did:" + deviceBean.getDeviceId() + ", ret:" + integer + ", thread:" + Thread.currentThread().getName());
                // Only a positive connect result asks for a snapshot; the per-user directory is
                // created first so the device can write the JPEG into it.
                if (integer > 0) {
                    File dir = new File(FileUtils.getAutoScreenShoot(mUid));
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    DeviceConnApi.requestSnapshot(deviceBean.getDeviceId(), FileUtils.getAutoScreenShootJPEG(mUid, deviceBean.getDeviceId()), new DeviceConnApi.IRequestSnapshotCallback() {
                        @Override
                        public void onError() {
                            KLog.i("online request Snapshot onError getDeviceId=" + deviceBean.getDeviceId() + ", thread:" + Thread.currentThread().getName());
                            if (weakReference.get() != null) {
                                updateImg(weakReference.get(), deviceBean);
                            }
                        }

                        @Override
                        public void onSuccess(String s) {
                            KLog.i("online request Snapshot onSuccess s=" + s + ", thread:" + Thread.currentThread().getName());
                            if (weakReference.get() != null) {
                                updateImg(weakReference.get(), deviceBean);
                            }
                        }
                    });
                }
                return integer;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * With fewer than 100 items nothing is cancelled; otherwise the connection callbacks of the
     * items exactly 100 positions before and after the bound one are cancelled.
     */
    private void dealCancelConn(DeviceBeanHolder deviceBeanHolder) {
        int itemCount = getAdapter().getItemCount();
        int CONN_DEV_MAX_SIZE = 100;
        if (itemCount < CONN_DEV_MAX_SIZE) {
            KLog.e("APP_CONN dealCancelConn itemCount=" + itemCount + ", CONN_DEV_MAX_SIZE=" + CONN_DEV_MAX_SIZE);
            return;
        }

        int position = getPosition(deviceBeanHolder);
        // Example: binding position 150 of 260 items cancels indices 50 and 250; at position 30 of
        // 120, index -70 and 130 are both skipped by dealCancelItem.
        dealCancelItem(position - CONN_DEV_MAX_SIZE);
        dealCancelItem(position + CONN_DEV_MAX_SIZE);
    }

    /**
     * Indexes outside the current adapter list are ignored.
     */
    private void dealCancelItem(int index) {
        if (index < 0 || index >= getAdapter().getItemCount()) {
            return;
        }
        // The cast needs the adapter item at that index to be an IPCCDeviceDataBean.
        IPCCDeviceDataBean deviceBean = (IPCCDeviceDataBean) getAdapter().getItems().get(index);
        KLog.e("APP_CONN dealCancelConn index=" + index + ", deviceBean id =" + deviceBean.getDeviceId());
        DeviceConnApi.cancelConnectCallback(deviceBean.getDeviceId());
    }

    public void setOnItemFunctionListener(OnItemFunctionListener onItemFunctionListener) {
        this.onItemFunctionListener = onItemFunctionListener;
    }

    /**
     * Calls happen only for valid beans with a parsed ipccBean, with the holder's adapter position
     * at tap time.
     */
    public interface OnItemFunctionListener {
        void ItemClick(int position, DeviceBaseBean bean, IPCCBean ipccBean);

        void MessageClick(int position, DeviceBaseBean bean);

        void ShareClick(int position, DeviceBaseBean bean);
    }

    /**
     * Inner holder for one device row; disLine, deviceIcon and other views can be null when the
     * inflated layout lacks them.
     */
    public class DeviceBeanHolder extends RecyclerView.ViewHolder {

        ImageView share;
        ImageView message;
        RoundedImageView cover;
        TextView name;
        TextView disLine;
        TextView house;
        ViewGroup relativeLayout;
        FrameLayout frameLayout;
        AppCompatImageView deviceIcon;
        LinearLayout nvr_area;
        /**
         * Always four tiles, filled in order from rounded_nvr_0 to rounded_nvr_3 and matched to
         * NVR snapshot files 1 to 4.
         */
        RoundedImageView[] nvr_views = new RoundedImageView[4];

        View lineTop;
        View lineBottom;

        DeviceBeanHolder(View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.rlyt_content_area);
            frameLayout = itemView.findViewById(R.id.flyt_surface_view);
            cover = itemView.findViewById(R.id.item_device_list_cover);

            nvr_area = itemView.findViewById(R.id.llyt_nvr);
            nvr_views[0] = itemView.findViewById(R.id.rounded_nvr_0);
            nvr_views[1] = itemView.findViewById(R.id.rounded_nvr_1);
            nvr_views[2] = itemView.findViewById(R.id.rounded_nvr_2);
            nvr_views[3] = itemView.findViewById(R.id.rounded_nvr_3);

            message = itemView.findViewById(R.id.item_device_list_message);
            name = itemView.findViewById(R.id.item_device_list_name);
            share = itemView.findViewById(R.id.item_device_list_share);
            disLine = itemView.findViewById(R.id.tv_dis_line);
            house = itemView.findViewById(R.id.item_device_list_house);
            deviceIcon = itemView.findViewById(R.id.item_device_list_image);

            lineTop = itemView.findViewById(R.id.line_top);
            lineBottom = itemView.findViewById(R.id.line_bottom);
        }
    }


}
