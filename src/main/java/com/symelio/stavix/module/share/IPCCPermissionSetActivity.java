/*
 * Lets a user choose which permissions another user gets, either for one shared device, a list of
 * devices, or membership in a house, and sends the choice through the presenter. initView reads
 * the intent extras into fields that fix the mode, wires the finish button for managers and sets
 * up the list. initPresenterData then fills the list straight from resource arrays, or, for a
 * single device, only after the device detail request returns to getDeviceInfoAdvResult. Each
 * presenter callback shows a toast and closes the screen on success, or shows the error and keeps
 * the screen open. The house id, the action and the multi-device flag together decide which
 * request the finish button sends.
 */
package com.symelio.stavix.module.share;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.PullMessageEvent;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.ipcsettings.util.ConfigParseUtil;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.SpecialLineDivider;

import de.hdodenhof.circleimageview.CircleImageView;

import melderel.userattrget.UserAttr;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IPCCPermissionSetActivity extends BaseActionBarActivity<IPCCPermissionSetPresenter> implements IIPCCPermissionSetView {

    @BindView(R.id.activity_ipcc_permission_circle_image)
    CircleImageView userImage;
    @BindView(R.id.activity_ipcc_permission_user_name)
    TextView userName;
    @BindView(R.id.activity_ipcc_permission_recycler)
    RecyclerView mRecyclerView;

    private PermissionAdapter mAdapter;

    /**
     * Id of the user whose permissions are being set; 0 when the USR_ID extra is absent.
     */
    private int shareUserId;
    private String strDeviceId;

    private String mAction;
    private String mHouseId;

    /**
     * Device ids for a multi-device share; replaced from the intent only when the action is
     * action_share_dev_list, otherwise it stays an empty list.
     */
    private List<String> mDevIdList = new ArrayList<>();

    private boolean mIsShareMultiDevice = false;

    /**
     * True when a non-empty house id was passed; house-member requests are then used instead of
     * device-share requests, and this flag is checked first in both the click handler and
     * initPresenterData.
     */
    private boolean mIsShareFamilyUser = false;

    /**
     * Values compared against the intent action; INVITE_TYPE_APPLY makes the finish button confirm
     * an application and changes the success toast in inviteResult.
     */
    public static final String INVITE_TYPE_APPLY = "invite_apply";
    public static final String INVITE_TYPE_CONFIRM = "invite_confirm";
    /**
     * Permission ids already granted, read from the perm extra and used to preselect rows (or, for
     * non-managers, to choose which rows appear at all).
     */
    private List<Integer> permssions;

    /**
     * Builds and starts the intent that initView reads back, so the extra keys here must match the
     * ones read there; both lists are cast to Serializable, so they must be Serializable list
     * types.
     */
    public static void startPermissionSetActivity(Context context, int shareUserId, String houseId,
                                                  boolean bManager, String action, List<Integer> perms,
                                                  String deviceId, List<String> deviceIds) {
        Intent intent = new Intent(context, IPCCPermissionSetActivity.class);
        intent.putExtra("USR_ID", shareUserId);
        intent.putExtra("house_id", houseId);
        intent.putExtra("family_manager", bManager);
        intent.setAction(action);
        intent.putExtra("perm", (Serializable) perms);
        intent.putExtra("DEVICE_ID", deviceId);
        intent.putExtra("DEVICE_ID_LIST", (Serializable) deviceIds);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.activity_share_permission_title);

        shareUserId = getIntent().getIntExtra("USR_ID", 0);
        strDeviceId = getIntent().getStringExtra("DEVICE_ID");
        mHouseId = getIntent().getStringExtra("house_id");
        boolean bFamilyManager = getIntent().getBooleanExtra("family_manager", false);

        // Any non-empty house id puts the screen in house-member mode, whatever the action is.
        mIsShareFamilyUser = ObjUtil.notEmpty(mHouseId);

        mAction = getIntent().getAction();
        if ("action_share_dev_list".equals(mAction)) {
            mIsShareMultiDevice = true;
            mDevIdList = (List<String>) getIntent().getSerializableExtra("DEVICE_ID_LIST");
        }

        // setPermissionData iterates this list, so callers pass a list, possibly empty, in the
        // perm extra.
        permssions = (List<Integer>)getIntent().getSerializableExtra("perm");

        // Only managers get a finish button; without it no request is ever sent and the screen is
        // view-only.
        if (bFamilyManager) {
            actionBar.setRightButtonResource(R.drawable.icon_finish);
            actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order matters: house mode is tested before the action, and automation_edit
                    // is tested before the apply action or the multi-device flag. For example,
                    // automation_edit with a house id sets the member ACL rather than sending an
                    // invite. Every branch reads the current selection from mAdapter at the moment
                    // of the click.
                    if (mIsShareFamilyUser) {
                        if ("automation_edit".equals(mAction)) {
                            mPresenter.setFamilyUserAcl(mHouseId, shareUserId, mAdapter.getSelectedList());
                        } else if (INVITE_TYPE_APPLY.equals(mAction)) {
                            mPresenter.houseMemberApplyConfirm(mHouseId, shareUserId, true, mAdapter.getSelectedList());
                        } else {
                            mPresenter.houseMemberInvite(shareUserId, mHouseId, mAdapter.getSelectedList());
                        }
                    } else {
                        if ("automation_edit".equals(mAction)) {
                            mPresenter.userDeviceShareAclSet(strDeviceId, shareUserId, mAdapter.getSelectedList());
                        } else if (mIsShareMultiDevice) {
                            mPresenter.shareToUser(mDevIdList, shareUserId, mAdapter.getSelectedList());
                        } else {
                            mPresenter.shareToUser(strDeviceId, shareUserId, mAdapter.getSelectedList());
                        }
                    }
                }
            });
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The manager flag decides whether rows can be toggled and whether ungranted permissions
        // are shown at all.
        mAdapter = new PermissionAdapter(bFamilyManager);
        mRecyclerView.setAdapter(mAdapter);

        SpecialLineDivider itemDecoration = new SpecialLineDivider(
                ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null),
                getResources().getDimension(R.dimen.multi_item_dimen),
                getResources().getDimension(R.dimen.divider_padding),
                getResources().getDimension(R.dimen.divider_padding));
        // Draws a divider under the last row as well.
        itemDecoration.setDrawLastItem(true);

        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        //家庭成员发起修改权限时，若自己不是管理员则不能修改权限
        if ("automation_edit".equals(mAction) && mIsShareFamilyUser && !bFamilyManager) {
            // Clears the right button's text and listener so a non-manager house member editing
            // permissions cannot submit anything.
            actionBar.setRightButtonText("");
            actionBar.setOnRightButtonClickListner(null);
        }
    }

    @Override
    protected void initPresenterData() {
        // The presenter is created here, and the user info request fills the header through
        // userInfoResult.
        mPresenter = new IPCCPermissionSetPresenter(this);
        mPresenter.getUserInfo(shareUserId);

        // House and multi-device modes use fixed permission lists; the name and number arrays are
        // paired by index, so the number array must be at least as long as the name array.
        if (mIsShareFamilyUser) {
            String[] permArr = getResources().getStringArray(R.array.ipcc_permission_array);
            int[] permNum = getResources().getIntArray(R.array.ipcc_permission_num);

            List<PermissionBean> beans = new ArrayList<>();
            for (int i = 0; i < permArr.length; i++) {
                PermissionBean bean = new PermissionBean();
                bean.text = permArr[i];
                bean.perId = permNum[i];
                beans.add(bean);
            }
            //set data
            mAdapter.setPermissionData(permssions, beans);
        } else if (mIsShareMultiDevice) {
            String[] permArr = getResources().getStringArray(R.array.ipcc_permission_array_multi_share);
            int[] permNum = getResources().getIntArray(R.array.ipcc_permission_num_multi_share);

            List<PermissionBean> beans = new ArrayList<>();
            for (int i = 0; i < permArr.length; i++) {
                PermissionBean bean = new PermissionBean();
                bean.text = permArr[i];
                bean.perId = permNum[i];
                beans.add(bean);
            }
            //set data
            mAdapter.setPermissionData(permssions, beans);
        } else {
            // A single device needs its capabilities first; the list is filled later, in
            // getDeviceInfoAdvResult.
            mPresenter.getDeviceInfoAdv(strDeviceId);
        }
    }

    @Override
    public void userInfoResult(long errCode, List<UserAttr> userAttrs) {
        if (errCode == MkIot.RESPONSE_SUCCESS) {
            // An empty list leaves the header unchanged; only the first entry supplies the name
            // and picture.
            if (userAttrs.size() > 0) {
                userName.setText(AppUtil.getUserName(userAttrs.get(0)));
                AppUtil.showHeadImageNOCache(userAttrs.get(0).getPicUrl(), userImage);
            }
        } else {
            showErrorToast(errCode);
        }
    }

    @Override
    public void userDeviceShareAclSetResponse(long errCode) {
        if (errCode == MkIot.RESPONSE_SUCCESS) {
            // On success the ACL edit toasts and closes; any other code shows an error and leaves
            // the screen open so the user can retry.
            ToastUtil.showToast(R.string.str_edit_success);
            finish();
        } else {
            showErrorToast(errCode);
        }
    }

    @Override
    public void deviceShareResult(long errCode) {
        if (errCode == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(R.string.activity_family_member_do_suc);
            finish();
        } else {
            showErrorToast(errCode);
        }
    }

    @Override
    public void getDeviceInfoAdvResult(long errCode, UserDeviceDetailGetResponse response) {
        // Builds the rows from the device's capability config. Entry 0 of the resource arrays is
        // always added, and entries 1 to 6 are added only when the matching config field allows
        // it, so both arrays need at least seven entries in that order. For example, mic=1,
        // speaker=0, ptzctrl=2, psp=0, no cloud support and sdcard=1 give rows from indexes 0, 1,
        // 3 and 6.
        if (errCode == MkIot.RESPONSE_SUCCESS) {
            KLog.e("====response  :" + new Gson().toJson(response));
            String[] permArr = getResources().getStringArray(R.array.ipcc_permission_array);
            int[] permNum = getResources().getIntArray(R.array.ipcc_permission_num);

            List<PermissionBean> beans = new ArrayList<>();

            //---------------默认监控权限----------------
            PermissionBean bean = new PermissionBean();
            bean.text = permArr[0];
            bean.perId = permNum[0];
            beans.add(bean);

      /*
      麦克风权限：mic =1 支持，=0 不支持
      */
            String confs = response.getProductCodeConf();
            // Only the first parsed configuration is used, so the config must yield at least one
            // entry.
            IPCCBean.ConfBean confBean = ConfigParseUtil.parsDeviceConfList(confs)[0].getConf();

            if (confBean.getMic() == 1) {
                PermissionBean bean1 = new PermissionBean();
                bean1.text = permArr[1];
                bean1.perId = permNum[1];
                beans.add(bean1);
            }
      /*
      扬声器权限：speaker =1 支持，=0 不支持
      */
            if (confBean.getSpeaker() == 1) {
                PermissionBean bean1 = new PermissionBean();
                bean1.text = permArr[2];
                bean1.perId = permNum[2];
                beans.add(bean1);
            }

      /*
      云台控制权限：ptzctrl 不为 0 时增加”云台控制”项
      */
            if (confBean.getPtzctrl() != 0) {
                PermissionBean bean1 = new PermissionBean();
                bean1.text = permArr[3];
                bean1.perId = permNum[3];
                beans.add(bean1);
            }

      /*
        隐私保护权限：psp=1 支持，=0 不支持不显示
      */
            if (confBean.getPsp() == 1) {
                PermissionBean bean1 = new PermissionBean();
                bean1.text = permArr[4];
                bean1.perId = permNum[4];
                beans.add(bean1);
            }

      /*
        云录像权限：由 AppUtil.isSupportYun 判断
      */

            if (AppUtil.isSupportYun(confBean)) {
                PermissionBean bean1 = new PermissionBean();
                bean1.text = permArr[5];
                bean1.perId = permNum[5];
                beans.add(bean1);
            }

      /*
        存储权限：
        1. 摄像头 sdcard =1, 则支持
        2. NVR 设备，且 format_hd 不为 0
      */
            if (confBean.getSdcard() == 1 || (AppUtil.checkNvrDevice(response.getProdtCode(0),
                    ConfigParseUtil.parsDeviceConfList(confs)[0]) && confBean.getFormat_hd() != 0)) {
                // This storage row is added either for sdcard=1, or for a device that
                // checkNvrDevice accepts with a non-zero format_hd; the config string is parsed
                // again to pass its first entry to that check.
                PermissionBean bean1 = new PermissionBean();
                bean1.text = permArr[6];
                bean1.perId = permNum[6];
                beans.add(bean1);
            }

            //set data
            mAdapter.setPermissionData(permssions, beans);
        } else {
            showErrorToast(errCode);
        }
    }

    @Override
    public void setFamilyAclResult(long errCode) {
        if (errCode == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(R.string.activity_family_member_do_suc);
            finish();
        } else {
            showErrorToast(errCode);
        }
    }

    @Override
    public void inviteResult(long errCode) {
        // The waiting dialog is dismissed before the result is handled, and a sticky
        // PullMessageEvent is posted after either outcome.
        dismissWaitingDialog();
        if (errCode == MkIot.RESPONSE_SUCCESS) {
            // Both house-member paths end here: an application confirmation shows the apply-sent
            // text, an invitation shows the invite-sent text.
            ToastUtil.showToast(getString(INVITE_TYPE_APPLY.equals(mAction) ? R.string.add_family_apply_send : R.string.activity_family_member_invite_send));
            finish();
        } else {
            showErrorToast(errCode);
        }
        //通知拉取消息
        EventBus.getDefault().postSticky(new PullMessageEvent(14));
    }

    @Override
    protected int getLayoutResId() {
        // The layout must contain the three views that the binding class looks up by id.
        return R.layout.activity_ipcc_permission_set;
    }

}
