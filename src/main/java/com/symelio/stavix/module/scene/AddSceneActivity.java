/*
 * Lets the user create a new scene or edit an existing one, with its name, its icon and a list of
 * device actions. The "page_type" intent extra picks the mode. In edit mode the incoming SceneInfo
 * bytes are parsed, and every change to the name, icon or actions is folded at once into
 * mSceneInfo, while mOldSceneInfo keeps the parsed original for comparison. The presenter loads
 * the house device list, and its result turns scene commands into SceneData rows. Actions are
 * chosen or edited in other screens, which report back through SceneAddDeviceActionEvent. The
 * finish button sends an add or edit request, and the presenter answers through addSceneResult or
 * editSceneResult.
 */
package com.symelio.stavix.module.scene;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.protobuf.InvalidProtocolBufferException;
import com.symelio.mkiot.iotsys.AiManager;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.SceneAddDeviceActionEvent;
import com.symelio.stavix.module.devicesetting.operation.DeviceOperationActivity;
import com.symelio.stavix.utils.AssetsUtils;
import com.symelio.stavix.utils.Constants;
import com.symelio.stavix.utils.EditNotSavedDialog;
import com.symelio.stavix.utils.InputFilterUtils;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CustomPopWindow;
import com.symelio.stavix.widget.SpecialLineDivider;
import com.symelio.stavix.widget.edittool.EditToolListener;
import com.symelio.stavix.widget.edittool.MultiEditController;

import jalnodor.IOTCMD;
import jalnodor.SIOTCMD;
import jalnodor.SceneInfo;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddSceneActivity extends BaseActionBarActivity<AddScenePresenter> implements IAddSceneView {
    /**
     * Intent extra keys: SCENE_INFO_BEAN carries the serialized SceneInfo in edit mode, and
     * SCENE_SIOT_BEAN_LIST carries the SIOTCMD list handed to DeviceOperationActivity.
     */
    public static final String SCENE_INFO_BEAN = "sceneInfoBean";
    public static final String SCENE_SIOT_BEAN_LIST = "sIotBeanList";


    @BindView(R.id.et_scene_name)
    EditText mEtSceneName;
    @BindView(R.id.rl_change_icon)
    View mViewChangeIcon;
    @BindView(R.id.iv_scene_icon)
    ImageView mIvSceneIcon;
    @BindView(R.id.new_automation_actions_recycler)
    RecyclerView mRecyclerView;
    /**
     * Rows shown by the adapter; rebuilt from the presenter's getNewDataList whenever the device
     * list loads or actions are added.
     */
    private final List<SceneData> mDatas = new ArrayList<>();
    @BindView(R.id.multi_edit_panel)
    MultiEditController editController;
    @BindView(R.id.all_device_icon_sheet)
    BottomSheetLayout mAllIconSheet;

    private CustomPopWindow mDeleteDialog;
    private SceneDeviceActionAdapter mAdapter;

    private String mHouseId;
    /**
     * Working copy of the scene in edit mode; protobuf messages are immutable, so each edit builds
     * a new message and leaves mOldSceneInfo holding the original.
     */
    private SceneInfo mSceneInfo;
    private SceneInfo mOldSceneInfo;
    /**
     * House devices from the last successful load; null until getHouseDeviceListAdvResult
     * succeeds, and passed to getNewDataList to pair commands with devices.
     */
    private List<HouseDeviceListV2Proto.HouseDeviceInfoV2> mDeviceDatas;
    /**
     * Either "page_type_edit" or "page_type_add"; any other value follows the add branches in the
     * finish and back handlers.
     */
    private String mPageType;

    /**
     * 隐藏键盘
     */
    public static void hideKeybord(EditText v) {
        // Hides the soft keyboard only while an input method is active, using the field's window
        // token.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_scene;
    }

    @Override
    protected void initView() {
        mEtSceneName.setFilters(InputFilterUtils.getNameInputFilter20());
        actionBar.setRightButtonResource(R.drawable.icon_finish);
        SpecialLineDivider lineDivider = new SpecialLineDivider(
                ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null),
                getResources().getDimension(R.dimen.multi_item_dimen),
                getResources().getDimension(R.dimen.divider_padding),
                getResources().getDimension(R.dimen.divider_padding));
        lineDivider.setDrawLastItem(true);
        mRecyclerView.addItemDecoration(lineDivider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SceneDeviceActionAdapter();
        mRecyclerView.setAdapter(mAdapter);
        setListener();

        mHouseId = getIntent().getStringExtra("house_id");
        mPageType = getIntent().getStringExtra("page_type");
        if ("page_type_edit".equals(mPageType)) {
            try {
                // If parsing fails, mSceneInfo stays null, and the finish, delete and event
                // handlers check for null before touching it in edit mode.
                mSceneInfo = SceneInfo.parseFrom(getIntent().getByteArrayExtra(SCENE_INFO_BEAN));
                // Sharing the reference is safe for comparison because later edits replace
                // mSceneInfo with newly built messages rather than changing this one.
                mOldSceneInfo = mSceneInfo;
                actionBar.setTitleText(mSceneInfo.getSceneName());
                // The text watcher is already attached by setListener, so this also rebuilds
                // mSceneInfo with the same name; the serialized bytes stay equal, so checkChange
                // still reports no change.
                mEtSceneName.setText(mSceneInfo.getSceneName());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if ("page_type_add".equals(mPageType)) {
            actionBar.setTitleRes(R.string.scene_add_new);
        }
        mViewChangeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeybord(mEtSceneName);
                showSheetView();
            }
        });
        // Cancel leaves multi-select mode and clears every selection; edit opens the operation
        // screen for the selected rows, or shows a toast when none are selected.
        editController.setToolListener(new EditToolListener() {
            @Override
            public void onCancelClick(View view) {
                editController.setVisibility(View.GONE);
                mAdapter.cancelAll();
            }

            @Override
            public void onEditClick(View view) {
                ArrayList<SceneData> list = mAdapter.getSelectSceneCmdList();
                if (list.size() > 0) {
                    editMultiScene(list);
                } else {
                    ToastUtil.showToast(R.string.str_device_empty);
                }
            }
        });
    }

    /**
     * Opens DeviceOperationActivity for the given rows, taking the device id, name, owner type and
     * product code from the first row only; this relies on multiEdit allowing only rows with one
     * product code to be selected together. Returns without opening anything when the first device
     * has no product code. For example, two selected sub-devices yield a SUB_DEVICE_ID_LIST of two
     * ids and two commands in the same order.
     */
    private void editMultiScene(ArrayList<SceneData> list) {
        HouseDeviceListV2Proto.HouseDeviceInfoV2 deviceInfoV2 = list.get(0).getDevBean();
        if (deviceInfoV2.getProdtCodeCount() == 0) {
            return;
        }
        Intent intent = new Intent(this, DeviceOperationActivity.class);
        // The mode travels as the intent action, not as an extra.
        intent.setAction("page_type_edit");
        intent.putExtra("DEVICE_ID", deviceInfoV2.getDeviceId());
        ArrayList<String> subDeviceIdList = new ArrayList<>();
        ArrayList<SIOTCMD> siotBeanList = new ArrayList<>();
        for (SceneData data : list) {
            subDeviceIdList.add(data.getDevBean().getSubDeviceId());
            siotBeanList.add(data.getSiotcmd());
        }
        intent.putExtra("SUB_DEVICE_ID_LIST", subDeviceIdList);
        intent.putExtra("DEVICE_NAME", deviceInfoV2.getDeviceName());
        intent.putExtra("DEVICE_OWNER_TYPE", deviceInfoV2.getDeviceOwnerType());
        intent.putExtra("prodt_code", deviceInfoV2.getProdtCode(0));
        intent.putExtra(SCENE_SIOT_BEAN_LIST, siotBeanList);
        startActivity(intent);
    }

    private void setListener() {
        // Tapping the select icon toggles a row's selection; tapping the row body toggles
        // selection while anything is selected, and otherwise edits that single row.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                switch (view.getId()) {
                    case R.id.iv_scene_select_icon:
                        //选择设备
                        multiEdit(pos);
                        break;
                    case R.id.swipe_menu:
                        if (mAdapter.anySelect() > 0) {
                            //选择列表
                            multiEdit(pos);
                        } else {
                            //编辑单个设备
                            singleEdit(pos);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // A long press opens the delete popup; returning false does not mark the long click as
        // consumed.
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int pos) {
                showActionDeleteDialog(view, pos);
                return false;
            }
        });
        mEtSceneName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only edit mode writes the name into mSceneInfo; in add mode the name is read
                // from the field when the finish button is pressed.
                if ("page_type_edit".equals(mPageType)) {//编辑模式下刷新sceneinfo值
                    String name = mEtSceneName.getText().toString();
                    SceneInfo.Builder builder = mSceneInfo.toBuilder();
                    builder.setSceneName(name);
                    mSceneInfo = builder.build();
                }
            }
        });
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sceneName = mEtSceneName.getText().toString();
                // An empty name blocks saving in both modes.
                if (TextUtils.isEmpty(sceneName)) {
                    ToastUtil.showToast(R.string.str_scene_name_empty);
                    return;
                }
                // Commands are rebuilt from every row currently in the adapter.
                IOTCMD buildIotCmd = DeviceManager.buildIotCmd(mAdapter.getAllSceneCmdList());
                if ("page_type_edit".equals(mPageType)) {
                    if (mSceneInfo == null) {
                        return;
                    }
                    // An unchanged scene sends no request and simply closes the page.
                    if (checkChange()) {
                        showWaitingDialog();
                        mPresenter.editScene(mSceneInfo);
                    } else {//未修改直接退出
                        finish();
                    }
                } else {

                    showWaitingDialog();
                    // The new scene takes an empty first argument, the house id, the typed name,
                    // the icon tag set by initPresenterData or the icon sheet, and the commands
                    // built above.
                    mSceneInfo = AiManager.buildSceneInfo("", mHouseId, sceneName, (String) mIvSceneIcon.getTag(), buildIotCmd);
                    mPresenter.addScene(mSceneInfo);
                }
            }
        });
        actionBar.setBackDownListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Toggles one row's selection under a product-code rule: rows without a product code are
     * ignored, deselecting is always allowed, and selecting is allowed only when nothing is
     * selected or the row's first product code matches the selected one. For example, with rows of
     * code "A" selected, tapping a code "B" row does nothing, while another "A" row joins the
     * selection. The edit panel is then shown or hidden to match the selection count.
     */
    private void multiEdit(int pos) {
        SceneData sceneData = mAdapter.getData().get(pos);
        if (sceneData.getDevBean().getProdtCodeCount() == 0) {
            return;
        }
        if (sceneData.getSelected()) {
            sceneData.setSelected(false);
        } else {
            String prodtCode = mAdapter.getSelectedProdtCode();
            if (TextUtils.isEmpty(prodtCode) || prodtCode.equals(sceneData.getDevBean().getProdtCode(0))) {
                sceneData.setSelected(true);
            }
        }
        // A full redraw, because a change in selection can change how other rows are drawn.
        mAdapter.notifyDataSetChanged();
        if (mAdapter.anySelect() > 0) {
            if (editController.getVisibility() == View.GONE) {
                editController.setVisibility(View.VISIBLE);
            }
        } else {
            if (editController.getVisibility() == View.VISIBLE) {
                editController.setVisibility(View.GONE);
            }
        }
    }

    private void singleEdit(int pos) {
        ArrayList<SceneData> list = new ArrayList<>();
        // Wraps a single row so that single edits take the same path as multi-edits.
        list.add(mDatas.get(pos));
        editMultiScene(list);
    }

    /**
     * True only when both messages exist and their serialized bytes differ; in add mode
     * mOldSceneInfo is null, so this is always false. Renaming a scene and then typing the old
     * name back gives equal bytes and returns false.
     */
    private boolean checkChange() {
        if (mOldSceneInfo != null && mSceneInfo != null) {
            byte[] oldCommandData = mOldSceneInfo.toByteArray();
            byte[] newCommandData = mSceneInfo.toByteArray();
            if (!Arrays.equals(oldCommandData, newCommandData)) {//if has changed
                return true;
            }
        }
        return false;
    }

    /**
     * Shows a small popup with a delete button above the long-pressed row.
     */
    private void showActionDeleteDialog(View v, int position) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.layout_delete_text, null);
        TextView button = (TextView) contentView.findViewById(R.id.layout_delete_button);
        button.setText(R.string.activity_share_device_delete);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteDialog.dissmiss();
                // After removing the row, multi-select mode ends if no selection remains, and in
                // edit mode the scene's commands are rebuilt from the remaining rows.
                mAdapter.remove(position);
                if (mAdapter.anySelect() == 0) {
                    editController.setVisibility(View.GONE);
                    mAdapter.cancelAll();
                }
                if ("page_type_edit".equals(mPageType)) {
                    IOTCMD buildIotCmd = DeviceManager.buildIotCmd(mAdapter.getAllSceneCmdList());
                    if (mSceneInfo == null) {
                        return;
                    }
                    SceneInfo.Builder builder = mSceneInfo.toBuilder();
                    builder.setCmd(buildIotCmd);
                    mSceneInfo = builder.build();
                }
            }
        });
        mDeleteDialog = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create();
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The x offset centres the popup over the row, and the y offset lifts it by one and a half
        // row heights. For a row 1000 wide and 120 high with a popup 200 wide, x is 500 - 100 =
        // 400 and y is -180.
        mDeleteDialog.showAsDropDown(v, v.getWidth() / 2 - contentView.getMeasuredWidth() / 2, -v.getHeight() * 3 / 2, Gravity.CENTER);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves multi-select mode without closing the page.
        if (mAdapter.isMultiEdit()) {//编辑状态则退出编辑状态
            editController.setVisibility(View.GONE);
            mAdapter.cancelAll();
            return;
        }
        // Edit mode asks for confirmation only when checkChange finds unsaved changes.
        if ("page_type_edit".equals(mPageType)) {
            if (checkChange()) {
                EditNotSavedDialog.showEditCancelDialog(this);
            } else {
                super.onBackPressed();
            }
        } else {
            // Add mode closes silently only when there are no rows and the name is empty; any
            // other input triggers the unsaved-changes dialog.
            if (!ObjUtil.notEmpty(mAdapter.getData()) && !ObjUtil.notEmpty(mEtSceneName.getText().toString())) {
                super.onBackPressed();
            } else {
                EditNotSavedDialog.showEditCancelDialog(this);
            }
        }
    }

    // Adds new device actions or updates edited ones
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSceneAddDeviceActionEvent(SceneAddDeviceActionEvent event) {
        // An add event appends the new commands to the current ones and rebuilds every row through
        // the presenter with the cached device list. Any other event replaces the command of each
        // row whose device id and sub-device id both match, so a command matching several rows
        // updates all of them.
        if (event.isAddAction()) {
            List<SIOTCMD> allSceneCmdList = mAdapter.getAllSceneCmdList();
            allSceneCmdList.addAll(event.getSIOTCMD());
            mDatas.clear();
            mDatas.addAll(mPresenter.getNewDataList(allSceneCmdList, mDeviceDatas));
        } else {
            //修改状态同步修改信息
            for (SIOTCMD siotcmd : event.getSIOTCMD()) {
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).getSiotcmd().getDeviceId().equals(siotcmd.getDeviceId())
                            && mDatas.get(i).getSiotcmd().getSubDeviceId().equals(siotcmd.getSubDeviceId())) {
                        mDatas.get(i).setSiotcmd(siotcmd);
                    }
                }
            }
        }
        // After either branch the adapter is refreshed, and curtain reverse state is requested for
        // the full command list.
        mAdapter.setNewData(mDatas);
        mPresenter.getCurtainReverse(mAdapter.getAllSceneCmdList());
        //编辑模式下刷新数据
        if ("page_type_edit".equals(mPageType)) {
            // Keeps the edited scene's commands in step with the rows, so checkChange sees added
            // or changed actions.
            IOTCMD buildIotCmd = DeviceManager.buildIotCmd(mAdapter.getAllSceneCmdList());
            if (mSceneInfo == null) {
                return;
            }
            SceneInfo.Builder builder = mSceneInfo.toBuilder();
            builder.setCmd(buildIotCmd);
            mSceneInfo = builder.build();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initPresenterData() {
        // The presenter is created here, and the waiting dialog stays up until
        // getHouseDeviceListAdvResult dismisses it; this step reads mHouseId, mPageType and
        // mSceneInfo, so initView must already have set them.
        mPresenter = new AddScenePresenter(this);
        showWaitingDialog();
        mPresenter.loadData(mHouseId);
        if ("page_type_edit".equals(mPageType) && mSceneInfo != null) { //edit mode, show the scene's icon
            String reId = mSceneInfo.getResId();
            if (ObjUtil.notEmpty(reId)) {
                // Keeps the resource id up to and including its last underscore and appends "n":
                // "ic_home_x" becomes "ic_home_n". With no underscore the index is 0, and the tag
                // is just "n".
                int index = reId.lastIndexOf("_") + 1;
                String tag = reId.substring(0, index) + "n";
                Drawable drawable = AssetsUtils.getMipmapDrawableByName(this, tag);
                mIvSceneIcon.setImageDrawable(drawable);
                mIvSceneIcon.setTag(tag);
            } else {
                mIvSceneIcon.setImageResource(R.drawable.ic_gohome_n);
                // The default tag is the first entry of scene_icons_n, paired with the default
                // image.
                mIvSceneIcon.setTag(getResources().getStringArray(R.array.scene_icons_n)[0]);
            }
        } else {
            mIvSceneIcon.setImageResource(R.drawable.ic_gohome_n);
            mIvSceneIcon.setTag(getResources().getStringArray(R.array.scene_icons_n)[0]);
        }
    }

    @OnClick(R.id.tv_add_device_action)
    public void addDeviceAction() {
        // A scene holds at most 64 commands; at that limit the device list screen is not opened.
        if (mAdapter.getAllSceneCmdList().size() < 64) {
            addSceneAction();
        } else {
            ToastUtil.showToast(R.string.str_scene_64_device_limit);
        }
    }

    private void addSceneAction() {
        // Passes the device and sub-device ids of every current row to the device list screen; the
        // other fields of these entries are left unset.
        List<HouseDeviceListV2Proto.HouseDeviceInfoV2> datas = new ArrayList<>();
        if (mAdapter.getData().size() > 0) {
            for (SceneData sceneBean : mAdapter.getData()) {
                HouseDeviceListV2Proto.HouseDeviceInfoV2.Builder builder = HouseDeviceListV2Proto.HouseDeviceInfoV2.newBuilder();
                builder.setDeviceId(sceneBean.getSiotcmd().getDeviceId());
                builder.setSubDeviceId(sceneBean.getSiotcmd().getSubDeviceId());
                datas.add(builder.build());
            }
        }
        Intent i = new Intent(this, SceneDeviceListActivity.class);
        i.putExtra("house_id", mHouseId);
        i.putExtra("device_ids", (Serializable) datas);
        startActivity(i);
    }

    @OnClick(R.id.iv_del_name)
    public void delSceneName() {
        mEtSceneName.setText("");
    }

    /**
     * Each item is an index into Constants.SCENE_ICONS, drawn as one cell of the icon grid.
     */
    private class DeviceIconSelectAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        DeviceIconSelectAdapter() {
            super(R.layout.item_device_icon_select);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            helper.setImageResource(R.id.item_device_icon_select_iv_icon, Constants.SCENE_ICONS[item]);
        }
    }

    private void showSheetView() {
        View v = LayoutInflater.from(this).inflate(R.layout.view_all_icon_sheet, null);
        TextView tvClose = (TextView) v.findViewById(R.id.tv_close);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycleview);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAllIconSheet.dismissSheet();
            }
        });
        DeviceIconSelectAdapter deviceIconSelectAdapter = new DeviceIconSelectAdapter();
        recyclerView.setAdapter(deviceIconSelectAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        List<Integer> datas = new ArrayList<>();
        // Twelve icons are offered, and a tapped position indexes both Constants.SCENE_ICONS and
        // the scene_icons_n array, so both must hold at least twelve entries in matching order.
        for (int i = 0; i < 12; i++) {
            datas.add(i);
        }
        deviceIconSelectAdapter.setNewData(datas);
        deviceIconSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> strings = Arrays.asList(getResources().getStringArray(R.array.scene_icons_n));
                mIvSceneIcon.setImageResource(Constants.SCENE_ICONS[position]);
                mIvSceneIcon.setTag(strings.get(position));
                mAllIconSheet.dismissSheet();
                //编辑模式下刷新sceneinfo值
                if ("page_type_edit".equals(mPageType)) {
                    // In edit mode the chosen icon name becomes the scene's resId at once, so
                    // checkChange counts an icon change.
                    SceneInfo.Builder builder = mSceneInfo.toBuilder();
                    builder.setResId(strings.get(position));
                    mSceneInfo = builder.build();
                }
            }
        });

        mAllIconSheet.showWithSheetView(v);
        mAllIconSheet.setPeekOnDismiss(true);
    }

    @Override
    protected void onDestroy() {
        // Dismisses any waiting dialog still shown before the activity is destroyed.
        dismissWaitingDialog();
        super.onDestroy();
    }

    @Override
    public void addSceneResult(long result) {
        dismissWaitingDialog();
        if (result == MkIot.RESPONSE_SUCCESS.longValue()) {
            ToastUtil.showToast(R.string.str_add_success);
            finish();
        } else {
            showErrorToast(result);
        }
    }

    @Override
    public void editSceneResult(long result) {
        dismissWaitingDialog();
        if (result == MkIot.RESPONSE_SUCCESS.longValue()) {
            ToastUtil.showToast(R.string.activity_ipc_change_name_suc);
            finish();
        } else {
            showErrorToast(result);
        }
    }

    @Override
    public void getHouseDeviceListAdvResult(long result, List<HouseDeviceListV2Proto.HouseDeviceInfoV2> datas) {
        dismissWaitingDialog();
        if (result == MkIot.RESPONSE_SUCCESS.longValue()) {
            mDeviceDatas = datas;
            mDatas.clear();
            if (ObjUtil.notEmpty(mSceneInfo)) {
                mDatas.addAll(mPresenter.getNewDataList(mSceneInfo.getCmd().getCmdList(), mDeviceDatas));
            } else {
                mDatas.addAll(new ArrayList<SceneData>());
            }
            mAdapter.setNewData(mDatas);
            mPresenter.getCurtainReverse(mAdapter.getAllSceneCmdList());
        } else {
            showErrorToast(result);
        }
    }

    @Override
    public void getCurtainReverseResult(long result, List<String> list) {
        // The result code is not checked; the list is handed to the adapter as received.
        mAdapter.setReverseCurtainIdList(list);
    }
}
