/*
 * Shows a device's locations in a bottom popup as a three-column grid, using MultiTypeAdapter with
 * LocationBinder. getViewType picks a layout from the list size and the owner flag: a no-data
 * area, an add area, or the grid. onCreate must run before setmList, because it creates the views
 * and the adapter that setmList uses. Owners can toggle the binder's edit mode from the edit icon
 * or text. Item clicks and removals go to the outer OnItemClick, and removals also shrink the
 * popup's list and can switch it back to the add area.
 */
package com.symelio.stavix.module.play.player.location;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.symelio.mkiot.NativeBean.PspInfoBean;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;

import solrira.userdevicepositionget.UserDevicePositionGetResponse;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class LocationBottomPopupView extends BottomPopupView {

    /**
     * States returned by getViewType: EMPTY for a null or empty list, ADD for an owner with
     * exactly one item, LIST otherwise.
     */
    public static final int TYPE_VIEW_EMPTY = 10;
    public static final int TYPE_VIEW_ADD = 11;
    public static final int TYPE_VIEW_LIST = 12;
    private ImageView mIvClose;
    private ImageView mIvEdit;
    private TextView mTvEdit;
    private LinearLayout mLlEmptyArea;
    private ViewGroup mLlNoDataArea;
    private RecyclerView mRecyclerViewLocation;

    private MyOnClick mMyOnClick = new MyOnClick();

    /**
     * The list that removals act on; the adapter's items are set from it in setmList.
     */
    private List<PspInfoBean> mList;
    private MultiTypeAdapter mAdapter;
    private OnItemClick mOnItemClick;
    private LocationBinder mLocationBinder;
    private UserDevicePositionGetResponse mResponse;
    private String mUid;
    private String mDeviceId;
    /**
     * Only an owner sees the edit icon, can toggle edit mode, and gets the ADD layout for a single
     * item.
     */
    private boolean mIsOwer;

    public LocationBottomPopupView(@NonNull Context context) {
        super(context);
    }

    public LocationBottomPopupView(@NonNull Context context, UserDevicePositionGetResponse response, String uid, String deviceId, boolean isOwer) {
        super(context);
        mResponse = response;
        mUid = uid;
        mDeviceId = deviceId;
        mIsOwer = isOwer;
    }

    /**
     * A list passed here is applied by onCreate once the views and adapter exist.
     */
    public LocationBottomPopupView(@NonNull Context context, List<PspInfoBean> list, UserDevicePositionGetResponse response, String uid, String deviceId, boolean isOwer) {
        super(context);
        mList = list;
        mResponse = response;
        mUid = uid;
        mDeviceId = deviceId;
        mIsOwer = isOwer;

    }

    /**
     * Needs onCreate to have run, since it uses views and mAdapter. A null list still updates the
     * layout but does not replace the adapter's items.
     */
    public void setmList(final List<PspInfoBean> mList) {
        this.mList = mList;
        updateUIByType();
        if (this.mList != null) {
            mAdapter.setItems(mList);
        }
    }


    /**
     * Only LIST makes the grid visible; EMPTY and ADD leave the grid's visibility as it was.
     */
    private void updateUIByType() {
        switch (getViewType()) {
            case TYPE_VIEW_EMPTY:
                // 显示没有数据时的布局
                mLlEmptyArea.setVisibility(View.INVISIBLE);
                mLlNoDataArea.setVisibility(View.VISIBLE);
                break;
            case TYPE_VIEW_ADD:
                // 显示添加view的布局
                mLlEmptyArea.setVisibility(View.VISIBLE);
                mLlNoDataArea.setVisibility(View.GONE);
                break;
            case TYPE_VIEW_LIST:
                // 显示数据list 的布局
                mLlEmptyArea.setVisibility(View.GONE);
                mLlNoDataArea.setVisibility(View.GONE);
                mRecyclerViewLocation.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mIvClose = findViewById(R.id.iv_close);
        mIvEdit = findViewById(R.id.iv_edit);
        mTvEdit = findViewById(R.id.tv_edit);
        mLlEmptyArea = findViewById(R.id.ll_empty_area);
        mLlNoDataArea = findViewById(R.id.ll_no_data_area);
        mRecyclerViewLocation = findViewById(R.id.recycler_view_location);

        // INVISIBLE rather than GONE, so the icon keeps its space in the header for non-owners.
        mIvEdit.setVisibility(mIsOwer ? View.VISIBLE : View.INVISIBLE);

        mIvClose.setOnClickListener(mMyOnClick);
        mIvEdit.setOnClickListener(mMyOnClick);
        mTvEdit.setOnClickListener(mMyOnClick);
        mLlEmptyArea.setOnClickListener(mMyOnClick);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerViewLocation.setLayoutManager(layoutManager);

        mAdapter = new MultiTypeAdapter();

        // The binder receives the response, uid and device id it uses to find each cell's picture.
        mLocationBinder = new LocationBinder(mResponse, mUid, mDeviceId);
        // Wraps the outer listener so that removals also update this popup's list and layout.
        mLocationBinder.setmOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(PspInfoBean obj, boolean isEdit) {
                if (mOnItemClick != null) {
                    mOnItemClick.onItemClick(obj, isEdit);
                }
            }

            @Override
            public void onItemRemove(PspInfoBean obj, boolean isEdit) {
                if (mOnItemClick != null) {
                    mOnItemClick.onItemRemove(obj, isEdit);
                }
                // The index is taken before removal, since indexOf would return -1 afterwards. For
                // example, removing the second of three items notifies position 1 and leaves two.
                mAdapter.notifyItemRemoved(mList.indexOf(obj));
                mList.remove(obj);
                KLog.i("onItemRemove mList.size =" + mList.size() + ", mAdapter.size = " + mAdapter.getItems().size());
                // When the last item goes, the add area shows, the grid hides, and the edit icon
                // returns to its delete image.
                if (getViewType() == TYPE_VIEW_EMPTY) {
                    mLlEmptyArea.setVisibility(View.VISIBLE);
                    mRecyclerViewLocation.setVisibility(View.GONE);
                    hideEditModel();
                }
            }
        });

        mAdapter.register(PspInfoBean.class, mLocationBinder);
        mRecyclerViewLocation.setAdapter(mAdapter);
        if (mList != null) {
            setmList(mList);
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {

    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 85% of the window height; for example, a 2000 px window gives 1700.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.location_bottom_popup;
    }

    /**
     * Examples: null or empty gives EMPTY; one item gives ADD for an owner but LIST for others;
     * two or more always give LIST.
     */
    private int getViewType() {
        if (mList == null || mList.isEmpty()) {
            return TYPE_VIEW_EMPTY;
        } else {
            if (mList.size() == 1 && mIsOwer) {
                return TYPE_VIEW_ADD;
            } else {
                return TYPE_VIEW_LIST;
            }
        }
    }

    private void showEditModel() {
        mIvEdit.setImageResource(R.drawable.icon_sel);
    }

    private void hideEditModel() {
        // Besides restoring the delete image, sets the edit icon visible, which the removal path
        // relies on after the list empties.
        mIvEdit.setVisibility(View.VISIBLE);
        mIvEdit.setImageResource(R.drawable.icon_delete);
    }

    public void setmOnItemClick(OnItemClick mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }

    private class MyOnClick implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close:
                    dismiss();
                    break;
                case R.id.iv_edit:
                case R.id.tv_edit:
                    // Does nothing for non-owners or with no items; otherwise it flips the
                    // binder's mode and swaps the icon to match.
                    if (!mIsOwer || getViewType() == TYPE_VIEW_EMPTY) return;
                    if (mLocationBinder.ismEditModel()) {
                        //切换为非编辑状态
                        mLocationBinder.setmEditModel(false);
                        hideEditModel();
                    } else {
                        //切换为编辑状态
                        mLocationBinder.setmEditModel(true);
                        showEditModel();
                    }
                    break;
                case R.id.ll_empty_area:
                    //添加机位
                    if (mOnItemClick != null) {
                        // The add request reaches the listener as a new bean with psp id -1, the
                        // same marker LocationBinder draws as the add entry.
                        mOnItemClick.onItemClick(new PspInfoBean(-1, "add", false, false), mLocationBinder.ismEditModel());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * isEdit carries the binder's edit mode at the moment of the click.
     */
    public interface OnItemClick {
        void onItemClick(PspInfoBean obj, boolean isEdit);

        void onItemRemove(PspInfoBean obj, boolean isEdit);
    }

}
