/*
 * Runs a timed pairing scan in one of two modes, chosen by whether a familyId extra is present.
 * With a familyId it sends a pre-bind command for the house and then polls the bind info every 7
 * s. Without one it records the hub's current sub-devices, starts sub-device adding for the given
 * range, and polls the sub-device list every 3 s. Presenter callbacks chain these steps: each
 * successful response triggers the next call, and a failed response shows an error toast. Each
 * poll rebuilds deviceInfoList and pushes it to SosDeviceAddCheckAdapter, whose layout type
 * follows the same mode. When the scan widget ends or a poll decides it is finished, cancelAll
 * stops the shared Timer and showResult fills in the count; back and the done button also stop the
 * Timer.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.InputFilterUtils;
import com.symelio.stavix.utils.ProductCodeDevice;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.SpecialLineDivider;
import com.symelio.stavix.widget.ViewScanResultCount;
import com.symelio.stavix.widget.WidgetDeviceScan;

import iotdevice.devicehubdevicelist.SubDeviceInfo;

import iothelp.DeviceInfoGet;
import iothelp.HouseHelpDeviceMateInfoGet;
import iothelp.UserGetSOSDeviceBindInfoResponse;
import iothelp.UserSendPreBindCMDToDeviceResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 识别救护设备及传感器
 * 1.救护设备
 * 2.子设备
 */
public class SosDeviceAddCheckActivity extends BaseActionBarActivity<SosDeviceAddCheckPresenter> implements ISosDeviceAddCheckView {
    private SosDeviceAddCheckAdapter mAdapter;
    @BindView(R.id.activity_sos_device_add_check_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_sos_device_add_check_done)
    TextView checkDone;
    @BindView(R.id.view_scan_result_sos)
    ViewScanResultCount checkCount;
    @BindView(R.id.sos_device_add_scan)
    WidgetDeviceScan sosScanView;
    @BindView(R.id.sos_device_add_check_desc)
    TextView textDesc;

    /**
     * The single Timer is shared by both polling tasks. It is created only when null, so whichever
     * task is scheduled first is the only one that runs until cancelAll clears it.
     */
    private Timer mTimer = null;
    private CheckSosBindTimerTask mSodBindTask = null;
    private CheckSubDeviceTimerTask mSubDeviceGetTask = null;

    /**
     * An empty or missing familyId selects sub-device mode, and a value selects SOS-device mode.
     * This choice drives the title, the scan start call, the adapter type and how showResult
     * counts.
     */
    private String houseId;
    /**
     * Holds either "ALL" or a product id that sub-device polling keeps. "ALL" is sent to
     * addSubDevice as an empty string.
     */
    private String range;
    private String mDevId;
    private String mSubDevId;

    /**
     * Rebuilt on every poll and shown by the adapter. The rename dialog writes into the tapped
     * row's bean and refreshes that row only while the bean is still in this list.
     */
    private List<SosDeviceAddBean> deviceInfoList = new ArrayList<>();
    /**
     * Sub-devices already on the hub before the scan, filled from the getSubDeviceList result.
     * Polling drops rows that match these by device id.
     */
    private List<SosDeviceAddBean> historyDeviceList = new ArrayList<>();
    @Override
    protected void initView() {

        houseId = getIntent().getStringExtra("familyId");
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        range = getIntent().getStringExtra("RANGE");

        // Sub-device mode hides the description. Its title is the batch title for "ALL"; otherwise
        // it is the sub-device title with XXXX replaced by the TITLE extra.
        if (TextUtils.isEmpty(houseId)) {
            textDesc.setVisibility(View.GONE);
            if ("ALL".equals(range)) {
                actionBar.setTitleRes(R.string.str_add_batch);
            } else {
                String text = getIntent().getStringExtra("TITLE");
                actionBar.setTitleText(getString(R.string.str_add_subdevice).replace("XXXX", text));
            }
        } else {
            actionBar.setTitleRes(R.string.str_pairing);
            textDesc.setText(R.string.str_add_sos_device);
        }
        actionBar.setBackDownListner(v -> {
            onBackPressed();
        });
        // scanStart begins the presenter chain for the current mode. scanEnd stops polling and
        // shows whatever the last poll collected.
        sosScanView.setScanListener(new WidgetDeviceScan.OnScanListener() {
            @Override
            public void scanStart() {
                if (TextUtils.isEmpty(houseId)) {
                    mPresenter.getSubDeviceList(mDevId);
                } else {
                    mPresenter.sendPreBindCMDToDevice(houseId, new ArrayList<String>());
                }
            }

            @Override
            public void scanEnd() {
                cancelAll();
                showResult();
            }

        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        SpecialLineDivider itemDecoration = new SpecialLineDivider(
                ResourcesCompat.getColor(getResources(), R.color.newDividerColor,null),
                getResources().getDimension(R.dimen.multi_item_dimen),
                getResources().getDimension(R.dimen.divider_padding),
                getResources().getDimension(R.dimen.divider_padding));
        itemDecoration.setDrawLastItem(true);
        mRecyclerView.addItemDecoration(itemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Type 2 renders sub-device rows with rename and locate controls, and type 1 renders
        // SOS-device rows.
        mAdapter = new SosDeviceAddCheckAdapter(TextUtils.isEmpty(houseId)?2:1);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        // Child clicks act only on rows whose sosId passes is2_4GDevice; taps on other rows do
        // nothing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SosDeviceAddBean bean = (SosDeviceAddBean)adapter.getData().get(position);
            if (ProductCodeDevice.is2_4GDevice(bean.getSosId())) {
                switch (view.getId()) {
                    // 修改名称
                    case R.id.sos_device_item_left:
                        showEditNameDialog(bean, position);
                        break;
                    // 定位子设备
                    case R.id.sos_device_item_right:
                        mPresenter.getDevicePosition(mDevId, bean.getDeviceId_());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void showEditNameDialog(SosDeviceAddBean addBean, int position) {
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_edit_name, null);
        CustomDialog customDialog = new CustomDialog(this, layout, R.style.MyDialog);
        Button btnCancel = layout.findViewById(R.id.btn_dialog_cancel);
        Button btnSure = layout.findViewById(R.id.btn_dialog_sure);

        TextInputEditText editText = layout.findViewById(R.id.et_name);
        // Prefills the row's current name, with the app's name input filter applied.
        editText.setFilters(InputFilterUtils.getNameInputFilter20());
        editText.setText(addBean.getDeviceName_());

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
                // Blank or whitespace-only input is ignored. The bean is renamed locally before
                // the server call, so the row shows the new name without waiting for
                // changeSubDevNameResult. commitName is sent even when the row has since left the
                // list.
                String name = Objects.requireNonNull(editText.getText()).toString().trim();
                if (ObjUtil.notEmpty(name)) {
                    addBean.setDeviceName_(name);
                    int index = deviceInfoList.indexOf(addBean);
                    if (index >= 0) {
                        mAdapter.notifyItemChanged(index);
                    }
                    mPresenter.commitName(mDevId,addBean.getDeviceId_(), name);
                }
            }
        });
        customDialog.show();
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new SosDeviceAddCheckPresenter(this);
        //强制开启扫描
        sosScanView.setWaitTime(120000);
        sosScanView.startScan();
    }

    /**
     * Creates the task once and schedules it to run at once and then every 3000 ms, but only if no
     * Timer exists yet.
     */
    private void setCheckSubDeviceTimerTask(String deviceId) {
        if (mSubDeviceGetTask == null) {
            mSubDeviceGetTask = new CheckSubDeviceTimerTask(deviceId);
        }
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(mSubDeviceGetTask, 0, 3000L);
        }
    }

    /**
     * Same pattern as the sub-device timer, with the bind task repeating every 7000 ms.
     */
    private void setCheckDeviceOnlineTimer(String houseGuid, String randomNum) {
        if (mSodBindTask == null) {
            mSodBindTask = new CheckSosBindTimerTask(houseGuid, randomNum);
        }
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(mSodBindTask, 0, 7000);
        }

    }

    /**
     * Stops the Timer and drops both tasks so the setters can create fresh ones later. When
     * isExitState() is true it returns without cancelling anything; onDestroy cancels mTimer on
     * its own.
     */
    private void cancelAll() {
        if (isExitState()) return;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mSodBindTask != null) {
            mSodBindTask.cancel();
            mSodBindTask = null;
        }
        if (mSubDeviceGetTask != null) {
            mSubDeviceGetTask.cancel();
            mSubDeviceGetTask = null;
        }
        if (mSodBindTask != null) {
            mSodBindTask.cancel();
            mSodBindTask=null;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sos_device_add_check;
    }

    @Override
    public void sendPreBindCMDToDeviceResult(long code, UserSendPreBindCMDToDeviceResponse response) {
        // A success response carries the houseGuid and randomNum that the bind poll needs. On
        // failure, any running timer is stopped.
        if (code == MkIot.RESPONSE_SUCCESS) {
            setCheckDeviceOnlineTimer(response.getHouseGuid(), response.getRandomNum());
        } else {
            showErrorToast(code);
            cancelAll();
        }
    }

    @Override
    public void closeAddSubDevice(long code) {

    }

    @Override
    public void addSubDevice(long code) {
        // Success starts the 3 s sub-device poll for mDevId. Failure leaves polling off and only
        // shows the toast.
        if (code == MkIot.RESPONSE_SUCCESS) {
            setCheckSubDeviceTimerTask(mDevId);
        } else {
            showErrorToast(code);
        }
    }

    @Override
    public void getSubDeviceList(long code, List<SubDeviceInfo> deviceInfoList) {
        if (code == MkIot.RESPONSE_SUCCESS) {
            for (SubDeviceInfo deviceInfo : deviceInfoList) {
                SosDeviceAddBean sosDeviceAddBean = new SosDeviceAddBean();
                sosDeviceAddBean.setSosId(deviceInfo.getProductId());
                sosDeviceAddBean.setDeviceId_(deviceInfo.getSubDeviceId());
                sosDeviceAddBean.setDeviceName_(deviceInfo.getDeviceName());
                sosDeviceAddBean.setIsMate_(deviceInfo.getOnline());
                historyDeviceList.add(sosDeviceAddBean);
            }
            if ("ALL".equals(range)) {
                mPresenter.addSubDevice(mDevId, mSubDevId, "");
            } else {
                mPresenter.addSubDevice(mDevId, mSubDevId, range);
            }
        } else {
            showErrorToast(code);
        }
    }

    @Override
    public void changeSubDevNameResult(long code) {
        if (code == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(R.string.str_edit_success);
        } else {
            showErrorToast(code);
        }
    }

    @Override
    public void positionSubDevResult(long code) {
        if (code == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(R.string.activity_family_member_do_suc);
        } else {
            showErrorToast(code);
        }
    }

    @OnClick(R.id.activity_sos_device_add_check_done)
    public void checkDoneClick() {
        activityQuit();
        AppUtil.errorUtilGoToMain(this);
    }

    /**
     * SOS mode counts rows whose isMate is 1; for example, values 1, 2, 1 give a count of 2.
     * Sub-device mode counts every row left after filtering, and it also tells the presenter to
     * close adding.
     */
    private void showResult() {
        if (isExitState()) return;
        mAdapter.setNewData(deviceInfoList);
        if (checkDone != null) {
            if (checkDone.getVisibility() == View.GONE) {
                checkDone.setVisibility(View.VISIBLE);
            }
        }
        if (TextUtils.isEmpty(houseId)) {
            mPresenter.closeAddSubDevice(mDevId, mSubDevId);
        }
        if (!TextUtils.isEmpty(houseId)) {
            int count = 0;
            if (ObjUtil.notEmpty(deviceInfoList)) {
                for (SosDeviceAddBean deviceInfo : deviceInfoList) {
                    if (deviceInfo.getIsMate_() == 1) {
                        count++;
                    }
                }
            }
            checkCount.setCount(count);
        } else {
            checkCount.setCount(ObjUtil.isEmpty(deviceInfoList) ? 0 : deviceInfoList.size());
        }
    }

    @Override
    public void onBackPressed() {
        activityQuit();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Shared by back and the done button: it ends the scan widget, closes sub-device adding in
     * that mode, then stops polling.
     */
    private void activityQuit() {
        sosScanView.endScan();
        if (TextUtils.isEmpty(houseId)) {
            mPresenter.closeAddSubDevice(mDevId, mSubDevId);
        }
        cancelAll();
    }

    /**
     * Polls the SOS bind info using the houseGuid and randomNum pair from the pre-bind response.
     */
    private class CheckSosBindTimerTask extends TimerTask {

        private final String houseGuid;
        private final String randomNum;

        CheckSosBindTimerTask(String houseGuId, String randomNum) {
            this.houseGuid = houseGuId;
            this.randomNum = randomNum;
        }

        @Override
        public void run() {
            MkIot.getInstance().getHelpManager().getSOSDeviceBindInfo(houseGuid, randomNum, (long code, UserGetSOSDeviceBindInfoResponse response) -> {
                if (isExitState()) return;
                // Each help device's device list is flattened into rows, and every row is tagged
                // with the help device id as its sosId. The list is cleared first, so each poll
                // replaces the previous result.
                if (code == MkIot.RESPONSE_SUCCESS && response != null) {
                    deviceInfoList.clear();
                    for (HouseHelpDeviceMateInfoGet item : response.getHouseHelpDeviceMateInfoList()) {
                        for (DeviceInfoGet deviceInfo : item.getDeviceInfosList()) {
                            SosDeviceAddBean sosDeviceAddBean = new SosDeviceAddBean();
                            sosDeviceAddBean.setSosId(item.getHelpDeviceId());
                            sosDeviceAddBean.setDeviceId_(deviceInfo.getDeviceId());
                            sosDeviceAddBean.setDeviceName_(deviceInfo.getDeviceName());
                            sosDeviceAddBean.setIsMate_(deviceInfo.getIsMate());
                            sosDeviceAddBean.setPic1Fileid_(deviceInfo.getPic1Fileid());
                            deviceInfoList.add(sosDeviceAddBean);
                        }
                    }
                    // Polling stops once no row has isMate 2. An empty response also passes this
                    // check and stops polling.
                    if (checkAllGood(deviceInfoList)) {
                        cancelAll();
                        showResult();
                    }
                } else if (code == 77114L && response != null) {
                    // 救护设备已在其他家庭中
                    deviceInfoList.clear();
                    // The list is emptied first so showResult reports 0. The toast then puts the
                    // house name from the response into the XXXX slot.
                    cancelAll();
                    showResult();
                    ToastUtil.showToast(SosDeviceAddCheckActivity.this.getString(R.string.str_sos_in_house).replace("XXXX", response.getHouseName()));
                } else {
                    // Any other code, or a null response, ends polling with an error toast.
                    cancelAll();
                    showErrorToast(code);
                }
            });
        }

        /**
         * Returns false as soon as any row has isMate 2. Along the way it reveals the done button
         * for rows with isMate 1. It also returns false when the activity is exiting, so the
         * caller does nothing.
         */
        private boolean checkAllGood(List<SosDeviceAddBean> deviceInfoList) {
            if (isExitState()) return false;
            for (SosDeviceAddBean item : deviceInfoList) {
                if (item.getIsMate_() == 2) {
                    return false;
                } else if (item.getIsMate_() == 1 && checkDone != null) {
                    if (checkDone.getVisibility() == View.GONE) {
                        checkDone.setVisibility(View.VISIBLE);
                    }
                }
            }
            return true;
        }
    }

    /**
     * Polls the hub's sub-device list, every 3 s once scheduled.
     */
    private class CheckSubDeviceTimerTask extends TimerTask {
        private final String deviceId;

        CheckSubDeviceTimerTask(String deviceId) {
            this.deviceId = deviceId;
        }

        @Override
        public void run() {
            MkIot.getInstance().getDeviceManager().getSubDeviceList(deviceId, new ArrayList<>(),
                    (code, deviceInfoList) -> {
                        if (isExitState()) return;
                        if (code == MkIot.RESPONSE_SUCCESS && deviceInfoList != null) {
                            SosDeviceAddCheckActivity.this.deviceInfoList.clear();
                            for (SubDeviceInfo item : deviceInfoList) {
                                // Range filter: unless range is "ALL", only sub-devices whose
                                // product id equals range are kept.
                                if (!range.equals("ALL") && !item.getProductId().equals(range)) {
                                    continue;
                                }
                                SosDeviceAddBean sosDeviceAddBean = new SosDeviceAddBean();
                                sosDeviceAddBean.setSosId(item.getProductId());
                                sosDeviceAddBean.setDeviceId_(item.getSubDeviceId());
                                sosDeviceAddBean.setDeviceName_(item.getDeviceName());
                                sosDeviceAddBean.setIsMate_(item.getOnline());
                                SosDeviceAddCheckActivity.this.deviceInfoList.add(sosDeviceAddBean);
                            }

                            // 去掉扫描前已存在的子设备，离线后重新上线的除外
                            ListIterator<SosDeviceAddBean> listIt = SosDeviceAddCheckActivity.this.deviceInfoList.listIterator();
                            // Worked case: history has device A with isMate 1. If the poll reports
                            // A with 2, it stays; if it reports 1, it is removed. Devices missing
                            // from history are never removed.
                            while (listIt.hasNext()) {
                                SosDeviceAddBean sosDeviceAddBean = listIt.next();
                                for (SosDeviceAddBean sosDeviceAddBeanHistory : historyDeviceList) {
                                    if (sosDeviceAddBeanHistory.getDeviceId_().equals(sosDeviceAddBean.getDeviceId_())) {
                                        if (!((sosDeviceAddBean.getIsMate_() == 2) && (sosDeviceAddBeanHistory.getIsMate_() == 1))) {
                                            listIt.remove();
                                            break;
                                        }
                                    }
                                }
                            }

                            // UI updates are skipped once the activity is exiting.
                            if (isExitState()) return;
                            mAdapter.setNewData(SosDeviceAddCheckActivity.this.deviceInfoList);
                            checkCount.setCount(ObjUtil.isEmpty(SosDeviceAddCheckActivity.this.deviceInfoList) ? 0 : SosDeviceAddCheckActivity.this.deviceInfoList.size());
                            // The done button appears once at least one new row exists. It is
                            // never hidden here.
                            if (SosDeviceAddCheckActivity.this.deviceInfoList.size() > 0 && checkDone != null) {
                                checkDone.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // On failure the count shows the size of the previous list, and
                            // polling stops.
                            checkCount.setCount(ObjUtil.isEmpty(SosDeviceAddCheckActivity.this.deviceInfoList) ? 0 : SosDeviceAddCheckActivity.this.deviceInfoList.size());
                            cancelAll();
                            showErrorToast(code);
                        }
                    });
        }

    }
}
