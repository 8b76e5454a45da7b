/*
 * Shows a two-column grid of five remote-controller device types and opens the next setup screen
 * when one is tapped. initView reads the device identity and add mode from the launching intent,
 * then initRecyclerView builds the grid, attaches the click handler and fills the adapter through
 * initUiData. The click handler turns the tapped position into a CONTROL_DEVICE_TYPE, so the
 * position numbers depend on the order in which initUiData adds entries. Add mode 1 leads to
 * SelectBrandActivity and any other value leads to CreateRemoteControllerActivity. Mode 2 refuses
 * the second entry (ARC) with a toast.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.learnmode.CreateRemoteControllerActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.selectbrand.SelectBrandActivity;
import com.symelio.stavix.module.family.GridSpacingItemDecoration;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RemoteControllerTypeSelectActivity extends BaseActionBarActivity {

    /**
     * Backing list for the adapter; its index order must match the position switch in onItemClick.
     */
    private List<ControllerTypeBean> mTypeBeanList = new ArrayList<>();
    private RemoteControllerTypeAdapter mControllerTypeAdapter;
    /**
     * Add mode from the intent: 1 routes taps to brand selection, any other value to
     * CreateRemoteControllerActivity, and 2 also blocks the ARC entry.
     */
    private int mAddModel;
    private String mDevId;
    private String mDevName;
    private String mSubDevId;
    private int mDevOwnerType;
    private String mActTyle;
    private int userId;
    private int mHubOnline;
    private int online;//单品在线


    @BindView(R.id.activity_remote_controller_type_select_recycler)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_remote_controller_type_select;
    }

    @Override
    protected void initPresenterData() {

    }

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.activity_remote_controller_type_select_title);
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mDevName = getIntent().getStringExtra("DEVICE_NAME");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        mDevOwnerType = getIntent().getIntExtra("DEVICE_OWNER_TYPE", 0);
        // With no extra the mode defaults to 1, so a bare launch goes to brand selection.
        mAddModel = getIntent().getIntExtra("DEVICE_CUCI_ADD_MODEL", 1);
        mActTyle = getIntent().getAction();
        userId = SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0);
        initRecyclerView();
    }

    /* 初始化RecyclerView */
    private void initRecyclerView() {
        // 初始化GridLayoutManager
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        // 去除默认动画
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        // Turning off change animations keeps grid cells from cross-fading when the adapter
        // reports an item change.
        itemAnimator.setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(manager);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, 2, true);
        mRecyclerView.addItemDecoration(itemDecoration);
        mControllerTypeAdapter = new RemoteControllerTypeAdapter();
        mRecyclerView.setAdapter(mControllerTypeAdapter);
        mControllerTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                CONTROL_DEVICE_TYPE dt;
                // Position is the adapter index; for example, tapping the third cell (position 2)
                // gives STB, and any position past 4 falls back to ATV.
                switch (position) {
                    case 0:
                        dt = CONTROL_DEVICE_TYPE.ATV;
                        break;
                    case 1:
                        // In add mode 2 the ARC entry shows a toast and returns before any screen
                        // is opened.
                        if (mAddModel == 2) {
                            //智能匹配没有学习模式
                            ToastUtil.showToast(R.string.activity_remote_controller_cannot_learn);
                            return;
                        }
                        dt = CONTROL_DEVICE_TYPE.ARC;
                        break;
                    case 2:
                        dt = CONTROL_DEVICE_TYPE.STB;
                        break;
                    case 3:
                        dt = CONTROL_DEVICE_TYPE.AUX;
                        break;
                    case 4:
                        dt = CONTROL_DEVICE_TYPE.DVD;
                        break;
                    default:
                        dt = CONTROL_DEVICE_TYPE.ATV;
                        break;
                }
                // Both branches forward the same device extras plus the chosen type under
                // CONTROL_DEVICE_TYPE.DEVICE_TYPE; only the brand path also sets an action string.
                if (mAddModel == 1) {
                    Intent intent = new Intent(RemoteControllerTypeSelectActivity.this, SelectBrandActivity.class);
                    intent.setAction("page_type_control");
                    intent.putExtra("DEVICE_ID", mDevId);
                    intent.putExtra("SUB_DEVICE_ID", mSubDevId);
                    intent.putExtra("DEVICE_NAME", mDevName);
                    intent.putExtra("DEVICE_OWNER_TYPE", mDevOwnerType);
                    intent.putExtra(CONTROL_DEVICE_TYPE.DEVICE_TYPE, dt);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(RemoteControllerTypeSelectActivity.this, CreateRemoteControllerActivity.class);
                    intent.putExtra("DEVICE_ID", mDevId);
                    intent.putExtra("SUB_DEVICE_ID", mSubDevId);
                    intent.putExtra("DEVICE_OWNER_TYPE", mDevOwnerType);
                    intent.putExtra("DEVICE_NAME", mDevName);
                    intent.putExtra(CONTROL_DEVICE_TYPE.DEVICE_TYPE, dt);
                    startActivity(intent);
                }
            }
        });
        // Data is loaded only after the adapter and its click listener are in place.
        initUiData();
    }

    private void initUiData() {
        mTypeBeanList.add(new ControllerTypeBean(R.drawable.btn_tv, getString(R.string.devices_type_tv)));
        mTypeBeanList.add(new ControllerTypeBean(R.drawable.btn_kongtiao, getString(R.string.prodt_name_CAIR)));
        mTypeBeanList.add(new ControllerTypeBean(R.drawable.btn_jidinghe, getString(R.string.device_type_tb)));
        mTypeBeanList.add(new ControllerTypeBean(R.drawable.btn_aux, getString(R.string.device_type_aux)));
        mTypeBeanList.add(new ControllerTypeBean(R.drawable.btn_dvd, getString(R.string.device_type_dvd)));
        // The add order fixes the positions the click switch relies on: ATV 0, ARC 1, STB 2, AUX
        // 3, DVD 4. Reordering these lines without changing the switch would send the wrong type.
        mControllerTypeAdapter.setNewData(mTypeBeanList);
    }


}
