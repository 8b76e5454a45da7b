/*
 * Shows one page of a multi-device live view as a grid of video tiles sized by mPageDevLimit, with
 * special layouts for 1, 4 and 9 tiles and the full 4x4 grid otherwise. initView looks up the
 * views for each slot and gives every slot that has a device zoom click callbacks, a refresh
 * button and a TextureView listener; slots without a device only get a touch handler. When a
 * tile's texture becomes available, its listener starts a media pipeline on it, and the first
 * rendered frame hides that tile's loading cover. The show and hide methods post their view
 * changes to the UI thread and pick the views by slot index. mSurfaceMaps, the listener list and
 * the per-slot view arrays all share that index, so initView must build them before any surface
 * callback runs.
 */
package com.symelio.stavix.module.multiplay2;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.symelio.mkiot.NativeBean.OneDayRecordBean;
import com.symelio.mkiot.NativeBean.SetTimeBean;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.module.play.common.PermBean;
import com.symelio.stavix.widget.zoom.ZoomListenter;
import com.symelio.stavix.widget.zoom.ZoomTextureViewLayout;
import com.peltador.smarthome.PeltaDor;
import com.peltador.smarthome.media.MkMedia;
import com.peltador.smarthome.media.VideoDecoder5;

import dalvevia.usercsscfgget.DevCssCfg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Many of the view callbacks below are left empty, so record, time, screenshot, sharing and config
 * events have no effect on this page.
 */
public class MultiPageMultiFragment extends MultiPageBaseFragment implements IMultiPageView {

    protected int[] mAreaLlytIds = {R.id.area_llyt_0, R.id.area_llyt_1, R.id.area_llyt_2, R.id.area_llyt_3};
    /**
     * Tile ids in a 4x4 table indexed [row][column]; getAreaPlayIds reads only the top-left square
     * whose side is the square root of mPageDevLimit.
     */
    protected int[][] mAreaPlayIds = {
            {R.id.area_play_0_0, R.id.area_play_0_1, R.id.area_play_0_2, R.id.area_play_0_3},
            {R.id.area_play_1_0, R.id.area_play_1_1, R.id.area_play_1_2, R.id.area_play_1_3},
            {R.id.area_play_2_0, R.id.area_play_2_1, R.id.area_play_2_2, R.id.area_play_2_3},
            {R.id.area_play_3_0, R.id.area_play_3_1, R.id.area_play_3_2, R.id.area_play_3_3}
    };

    /**
     * initView replaces each of these arrays with one of length mPageDevLimit. Entries for slots
     * without a device stay null, which the null checks in the show and hide methods rely on.
     */
    protected ZoomTextureViewLayout mZoomTextureViewLayouts[] = new ZoomTextureViewLayout[16]; //最大16，实际mPageDevLimit
    protected TextureView mTextureViews[] = new TextureView[16];
    protected ImageView mIvBgViews[] = new ImageView[16];
    protected TextView mTvDevNames[] = new TextView[16];
    protected LottieAnimationView mAnimLoadingViews[] = new LottieAnimationView[16];
    protected LinearLayout mLlytRefreshViews[] = new LinearLayout[16];
    /**
     * Holds one listener per device slot, added in slot order, so list position equals slot index.
     */
    protected ArrayList<MySurfaceTextureListenerTexture> mySurfaceTextureListenerTextureArrayList = new ArrayList<>();


    @Override
    protected void initPresenterData() {

    }

    @Override
    public void getTimeSuccess(SetTimeBean setTimeBean) {

    }

    @Override
    public void startScreenShootAnim(Bitmap bitmap, boolean iscropSize) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_multiplay_multi_page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rebuilds the page's device beans each time the view is created, before the base class
        // inflates the layout.
        mMultiPlayPageDevBeanList = new ArrayList<>();
        cover2MultiPlayPageDevBean();
        KLog.i("MultiPlay life two onCreateView mPageNum="+mPageNum+", mPageDevLimit="+mPageDevLimit);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        KLog.i("MultiPlay life two onStart mPageNum="+mPageNum+", mPageDevLimit="+mPageDevLimit);
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.i("MultiPlay life two onResume mPageNum="+mPageNum+", mPageDevLimit="+mPageDevLimit);
    }

    @Override
    public void onStop() {
        super.onStop();
        KLog.i("MultiPlay life two onStop mPageNum="+mPageNum+", mPageDevLimit="+mPageDevLimit);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KLog.i("MultiPlay life two onDestroyView mPageNum="+mPageNum+", mPageDevLimit="+mPageDevLimit);
    }

    /**
     * Hides the tiles, row containers and divider lines that mPageDevLimit does not use; any other
     * value leaves the full 4x4 layout visible.
     */
    private void updatePageUI() {
        switch (mPageDevLimit) {
            // There is no break here, so a single tile also runs the 4-tile hides below, leaving
            // only area_play_0_0 visible.
            case 1: // 1 show
                mRootView.findViewById(R.id.area_play_0_1).setVisibility(View.GONE);
                mRootView.findViewById(R.id.area_play_0_2).setVisibility(View.GONE);
                mRootView.findViewById(R.id.area_play_0_3).setVisibility(View.GONE);
                mRootView.findViewById(R.id.area_llyt_1).setVisibility(View.GONE);
                mRootView.findViewById(R.id.area_llyt_2).setVisibility(View.GONE);
                mRootView.findViewById(R.id.area_llyt_3).setVisibility(View.GONE);
                mRootView.findViewById(R.id.line_hor_area).setVisibility(View.GONE);
                mRootView.findViewById(R.id.line_ver_area).setVisibility(View.GONE);
            // For four tiles, the 2x2 grid keeps columns 0 and 1 of rows 0 and 1.
            case 4: // 4 show
                mRootView.findViewById(R.id.area_play_0_2).setVisibility(View.GONE);
                mRootView.findViewById(R.id.area_play_0_3).setVisibility(View.GONE);
                mRootView.findViewById(R.id.area_play_1_2).setVisibility(View.GONE);
                mRootView.findViewById(R.id.area_play_1_3).setVisibility(View.GONE);
                mRootView.findViewById(R.id.area_llyt_2).setVisibility(View.GONE);
                mRootView.findViewById(R.id.area_llyt_3).setVisibility(View.GONE);
                mRootView.findViewById(R.id.line_0_2).setVisibility(View.GONE);
                mRootView.findViewById(R.id.line_0_3).setVisibility(View.GONE);
                mRootView.findViewById(R.id.line_1_2).setVisibility(View.GONE);
                mRootView.findViewById(R.id.line_1_3).setVisibility(View.GONE);
                break;
            // For nine tiles, the 3x3 grid drops column 3 and row 3.
            case 9: // 9 show
                mRootView.findViewById(R.id.area_play_0_3).setVisibility(View.GONE);
                mRootView.findViewById(R.id.area_play_1_3).setVisibility(View.GONE);
                mRootView.findViewById(R.id.area_play_2_3).setVisibility(View.GONE);
                mRootView.findViewById(R.id.area_llyt_3).setVisibility(View.GONE);
                mRootView.findViewById(R.id.line_0_3).setVisibility(View.GONE);
                mRootView.findViewById(R.id.line_1_3).setVisibility(View.GONE);
                break;
            default: // 16 show
        }
    }

    /**
     * Only called for slots below mPageDevList.size(), since the name comes from that slot's
     * device.
     */
    private void updateDevName(int index) {
        if (mTvDevNames[index] != null)
            mTvDevNames[index].setText(mPageDevList.get(index).getDeviceName());
    }

    /**
     * mPageDevLimit and mPageDevList must be set first, because the arrays are sized from the
     * limit and only device slots are wired.
     */
    @Override
    public void initView() {
        mSurfaceMaps = new ArrayList<>();
        mSurfaceMaps.clear();
        mySurfaceTextureListenerTextureArrayList.clear();
        mZoomTextureViewLayouts = new ZoomTextureViewLayout[mPageDevLimit];
        mTextureViews = new TextureView[mPageDevLimit];
        mIvBgViews = new ImageView[mPageDevLimit];
        mTvDevNames = new TextView[mPageDevLimit];
        mAnimLoadingViews = new LottieAnimationView[mPageDevLimit];
        mLlytRefreshViews = new LinearLayout[mPageDevLimit];
        KLog.i("MultiPlay mAreaPlayIds: " + Arrays.toString(mAreaPlayIds));
        for (int i = 0; i < mPageDevLimit; i++) {
            // 画面收到的播放渲染区域
            int areaPlayId = getAreaPlayIds(i);
            mIvBgViews[i] = mRootView.findViewById(areaPlayId).findViewById(R.id.iv_bg);
            // A slot past the device list is empty. Its background consumes every touch and
            // reports ACTION_DOWN with a null device.
            if (i >= mPageDevList.size()) {
                int finalI = i;
                mIvBgViews[i].setOnTouchListener((view, event) -> {
                    if (event.getAction() != MotionEvent.ACTION_MOVE) {
                        KLog.i("multiPlay ivbg i:" + finalI + ", event:" + event.getAction());
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mSingleClickCallback.onSingleClick(view.getId(), null);
                    }
                    return true;
                });
            }
            // Empty slots stop here, so their zoom, texture, loading, refresh and name entries
            // stay null.
            if (i >= mPageDevList.size()) {
                continue;
            }
            KLog.i("MultiPlay initViewsFragment i = " + i + ", areaPlayId = " + areaPlayId + ", ");
            // Devices fill slots 0 to size-1 with no gaps, so mSurfaceMaps.get(i) is always slot
            // i's entry, which the surface listener depends on.
            mSurfaceMaps.add(new SurfaceBean(mPageDevList.get(i).getDeviceId(), null));
            mZoomTextureViewLayouts[i] = mRootView.findViewById(areaPlayId).findViewById(R.id.zoom_texture_view_layout);
            mTextureViews[i] = mZoomTextureViewLayouts[i].getTextureView();
            mySurfaceTextureListenerTextureArrayList.add(new MySurfaceTextureListenerTexture(i));
            // get(i) returns this slot's listener for the same reason: one listener is added per
            // device slot, in order.
            mTextureViews[i].setSurfaceTextureListener(mySurfaceTextureListenerTextureArrayList.get(i));
            // The tile's layout id serves as the zoom id that is passed back through the click
            // callbacks.
            mZoomTextureViewLayouts[i].getZoomListenter().setZoomId(areaPlayId);
            mZoomTextureViewLayouts[i].getZoomListenter().setNeedZoom(true);
            mZoomTextureViewLayouts[i].getZoomListenter().setDisAbleDoubleScale(false);
            int finalI = i;
            // A single tap first runs the fragment hook (empty here), then forwards the tile id
            // with this slot's device.
            mZoomTextureViewLayouts[i].getZoomListenter().setZoomSingleClickCallback(new ZoomListenter.ZoomSingleClickCallback() {
                @Override
                public void onSingleClick(int id) {
                    KLog.i("multiPlay zoom onSingleClick id=" + id + ", finalI:"+ finalI);
                    onSingleClickFragment(id);
                    if (mSingleClickCallback != null) {
                        mSingleClickCallback.onSingleClick(id, mPageDevList.get(finalI));
                    }

                }
            });
            // A double tap forwards the tile id and this slot's device to the double-click
            // callback.
            mZoomTextureViewLayouts[i].getZoomListenter().setZoomDoubleClickCallback(new ZoomListenter.ZoomDoubleClickCallback() {
                @Override
                public void onDoubleClick(int id) {
                    KLog.i("multiPlay zoom onDoubleClick id=" + id + ", finalI:"+ finalI);
                    mDoubleClickCallback.onDoubleClick(id, mPageDevList.get(finalI));
                }
            });
            mAnimLoadingViews[i] = mRootView.findViewById(areaPlayId).findViewById(R.id.anim_loading);
            KLog.i("MultiPlay initViewsFragment deviceId mAnimLoadingViews[" + i + "] = " + mAnimLoadingViews[i]);
            mLlytRefreshViews[i] = mRootView.findViewById(areaPlayId).findViewById(R.id.llyt_refresh);
            // Each refresh button gets its own listener instance, and a click finds its slot by
            // matching the clicked view.
            mLlytRefreshViews[i].setOnClickListener(new MyOnClickListener());
            mTvDevNames[i] = mRootView.findViewById(areaPlayId).findViewById(R.id.tv_dev_name);

            updateDevName(i);
        }

        // Runs after all wiring, so it only changes visibility and leaves the listeners in place.
        updatePageUI();
    }

    /**
     * Maps a linear slot index row-major onto the grid. With limit 9 the side is 3, so index 5
     * gives x = 5/3 = 1 and y = 5%3 = 2, which is area_play_1_2. With limit 16, index 7 gives
     * area_play_1_3.
     */
    private int getAreaPlayIds(int index) {
        int x = index / (int) Math.sqrt(mPageDevLimit);
        int y = index % (int) Math.sqrt(mPageDevLimit);
        KLog.i("MultiPlay getAreaPlayIds index=" + index + ", x = " + x + ", y = " + y);
        return mAreaPlayIds[x][y];
    }

    @Override
    public void showLoadingView(String deviceId, int i) {
        // 连接中状态
        KLog.i("MultiPlay showLoadingView deviceId = " + deviceId + ", index = " + i);
        mUIMode = UI_MODE_P_LOADING;
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips a negative index, an empty slot, or an animation that is already visible,
                // so repeated calls do not restart it.
                if (i < 0 || mAnimLoadingViews[i] == null || mAnimLoadingViews[i].getVisibility() == View.VISIBLE) {
                    return;
                }
                // Swaps the refresh button for the loading animation and shows the background
                // cover over the video area.
                mLlytRefreshViews[i].setVisibility(View.GONE);
                mAnimLoadingViews[i].setVisibility(View.VISIBLE);
                mAnimLoadingViews[i].playAnimation();
                KLog.i("MultiPlay index = " + i);
                mIvBgViews[i].setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showRefreshView(String deviceId, int i) {
        // 连接失败状态
        mUIMode = UI_MODE_DISCONNECT;
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int index = getIndexByDeviceId(deviceId);
                // Returns early when the refresh button is already showing, so repeated failure
                // reports do not change anything.
                if (index < 0 || mLlytRefreshViews == null || mLlytRefreshViews[index].getVisibility() == View.VISIBLE) {
                    return;
                }
                // Stops the animation before hiding it, so the Lottie view no longer runs while it
                // is hidden.
                mAnimLoadingViews[index].cancelAnimation();
                mAnimLoadingViews[index].setVisibility(View.GONE);
                mLlytRefreshViews[index].setVisibility(View.VISIBLE);
                mIvBgViews[index].setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideLoadingView(String deviceId, int i) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (i < 0 || mIvBgViews[i] == null || mIvBgViews[i].getVisibility() == View.GONE) return;
                mAnimLoadingViews[i].cancelAnimation();
                mAnimLoadingViews[i].setVisibility(View.GONE);
                mIvBgViews[i].setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showRecordDays(ArrayList<Calendar> days, int result, int channel) {

    }

    @Override
    public void showOneDayRecords(ArrayList<OneDayRecordBean> records, int code) {

    }

    /**
     * True while the last reported state is connecting or failed.
     */
    public boolean isDisOrConnecting() {
        return (mUIMode == UI_MODE_DISCONNECT
                || mUIMode == UI_MODE_P_LOADING);
    }

    @Override
    public void userDeviceShareListCallback(PermBean berm) {

    }

    @Override
    public void userCssCfgGet(long reqID, List<DevCssCfg> cssCfgList) {

    }

    @Override
    public void onSingleClickFragment(int id) {
    }

    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            for (int i = 0; i < mPageDevList.size(); i++) {
                // Matches by view identity. The loop covers only device slots, since only those
                // have refresh views.
                if (v.equals(mLlytRefreshViews[i])) {
                    // Reconnects this slot's device, passing its slot index.
                    connectDevs(mPageDevList.get(i), i);
                    break;
                }
            }
        }
    }

    /**
     * Each listener is bound to one slot index, which selects both its SurfaceBean and its loading
     * views.
     */
    private class MySurfaceTextureListenerTexture implements TextureView.SurfaceTextureListener {
        private int index;

        public MySurfaceTextureListenerTexture(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // mViewAlready is a single flag for all tiles: any surface becoming available sets it,
            // and any surface being destroyed clears it.
            mViewAlready = true;
            mSurfaceMaps.get(index).setSurface(surface);
            KLog.i("multi aaa onSurfaceTextureAvailable 000 surface:" + surface.toString());

            // Creates a media pipeline that draws onto this surface, attaches a decoder listener,
            // and then starts it.
            MkMedia mkMedia = PeltaDor.instance(getContext()).createMkMedia(surface);
            mkMedia.getVideoDecoder5().setDecoderListener(new VideoDecoder5.DecoderListener() {
                @Override
                public void onRender(long pts) {
                    // Each rendered frame hides this slot's cover, using the device id stored for
                    // the slot.
                    hideLoadingView(mSurfaceMaps.get(index).getDid(), index);
                }

                @Override
                public void onRelease() {

                }

                @Override
                public void onError(int errorCode) {

                }
            });
            mkMedia.start();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            mViewAlready = false;
            KLog.i("multi aaa onSurfaceTextureDestroyed 000 surface:" + surface.toString());
            // The pipeline is released by the same surface object it was created with. The
            // SurfaceBean is then cleared so the slot reports no surface.
            PeltaDor.instance(getContext()).releaseMkMedia(surface);
            mSurfaceMaps.get(index).setSurface(null);
            // Returning true tells TextureView to release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }
}
