/*
 * Shows a house's scenes in a list that reloads on every resume and on pull-down. From the list
 * the user can open a scene for editing, delete it, add a new one, or reorder scenes in an edit
 * mode. Every reload goes through the presenter and returns in getSceneListResult, which replaces
 * both mDatas and mSortDatas. Opening or adding a scene needs a hub device in the local database;
 * without one, a toast is shown instead. Leaving edit mode from the toolbar submits the adapter's
 * new order only when a drag happened.
 */
package com.symelio.stavix.module.scene;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.greendao.bean.HouseDeviceBean;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.dbutil.HouseDeviceBeanManager;
import com.symelio.stavix.widget.CustomDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import jalnodor.SceneInfo;

import solrira.usersortinfoget.SortInfo;

import java.util.ArrayList;
import java.util.List;

public class MineSceneActivity extends BaseActionBarActivity<MineScenePresenter> implements IMineSceneView {

    // 场景列表
    @BindView(R.id.rec_mine_scene)
    RecyclerView mRecMineSceneView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_add_scene)
    Button addScene;

    private MineSceneAdapter mAdapter;
    private String mHouseId;
    private List<SceneInfo> mDatas = new ArrayList<>();
    /**
     * The sort records returned with the scenes. Their count is compared with mDatas to decide
     * whether the edit toggle works at all.
     */
    private List<SortInfo> mSortDatas = new ArrayList<SortInfo>();
    /**
     * Set in onDestroy so that a scene list result arriving after destruction is ignored.
     */
    private boolean mDestroy = false;
    /**
     * While true, item taps do nothing, pull-to-refresh and the add button are off, and items can
     * be dragged.
     */
    private boolean bEditMod = false;
    /**
     * Set to true at the end of any drag; read when leaving edit mode to decide whether to send
     * the order to the server.
     */
    private boolean mHasSort = false;

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.mine_scene);

        mAdapter = new MineSceneAdapter(mDatas);

        // Stops one touch stream from being split across two children, so two rows cannot be
        // tapped or dragged at the same time.
        mRecMineSceneView.setMotionEventSplittingEnabled(false);
        mRecMineSceneView.setLayoutManager(new LinearLayoutManager(this));
        mRecMineSceneView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!bEditMod) {
                    HouseDeviceBean hubBean = HouseDeviceBeanManager.queryHouseHubDevice();
                    if (hubBean == null) {
                        ToastUtil.showToast(R.string.error_code_1000);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    SceneInfo sceneBean = mAdapter.getItem(position);
                    // SceneInfo is sent to AddSceneActivity as its serialized bytes under
                    // "sceneInfoBean", so the receiver has to parse them back. The
                    // "page_type_edit" marker tells that screen to edit rather than create.
                    byte sendBuffer[] = sceneBean.toByteArray();
                    bundle.putString("house_id", mHouseId);
                    bundle.putString("page_type", "page_type_edit");
                    bundle.putByteArray("sceneInfoBean", sendBuffer);
                    startActivity(AddSceneActivity.class, bundle);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SceneInfo item = mAdapter.getItem(position);
                if (item.getSceneType() == 1) {  //sceneType为1的场景不允许删除
                    return;
                }
                showDelDialog(position);
            }
        });

        mAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                mHasSort = true;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int from, RecyclerView.ViewHolder target, int to) {

            }
        });

        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRecMineSceneView);
        // Pull-down refresh and the autoRefresh in onResume both end up in loadData.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        mAdapter.enableDragItem(itemTouchHelper, R.id.iv_scene_sort, true);
        Intent intent = getIntent();
        // The house id comes from the launching intent and is passed on to every presenter call
        // and to AddSceneActivity.
        mHouseId = intent.getStringExtra("house_id");
        bEditMod = false;
        actionBar.setRightButtonResource(R.drawable.icon_edit);
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止获取数据失败下进入编辑模式
                if (mDatas.size() != mSortDatas.size()) {
                    // The check applies in both directions, so with 5 scenes and 4 sort records
                    // the button neither enters nor leaves edit mode.
                    return;
                }

                if (bEditMod) {
                    bEditMod = false;
                    actionBar.setRightButtonResource(R.drawable.icon_edit);
                    refreshLayout.setEnableRefresh(true);
                    mAdapter.setDragger(false);
                    addScene.setVisibility(View.VISIBLE);

                    // Sends the dragged order held by the adapter along with the old sort records;
                    // the waiting dialog stays open until a result arrives.
                    if (mHasSort) {
                        showWaitingDialog();
                        mPresenter.sortSceneList(mAdapter.getData(), mSortDatas, mHouseId);
                    }
                } else {
                    bEditMod = true;
                    actionBar.setRightButtonResource(R.drawable.icon_finish);
                    refreshLayout.setEnableRefresh(false);
                    mAdapter.setDragger(true);
                    addScene.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds a confirm dialog for one row. Cancel only closes it; confirm closes it, shows the
     * waiting dialog and asks the presenter to delete the scene by its id.
     */
    private void showDelDialog(int position) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_delete_device, null);

        CustomDialog mCustomeDialog = new CustomDialog(this, layout, R.style.MyDialog);
        Button cancelBut = (Button) layout.findViewById(R.id.btn_dialog_cancel);
        Button sureBut = (Button) layout.findViewById(R.id.btn_dialog_sure);

        cancelBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomeDialog.dismiss();
            }
        });
        sureBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomeDialog.dismiss();
                showWaitingDialog();
                // The item is read again when confirm is pressed, using the position captured when
                // the dialog was opened.
                mPresenter.delScene(mHouseId, mAdapter.getItem(position).getSceneId());
            }
        });
        mCustomeDialog.show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_scene;
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new MineScenePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh runs the refresh listener, so returning from AddSceneActivity reloads the
        // list.
        refreshLayout.autoRefresh();
    }

    private void loadData() {
        mPresenter.getSceneList(mHouseId);
    }

    @Override
    protected void onDestroy() {
        // The flag is set before super so results arriving during teardown are already ignored.
        mDestroy = true;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back in edit mode leaves edit mode the same way the toolbar does but sends no sort
        // request. A dragged order stays only in the adapter until the next reload.
        if (bEditMod) {
            bEditMod = false;
            actionBar.setRightButtonResource(R.drawable.icon_edit);
            refreshLayout.setEnableRefresh(true);
            mAdapter.setDragger(false);
            addScene.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btn_add_scene)
    public void addScene() {
        HouseDeviceBean hubBean = HouseDeviceBeanManager.queryHouseHubDevice();
        if (hubBean == null) {
            ToastUtil.showToast(R.string.error_code_1000);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("page_type", "page_type_add");
        bundle.putString("house_id", mHouseId);
        startActivity(AddSceneActivity.class, bundle);
    }

    @Override
    public void deleteSceneResult(long statusCode) {
        dismissWaitingDialog();
        // On success the list is reloaded so the removed scene disappears.
        if (statusCode == MkIot.RESPONSE_SUCCESS) {
            loadData();
            ToastUtil.showToast(R.string.delete_successful);
        } else {
            showErrorToast(statusCode);
        }
    }

    @Override
    public void getSceneListResult(long statusCode, List<SceneInfo> sceneInfoList, List<SortInfo> sortInfoList) {
        // Returns before finishRefresh when the screen is gone, so no view is touched after
        // destruction.
        if (mDestroy) return;
        if (refreshLayout != null) refreshLayout.finishRefresh();
        dismissWaitingDialog();

        if (statusCode == MkIot.RESPONSE_SUCCESS) {
            // A null list keeps the previous data instead of clearing the screen; the adapter
            // always gets mDatas.
            mDatas = sceneInfoList == null ? mDatas : sceneInfoList;
            mAdapter.setNewData(mDatas);
            mSortDatas = sortInfoList == null ? mSortDatas : sortInfoList;
            KLog.e();
        } else {
            showErrorToast(statusCode);
        }
    }
}
