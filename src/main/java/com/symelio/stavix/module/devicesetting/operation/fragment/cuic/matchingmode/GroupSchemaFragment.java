/*
 * Shows one matching scheme on a pager page and turns its on/off button into test commands for the
 * hosting MatchingModeActivity. newInstance packs the scheme name, brand, group, device type and
 * device ids into arguments, and initView reads them back by the same keys. A tap calls
 * controllerDevice at most once per second. A long press starts a scheduled pool that repeats the
 * call until the finger lifts or the view is destroyed. The activity sends for its own selected
 * page, not for this fragment's group, and mActivity must be a MatchingModeActivity for the casts
 * to hold.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic.matchingmode;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;

import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.CONTROL_DEVICE_TYPE;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GroupSchemaFragment extends BaseFragment {


    @BindView(R.id.item_content)
    TextView mContent;
    private String mBrandName;
    private int group;
    private CONTROL_DEVICE_TYPE deviceType;
    private String mDevId;
    private String mSubDevId;
    private int mDevOwnerType;

    /**
     * Keys written here, including "sechema", must match the ones read in initView. bean.toString
     * is logged first, so bean must not be null.
     */
    public static GroupSchemaFragment newInstance(MatchingModeActivity.GroupBean bean, String devId
            , String subDevId, CONTROL_DEVICE_TYPE control_device_type, int ownerType) {
        KLog.e("GroupBean  :" + bean.toString());
        Bundle bundle = new Bundle();
        bundle.putString("sechema", bean.getSchemaName());
        bundle.putString("brand", bean.getBrandName());
        bundle.putInt("group", bean.getCurrentGroup());
        bundle.putSerializable(CONTROL_DEVICE_TYPE.DEVICE_TYPE, control_device_type);
        bundle.putSerializable("DEVICE_ID", devId);
        bundle.putSerializable("SUB_DEVICE_ID", subDevId);
        bundle.putSerializable("DEVICE_OWNER_TYPE", ownerType);
        GroupSchemaFragment fragment = new GroupSchemaFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // Without arguments the fields keep their defaults (null or 0) and the text view keeps its
        // layout text.
        if (getArguments() != null) {
            mContent.setText(getArguments().getString("sechema"));
            mBrandName = getArguments().getString("brand");
            group = getArguments().getInt("group");
            deviceType = (CONTROL_DEVICE_TYPE) getArguments().getSerializable(CONTROL_DEVICE_TYPE.DEVICE_TYPE);
            mDevId = getArguments().getString("DEVICE_ID");
            mSubDevId = getArguments().getString("SUB_DEVICE_ID");
            mDevOwnerType = getArguments().getInt("DEVICE_OWNER_TYPE");
        }
        KLog.d("mContent:" + mContent + ",group:" + group + ",mBrandName:" + mBrandName);
    }

    @Override
    protected void initPresenterData() {


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_group_schema;
    }

    /**
     * Time in milliseconds of the last accepted tap; the starting 0 lets the first tap through.
     */
    private long time = 0;
    @OnClick(R.id.btn_onoff)
    public void onViewClicked() {
        // Throttle example: a tap at 5000 ms sends and stores 5000, one at 5600 is ignored (600 is
        // not over 1000), and one at 6100 sends.
        if (System.currentTimeMillis() - time > 1000) {
            time = System.currentTimeMillis();
            ((MatchingModeActivity) mActivity).controllerDevice();
        }
    }

    /**
     * Pool of the running long-press repeat, or null when none runs; only stopLongPress sets this
     * field back to null.
     */
    private ScheduledExecutorService mLongPressPool;

    private void stopLongPress() {
        if (mLongPressPool != null) {
            // shutdownNow cancels the pending periodic run, and nulling the field makes a second
            // call do nothing.
            mLongPressPool.shutdownNow();
            mLongPressPool = null;
        }
    }

    @OnTouch(R.id.btn_onoff)
    public boolean onViewTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            stopLongPress();
        }
        // Returning false leaves the event to the view, so click and long-click detection still
        // run alongside this release check.
        return false;
    }

    @Override
    public void onDestroyView() {
        stopLongPress();
        super.onDestroyView();
    }

    /**
     * Long-press resends the command every 2 seconds, first after 2 seconds. The loop ends when
     * the button is released, the view is destroyed, or it finds mActivity null, and then the
     * pool is shut down. Returning true consumes the long-press, so no click follows it.
     */
    @OnLongClick(R.id.btn_onoff)
    public boolean onViewLongClick() {
        // Stops any earlier repeat first, so only one pool is sending at a time.
        stopLongPress();
        // A one-element array lets the anonymous Runnable change the reference, which it could not
        // do with a captured plain local.
        final ScheduledExecutorService[] scheduledThreadPool = {Executors.newScheduledThreadPool(5)};
        mLongPressPool = scheduledThreadPool[0];
        scheduledThreadPool[0].scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (mActivity != null) {
                    ((MatchingModeActivity) mActivity).controllerDevice();
                } else {
                    scheduledThreadPool[0].shutdown();
                    scheduledThreadPool[0] = null;
                }
            }
        }, 2, 2, TimeUnit.SECONDS);
        return true;
    }
}
