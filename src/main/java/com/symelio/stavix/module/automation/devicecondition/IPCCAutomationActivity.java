/*
 * Lets the user choose which detection events (motion, sound, people, crying, body infrared, face)
 * act as conditions of an automation, and sends them back as a list of ExprInfo items. initView
 * reads the device and sub-device ids from the first incoming item. initDataToView then shows only
 * the options the product configuration enables and ticks those already in the incoming list.
 * Tapping finish runs packagingData to build a fresh list from the checked options, posts it as a
 * sticky AutomationDataEvent, and closes the screen.
 */
package com.symelio.stavix.module.automation.devicecondition;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.AutomationDataEvent;
import com.symelio.stavix.greendao.bean.ProductBean;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.ipcsettings.util.ConfigParseUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.dbutil.ProductBeanManager;
import com.symelio.stavix.widget.SettingItemView;

import jalnodor.ExprInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IPCCAutomationActivity extends BaseActionBarActivity<IPCCAutomationPresenter> implements IPCCAutomationView {
    public static final String IPCC_AUTOMATION_TAG = IPCCAutomationActivity.class.getSimpleName();
    public static final String TAG_SEPARATOR_IPC="_";
    /**
     * Each suffix is appended to the base sub-device id to mark one detection condition. The same
     * suffixes are matched with contains when checks are restored; the comments at each use give
     * their meaning.
     */
    public static final String IPC_AUTOMATION_52 = "_52";
    public static final String IPC_AUTOMATION_53 = "_53";
    public static final String IPC_AUTOMATION_65 = "_65";
    public static final String IPC_AUTOMATION_67 = "_67";
    public static final String IPC_AUTOMATION_109 = "_109";
    public static final String IPC_AUTOMATION_111 = "_111";

    @BindView(R.id.activity_ipcc_automation_move_check)
    SettingItemView moveCheck;
    @BindView(R.id.activity_ipcc_automation_voice_check)
    SettingItemView voiceCheck;
    @BindView(R.id.activity_ipcc_automation_people_check)
    SettingItemView peopleCheck;
    @BindView(R.id.activity_ipcc_automation__cry_detect)
    SettingItemView cryDetect;
    @BindView(R.id.activity_ipcc_automation_body_infrared)
    SettingItemView bodyInfrared;
    @BindView(R.id.activity_ipcc_automation_item_face_detect)
    SettingItemView faceDetect;

    /**
     * The device and sub-device ids are fixed in initView from the first incoming item. Every
     * condition that packagingData builds reuses them.
     */
    protected String mDevId;
    protected String mSubDevId;
    protected String mProdtCode;
    /**
     * productCode selects the product record whose configuration decides which options are shown.
     */
    private String productCode;
    /**
     * mExprInfoList is the incoming condition list and is only read. mNewExprInfoList is replaced
     * on every finish tap, and it is the list that gets posted.
     */
    private List<ExprInfo> mExprInfoList;
    private List<ExprInfo> mNewExprInfoList;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ipcc_automation;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mProdtCode = intent.getStringExtra("prodt_code");
        productCode = intent.getStringExtra("product_code");
        mExprInfoList = (List<ExprInfo>) intent.getSerializableExtra( "automation_exprInfo");
        // For the "automation_new" action, the first item's sub-device id is taken as is.
        // Otherwise only the part before the first underscore is kept, so "abc_52" becomes "abc".
        if ("automation_new".equals(intent.getAction())) {
            mDevId = mExprInfoList.get(0).getDeviceId();
            mSubDevId = mExprInfoList.get(0).getSubDeviceId();
        } else {
            mSubDevId = mExprInfoList.get(0).getSubDeviceId().split("_")[0];
            mDevId = mExprInfoList.get(0).getDeviceId();
        }
        initDataToView();
        setActionBarFun();
    }

    /**
     * Sets the title and a finish button whose click builds and delivers the result. If the user
     * leaves another way, this class sends nothing.
     */
    private void setActionBarFun() {
        actionBar.setTitleRes(R.string.prodt_name_IPCC);
        actionBar.setRightButtonTextColor(R.color.app_theme_color);
        actionBar.setRightButtonResource(R.drawable.icon_finish);
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt from the current check states on each tap, so unticking an
                // option drops its condition even if it came in with the intent.
                packagingData();
                // If no option is checked, the user gets a prompt and the screen stays open.
                if (mNewExprInfoList.size() == 0) {
                    ToastUtil.showToast(R.string.activity_new_automation_add_condition);
                    return;
                }
                Intent i = new Intent();
                AutomationDataEvent automationDataEvent = new AutomationDataEvent();
                // An earlier sticky AutomationDataEvent is removed only when a subscriber for that
                // type is registered. postSticky below stores the new event as the latest of its
                // class, so subscribers that register later still receive it.
                if (EventBus.getDefault().hasSubscriberForEvent(AutomationDataEvent.class)) {
                    EventBus.getDefault().removeStickyEvent(AutomationDataEvent.class);
                }
                automationDataEvent.setAction(getIntent().getAction());
                automationDataEvent.setExprInfoList(mNewExprInfoList);
                automationDataEvent.setDateType(AutomationDataEvent.DeviceCondition);
                EventBus.getDefault().postSticky(automationDataEvent);
                KLog.e("mNewExprInfoList set " + new Gson().toJson(mNewExprInfoList));
                // The result intent carries no extras. The data travels only through the sticky
                // event.
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }

    private void initDataToView() {
        // If no product matches productCode, the method returns before setting any visibility or
        // check, so every option stays as the layout defines it.
        ProductBean productBean = ProductBeanManager.queryCodeByProduct(productCode);
        if (productBean == null){
            return;
        }
        // Only the first configuration entry is read. A flag equal to 1 shows its option, and any
        // other value hides it.
        IPCCBean.ConfBean conf = ConfigParseUtil.parsDeviceConfList(productBean.getProductCodeConf())[0].getConf();
        //运动检测
        if (conf.getMotion_detect() == 1) {
            moveCheck.setVisibility(View.VISIBLE);
        }else {
            moveCheck.setVisibility(View.GONE);
        }

        //声音检测
        if (conf.getVoice_detect() == 1) {
            voiceCheck.setVisibility(View.VISIBLE);
        }else {
            voiceCheck.setVisibility(View.GONE);
        }

        //人员侦测
        if (conf.getHuman_detect() == 1) {
            peopleCheck.setVisibility(View.VISIBLE);
        }else {
            peopleCheck.setVisibility(View.GONE);
        }

        //婴儿哭声检测
        if (conf.getCry_detect() == 1) {
            cryDetect.setVisibility(View.VISIBLE);
        }else {
            cryDetect.setVisibility(View.GONE);
        }

        // The body infrared option appears when either of the two configuration flags is 1.
        if (conf.getHuman_body_infrared() == 1||conf.getBody_induction() == 1) {
            bodyInfrared.setVisibility(View.VISIBLE);
        }else {
            bodyInfrared.setVisibility(View.GONE);
        }

        if (conf.getFace_detect() == 1){
            faceDetect.setVisibility(View.VISIBLE);
        }else {
            faceDetect.setVisibility(View.GONE);
        }

        // Restores checks from the incoming list. Each item ticks at most one option: the first
        // suffix it contains, in the order 52, 53, 65, 67, 109, 111. An item with none of these
        // ticks nothing.
        for (ExprInfo exprInfo : mExprInfoList) {
            //运动检测
            if (exprInfo.getSubDeviceId().contains(IPC_AUTOMATION_52)) {
                moveCheck.setChecked(true);
                continue;
            }

            //声音检测
            if (exprInfo.getSubDeviceId().contains(IPC_AUTOMATION_53)) {
                voiceCheck.setChecked(true);
                continue;
            }

            //人员侦测
            if (exprInfo.getSubDeviceId().contains(IPC_AUTOMATION_65)) {
                peopleCheck.setChecked(true);
                continue;
            }

            //婴儿哭声检测
            if (exprInfo.getSubDeviceId().contains(IPC_AUTOMATION_67)) {
                cryDetect.setChecked(true);
                continue;
            }

            //人体红外
            if (exprInfo.getSubDeviceId().contains(IPC_AUTOMATION_109)) {
                bodyInfrared.setChecked(true);
                continue;
            }

            //人脸检测
            if (exprInfo.getSubDeviceId().contains(IPC_AUTOMATION_111)) {
                faceDetect.setChecked(true);
            }
        }
    }

    /**
     * Each checked option adds one item with the same device id, item type 1, index 0, class 1,
     * operator "==" and value 1; the items differ only in the sub-device suffix. Items come out in
     * the fixed order of the checks below, whatever the incoming order was.
     */
    private void packagingData() {
        mNewExprInfoList = new ArrayList<>();
        //运动检测
        if (moveCheck.isChecked()) {
            ExprInfo.Builder builder = ExprInfo.newBuilder();
            builder.setDeviceId(mDevId);
            builder.setItemType(1);
            builder.setItemIndex(0);
            builder.setClass_(1);
            builder.setExpr("==");
            // With mSubDevId "abc" this gives "abc_52", which initView splits back to "abc" when
            // the screen is reopened without the new action.
            builder.setSubDeviceId(mSubDevId + IPC_AUTOMATION_52);
            builder.setValue(1);
            mNewExprInfoList.add(builder.build());
        }

        //声音检测
        if (voiceCheck.isChecked()) {
            ExprInfo.Builder builder = ExprInfo.newBuilder();
            builder.setDeviceId(mDevId);
            builder.setItemType(1);
            builder.setItemIndex(0);
            builder.setClass_(1);
            builder.setExpr("==");
            builder.setSubDeviceId(mSubDevId + IPC_AUTOMATION_53);
            builder.setValue(1);
            mNewExprInfoList.add(builder.build());
        }

        //人员侦测
        if (peopleCheck.isChecked()) {
            ExprInfo.Builder builder = ExprInfo.newBuilder();
            builder.setDeviceId(mDevId);
            builder.setItemType(1);
            builder.setItemIndex(0);
            builder.setClass_(1);
            builder.setExpr("==");
            builder.setSubDeviceId(mSubDevId + IPC_AUTOMATION_65);
            builder.setValue(1);
            mNewExprInfoList.add(builder.build());
        }

        //婴儿哭声检测
        if (cryDetect.isChecked()) {
            ExprInfo.Builder builder = ExprInfo.newBuilder();
            builder.setDeviceId(mDevId);
            builder.setItemType(1);
            builder.setItemIndex(0);
            builder.setClass_(1);
            builder.setExpr("==");
            builder.setSubDeviceId(mSubDevId + IPC_AUTOMATION_67);
            builder.setValue(1);
            mNewExprInfoList.add(builder.build());
        }

        //人体红外
        if (bodyInfrared.isChecked()) {
            ExprInfo.Builder builder = ExprInfo.newBuilder();
            builder.setDeviceId(mDevId);
            builder.setItemType(1);
            builder.setItemIndex(0);
            builder.setClass_(1);
            builder.setExpr("==");
            builder.setSubDeviceId(mSubDevId + IPC_AUTOMATION_109);
            builder.setValue(1);
            mNewExprInfoList.add(builder.build());
        }

        //人脸检测
        if (faceDetect.isChecked()) {
            ExprInfo.Builder builder = ExprInfo.newBuilder();
            builder.setDeviceId(mDevId);
            builder.setItemType(1);
            builder.setItemIndex(0);
            builder.setClass_(1);
            builder.setExpr("==");
            builder.setSubDeviceId(mSubDevId + IPC_AUTOMATION_111);
            builder.setValue(1);
            mNewExprInfoList.add(builder.build());
        }
    }

    @Override
    protected void initPresenterData() {
        // The presenter is created with this activity as its view.
        mPresenter = new IPCCAutomationPresenter(this);
    }
}
