/*
 * Lets the user test the code groups of one brand against an infrared device. initView reads the
 * Brand and device ids from the intent and builds one GroupSchemaFragment page and one GroupBean
 * for each id in the brand's comma-separated groupList. The selected page index is kept in
 * currentCount. Pages call controllerDevice, which sends a test command for the selected group
 * through MatchingModePresenter, and the result returns in deviceRunIOTCmdResult. The program
 * button opens the AC or normal remote controller screen for that group, and the arrow buttons
 * move between pages.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic.matchingmode;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.Brand;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.CONTROL_DEVICE_TYPE;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.controller.ACRemoteControllerActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.cuic.controller.NormalRemoteControllerActivity;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.remotecontroller.CONTROLLER_MODE;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MatchingModeActivity extends BaseActionBarActivity<MatchingModePresenter>
        implements IMatchingModeView {
    @BindView(R.id.hint_txt)
    TextView mHintTxt;
    @BindView(R.id.program_btn)
    Button mProgramBtn;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.left_btn)
    ImageView mLeftBtn;
    @BindView(R.id.right_btn)
    ImageView mRightBtn;

    private List<Fragment> mFragmentList;
    private Brand bean;
    /**
     * Index of the selected page, updated by onPageSelected. It indexes both groupBeans and
     * mFragmentList, which hold matching entries at the same positions.
     */
    private int currentCount = 0;
    private List<MatchingModeActivity.GroupBean> groupBeans;
    private GroupBean groupBean;
    private String mDevId;
    private String mSubDevId;
    private String mDevName;
    private int mDevOwnerType;
    private int userId;

    @OnClick(R.id.left_btn)
    public void onMLeftBtnClicked() {
        // Clamped at 0: from page 3 it goes to 2, and from page 0 it stays on 0.
        mViewpager.setCurrentItem(currentCount - 1 > 0 ? currentCount - 1 : 0);
    }

    @OnClick(R.id.right_btn)
    public void onMRightBtnClicked() {
        // Clamped at the last page: with 4 pages it goes from 1 to 2, and from 2 or 3 it goes to
        // 3.
        mViewpager.setCurrentItem(currentCount + 1 < mFragmentList.size() - 1 ? currentCount + 1 : mFragmentList.size() - 1);
    }

    @Override
    protected void initView() {

        bean = (Brand) getIntent().getSerializableExtra("bean");
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mDevName = getIntent().getStringExtra("DEVICE_NAME");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        mDevOwnerType = getIntent().getIntExtra("DEVICE_OWNER_TYPE", 0);
        userId = SharedPreferenceUtil.getInt("USERINFO_SFDDER",
                "USR_ID", 0);
        // initDevType reads bean.type, so it must run after bean is read; a missing "bean" extra
        // ends in a NullPointerException here.
        initDevType();
        mFragmentList = new ArrayList<>();
        groupBeans = new ArrayList<>();
        KLog.e("dev MatchingModeActivity:" + mDevId + ", mDevName:" + mDevName + ", mSubDevId:" + mSubDevId + ", mDevOwnerType:" + mDevOwnerType + ", userId:" + userId);

        // Each id must parse as an int or parseInt throws. For "12,40,7" three pages are made,
        // named schema_name followed by 1, 2 and 3, with groups 12, 40 and 7.
        String[] groupIds = bean.groupList.split(",");
        for (int i = 0; i < groupIds.length; i++) {
            GroupBean groupBean = new GroupBean();
            String groupId = groupIds[i];
            groupBean.setBrandName(bean.name);
            groupBean.setCurrentGroup(Integer.parseInt(groupId));
            groupBean.setSchemaName(getString(R.string.schema_name) + (i + 1));
            groupBean.setDeviceType(bean.type);
            Fragment fragment = GroupSchemaFragment.newInstance(groupBean, mDevId, mSubDevId, bean.type, mDevOwnerType);
            groupBeans.add(groupBean);
            mFragmentList.add(fragment);
        }
        mViewpager.setCurrentItem(0);
        mViewpager.setAdapter(new MatchPlanAdapter(getSupportFragmentManager(), mFragmentList));
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                KLog.d("position:" + position);
                // Setting open to 1 on a page change makes the first ARC send on the new page
                // write 0 in the toggle byte.
                currentCount = position;
                open = 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Toggle state for the ARC payload. Each ARC send flips it and writes the flipped value, so
     * starting from 0 the sends write 1, 0, 1 and so on.
     */
    private int open = 0;

    /**
     * 发送红外转发的 控制指令
     */
    public void controllerDevice() {
        // Reads the bean at currentCount, so the command goes to the selected page's group; with
        // an empty groupBeans the get throws.
        groupBean = groupBeans.get(currentCount);
        // If mPresenter or groupBean is null, nothing is sent and the error toast for "-1" appears
        // instead.
        if (mPresenter != null && groupBean != null) {
            ArrayList<Integer> devTag = new ArrayList<>();
            byte[] mPayload = null;
            int mEvent = 201;
            // ARC sends event 202 with the group as its only tag and a 14-byte payload. Other
            // types send event 201 with no payload and the tags type value, group and 2.
            if (bean.type == CONTROL_DEVICE_TYPE.ARC) {
                devTag.add(groupBean.getCurrentGroup());
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int min = calendar.get(Calendar.MINUTE);
                // Hour and minute come from the device clock at send time. The flip of open
                // happens inside the array expression, so every ARC send changes it.
                mPayload = new byte[]{0, 9, 0, 0, 0, 0, (byte) hour, 0, 0, 1
                        , (byte) (open == 1 ? (open = 0) : (open = 1))
                        , 0, 0, (byte) min};
                mEvent = 202;
            } else {
                devTag.add(groupBean.getDeviceType().getValue());
                devTag.add(groupBean.getCurrentGroup());
                devTag.add(2);
            }
            mPresenter.sendIotCommand(mEvent, mDevId, mSubDevId, mPayload, devTag);
        } else
            showErrorToast("-1");
    }

    /**
     * Chooses the device label by bean.type and puts it in place of the XXXX placeholder in the
     * title and hint strings. ATV and CTV share one label; DVB, STB and any unlisted type share
     * another.
     */
    private void initDevType() {
        String zdy = "";
        switch (bean.type) {
            case ARC:
                zdy = getString(R.string.prodt_name_CAIR);
                break;
            case ATV:
            case CTV:
                zdy = getString(R.string.devices_type_tv);
                break;
            case AUX:
                zdy = getString(R.string.device_type_aux);
                break;
            case DVB:
            case STB:
                zdy = getString(R.string.device_type_tb);
                break;
            case DVD:
                zdy = getString(R.string.device_type_dvd);
                break;
            default:
                zdy = getString(R.string.device_type_tb);
                break;
        }
        actionBar.setTitleText(getString(R.string.cuci_add_device_title).replace("XXXX", zdy));
        mHintTxt.setText(getString(R.string.cuci_hint_txt).replace("XXXX", zdy));
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new MatchingModePresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_matching_mode;
    }

    /**
     * Opens the ARC or the normal remote controller screen in CONTROL_UP mode. It passes the
     * selected page's group as a string, its brand name, both device ids, the CUIC product name
     * and the owner type.
     */
    @OnClick(R.id.program_btn)
    public void onViewClicked() {
        switch (bean.type) {
            case ARC:
                ACRemoteControllerActivity.startACRemoteControllerActivity(this, CONTROLLER_MODE.CONTROL_UP, bean.type
                        , groupBeans.get(currentCount).currentGroup + "", groupBeans.get(currentCount).brandName, mDevId,mSubDevId
                        , getString(R.string.prodt_name_CUIC), mDevOwnerType);
                break;
            default:
                NormalRemoteControllerActivity.startNormalRemoteControllerActivity(this, CONTROLLER_MODE.CONTROL_UP, bean.type
                        , groupBeans.get(currentCount).currentGroup + "", groupBeans.get(currentCount).brandName, mDevId,mSubDevId
                        , getString(R.string.prodt_name_CUIC), mDevOwnerType);
                break;
        }


    }

    /**
     * One group per page, filled in initView. onViewClicked reads its fields directly, while
     * newInstance and controllerDevice use the getters. As an inner class, each instance holds a
     * reference to the activity.
     */
    class GroupBean {
        String brandName;
        int currentGroup;
        String schemaName;
        CONTROL_DEVICE_TYPE deviceType;

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public int getCurrentGroup() {
            return currentGroup;
        }

        public void setCurrentGroup(int currentGroup) {
            this.currentGroup = currentGroup;
        }

        public String getSchemaName() {
            return schemaName;
        }

        public void setSchemaName(String schemaName) {
            this.schemaName = schemaName;
        }

        public CONTROL_DEVICE_TYPE getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(CONTROL_DEVICE_TYPE deviceType) {
            this.deviceType = deviceType;
        }

        @Override
        public String toString() {
            return "GroupBean{" +
                    "brandName='" + brandName + '\'' +
                    ", currentGroup=" + currentGroup +
                    ", schemaName='" + schemaName + '\'' +
                    ", deviceType=" + deviceType +
                    '}';
        }
    }

    /**
     * IMatchingModeView callback for a sent command: success shows a done toast, and any other
     * code shows the error toast for that code.
     */
    @Override
    public void deviceRunIOTCmdResult(long resultCode) {
        KLog.e("deviceRunIOTCmdResult   :" + resultCode);
        if (resultCode == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(R.string.activity_family_member_do_suc);
        } else {
            showErrorToast(resultCode);
        }
    }
}
