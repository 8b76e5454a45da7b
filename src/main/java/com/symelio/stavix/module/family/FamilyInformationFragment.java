/*
 * Shows one family's name, address, room count and, in some builds, an SOS row, and opens the
 * screens that edit or list them. updateData takes the family id, role and confirm state from a
 * Bundle, then refreshData sets which rows show an arrow and, while FamilyMemberActivity's static
 * FAMILY_INFO_UPDATE flag is set, clears it and asks the presenter for the house and its areas.
 * The two results fill the rows and keep the first HouseInfo in mHouseInfo, which the click
 * handler and showFamilyQrCode read. onResume refreshes again only while that flag is set.
 */
package com.symelio.stavix.module.family;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.module.family.util.FamilyUtil;
import com.symelio.stavix.module.ipcsettings.IPCChangeNameActivity;
import com.symelio.stavix.utils.CompanyUtil;
import com.symelio.stavix.utils.QrCodeAsyncTask;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.SettingItemView;

import de.hdodenhof.circleimageview.CircleImageView;

import garrovex.houseList.HouseInfo;
import garrovex.housearealist.AreaInfo;

import java.util.List;

public class FamilyInformationFragment extends BaseFragment<FamilyInformationPresenter> implements IFamilyInformationView {
    @BindView(R.id.activity_family_info_name)
    SettingItemView familyInfoName;
    @BindView(R.id.activity_family_info_rooms)
    SettingItemView familyInfoRooms;
    @BindView(R.id.activity_family_info_address)
    SettingItemView familyInfoAddress;
    @BindView(R.id.activity_family_info_sos_button)
    SettingItemView familyInfoSos;
    /**
     * Read from the "familyId" entry; refreshData skips the fetch while it is empty.
     */
    private String houseId;
    /**
     * 0 makes name and address read-only: refreshData hides their arrows and onViewClicked ignores
     * their taps.
     */
    private int role;
    /**
     * Null until getHouseListResult succeeds with a non-empty list; room and SOS taps do nothing
     * before that.
     */
    private HouseInfo mHouseInfo;
    private int isConfirm;
    private String familyName;

    @Override
    protected void initView() {
        // With isDMCorNGM the rooms row gives way to the SOS row; otherwise the SOS row is hidden
        // and the address row loses its divider.
        if (CompanyUtil.isDMCorNGM()) {
            familyInfoRooms.setVisibility(View.GONE);
            familyInfoSos.setVisibility(View.VISIBLE);
        } else {
            familyInfoSos.setVisibility(View.GONE);
            familyInfoAddress.setDividerShow(false);
        }
    }

    public void updateData(Bundle bundle) {
        houseId = bundle.getString("familyId");
        role = bundle.getInt("role", 0);
        isConfirm = bundle.getInt("IsConfirm", 0);
        familyName = bundle.getString("familyName");
        // Setting the flag before refreshData forces a new fetch even for a family that was loaded
        // before.
        FamilyMemberActivity.FAMILY_INFO_UPDATE = true;
        refreshData();
    }

    private void refreshData() {
        if (role == 0) {
            familyInfoName.setRightIconShow(false);
            familyInfoAddress.setRightIconShow(false);
        } else {
            familyInfoName.setRightIconShow(true);
            familyInfoAddress.setRightIconShow(true);
        }
        //此处判断是否是未加入家庭
        if (FamilyUtil.notInFamilyCheck(isConfirm)) {
            familyInfoRooms.setRightIconShow(false);
        } else {
            familyInfoRooms.setRightIconShow(true);
        }
        // The flag is cleared before the requests start, so a following onResume does not repeat
        // them.
        if (FamilyMemberActivity.FAMILY_INFO_UPDATE && ObjUtil.notEmpty(houseId)) {
            FamilyMemberActivity.FAMILY_INFO_UPDATE = false;
            // One waiting dialog covers two requests; both result callbacks call
            // dismissWaitingDialog, so the first reply to arrive closes it.
            showWaitingDialog();
            mPresenter.getHouseList(houseId);
            mPresenter.getHouseAreaList(houseId);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_family_info;
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new FamilyInformationPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (FamilyMemberActivity.FAMILY_INFO_UPDATE) {
            refreshData();
        }
    }

    @OnClick({R.id.activity_family_info_name, R.id.activity_family_info_rooms, R.id.activity_family_info_address, R.id.activity_family_info_sos_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_family_info_name:
                // fall down
            case R.id.activity_family_info_address:
                if (role == 0) {
                    return;
                }
                // Name and address share one edit screen; the intent action tells it which field
                // to change, and the loaded HouseInfo goes along as an extra.
                String action = view.getId() == R.id.activity_family_info_address ? "modify_address" : "modify_name";
                Intent intent = new Intent(mActivity, IPCChangeNameActivity.class);
                intent.setAction(action);
                intent.putExtra("houseInfo", mHouseInfo);
                startActivity(intent);
                break;
            case R.id.activity_family_info_rooms:
                //判断是否是未加入家庭
                if (FamilyUtil.notInFamilyCheck(isConfirm)) {
                    return;
                }
                if (mHouseInfo != null) {
                    Intent intents = new Intent(mActivity, FamilyAreaListActivity.class);
                    intents.putExtra("familyName", familyName);
                    intents.putExtra("familyId", houseId);
                    intents.putExtra("role", role);
                    intents.setAction("viewFamily");
                    startActivity(intents);
                }

                break;
            case R.id.activity_family_info_sos_button:
                if (mHouseInfo != null) {
                    Intent sosIntent = new Intent(mActivity, SosButtonListActivity.class);
                    // The id comes from the loaded HouseInfo, not from the houseId field.
                    sosIntent.putExtra("familyId", mHouseInfo.getHouseGuid());
                    sosIntent.putExtra("role", role);
                    startActivity(sosIntent);
                }
                break;
        }
    }

    /**
     * Needs mHouseInfo to be set, since it reads the house name and id without a check. The dialog
     * is shown first, and the QR image for "house**" plus the house id is put into it when the
     * task delivers its bitmap.
     */
    public void showFamilyQrCode() {
        RelativeLayout dialog_layout = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.dialog_personal_carte, null);
        CircleImageView dialog_message = (CircleImageView) dialog_layout.findViewById(R.id.dialog_user_icon);
        TextView dialog_name = (TextView) dialog_layout.findViewById(R.id.dialog_user_name);
        TextView dialog_tittle = (TextView) dialog_layout.findViewById(R.id.scan_to_add_friend);
        dialog_tittle.setText(R.string.scan_enter_family);
        View layoutuid = dialog_layout.findViewById(R.id.mk_user_uid_layout);
        layoutuid.setVisibility(View.GONE);
        final ImageView dialog_image = (ImageView) dialog_layout.findViewById(R.id.dialog_user_image);
        CustomDialog customDialog = new CustomDialog(mActivity, dialog_layout, R.style.MyDialog);
        dialog_message.setImageResource(R.drawable.ic_family_n);
        dialog_name.setText(mHouseInfo.getHouseName());
        customDialog.show();
        new QrCodeAsyncTask("house**" + mHouseInfo.getHouseGuid(), new QrCodeAsyncTask.OnQrCodeTaskListener() {
            @Override
            public void bitmap(Bitmap bitmap) {
                dialog_image.setImageBitmap(bitmap);
            }
        }).execute();
    }

    @Override
    public void getHouseListResult(long errCode, List<HouseInfo> houseInfoList) {
        dismissWaitingDialog();
        if (errCode == MkIot.RESPONSE_SUCCESS) {
            // unbind sets the bound views to null, so this check drops a reply that arrives after
            // the view is gone.
            if (familyInfoName != null) {
                if (houseInfoList != null && houseInfoList.size() > 0) {
                    // Only the first house in the list is used. Its name also becomes the member
                    // screen's title, so a renamed house shows its new name there.
                    mHouseInfo = houseInfoList.get(0);
                    familyInfoName.setSubtitle(mHouseInfo.getHouseName());
                    FamilyMemberActivity.FAMILY_MEMBER_TITLE = mHouseInfo.getHouseName();
                    ((FamilyMemberActivity) mActivity).actionBar.setTitleText(FamilyMemberActivity.FAMILY_MEMBER_TITLE);
                    familyInfoAddress.setSubtitle(mHouseInfo.getAddrName());
                }
            }
        } else {
            showErrorToast(errCode);
        }
    }

    @Override
    public void getHouseAreaListResult(long errCode, List<AreaInfo> houseAreaInfos) {
        dismissWaitingDialog();
        if (errCode == MkIot.RESPONSE_SUCCESS) {
            if (familyInfoRooms != null) {
                if (houseAreaInfos != null) {
                    String string = getString(R.string.activity_family_info_room_number);
                    // "XXXX" is replaced by the list size minus one plus a space; for example four
                    // areas give "3 ".
                    String replace = string.replace("XXXX", (houseAreaInfos.size() - 1) + " ");
                    familyInfoRooms.setSubtitle(replace);
                }
            }
        } else {
            showErrorToast(errCode);
        }
    }
}
