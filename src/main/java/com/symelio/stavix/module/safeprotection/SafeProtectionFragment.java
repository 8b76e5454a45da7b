/*
 * Shows and changes a house's security arming mode: in-house (1), away (2) or disarmed (3). The
 * host passes the house id, family name and role through setDatas. Each onResume asks
 * SafeProtectionPresenter for the current status, and getHouseSecuStatusResult repaints the screen
 * through setSafeModel and records the value in defaultType. A tap repaints at once and then sends
 * the new mode. setHouseSecuStatusResult repaints defaultType if that set fails, and in every case
 * fetches the status again so the screen ends on the server's value.
 */
package com.symelio.stavix.module.safeprotection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.widget.VrActionBar;

import jalriro.housesecustatusget.HouseSecuStatusGetResponse;

public class SafeProtectionFragment
        extends BaseFragment<SafeProtectionPresenter>
        implements ISafeProtectionView {
    /** 标题栏 */
    @BindView(R.id.fragment_safe_protection_action_bar)
    VrActionBar actionBar;
    /** 背景 */
    @BindView(R.id.fragment_safe_protection_bg_view)
    ImageView bgView;
    /** 在家布防图标 */
    @BindView(R.id.fragment_safe_protection_safe_in_house_image)
    ImageView inHouseImage;
    /** 在家布防文字 */
    @BindView(R.id.fragment_safe_protection_safe_in_house_text)
    TextView inHouseText;
    /** 离家布防图标 */
    @BindView(R.id.fragment_safe_protection_safe_out_door_image)
    ImageView outDoorImage;
    /** 离家布防文字 */
    @BindView(R.id.fragment_safe_protection_safe_out_door_text)
    TextView outDoorText;
    /** 撤消布防图标 */
    @BindView(R.id.fragment_safe_protection_safe_cancel_image)
    ImageView cancelImage;
    /** 撤消布防文本 */
    @BindView(R.id.fragment_safe_protection_safe_cancel_text)
    TextView cancelText;

    /** 显示布防模式 */
    @BindView(R.id.fragment_safe_protection_safe_image)
    ImageView safeImage;
    /** 显示布防模式 */
    @BindView(R.id.fragment_safe_protection_safe_type_text)
    TextView safeTypeText;


    /** 默认布防类型 */
    private int defaultType = 3;

    /**
     * Filled only by setDatas and null until then; it is sent as-is with every status request and
     * passed to the settings screen.
     */
    private String houseId;
    private String familyName;
    /**
     * Only the value 1 opens the settings screen; any other value shows an error toast instead.
     */
    private int role;

    /**
     * Puts params in the argument bundle under "ARGS"; the house id, family name and role that the
     * requests use come only from setDatas.
     */
    public static Fragment newInstance(String params) {
        Bundle args = new Bundle();
        args.putString("ARGS", params);
        SafeProtectionFragment fragment = new SafeProtectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Call this before the fragment resumes, because onResume sends houseId with the first status
     * request.
     */
    public void setDatas(String houseId, String familyName, int role) {
        this.houseId = houseId;
        this.familyName = familyName;
        this.role = role;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_safe_protection;
    }

    @Override
    protected void initView() {
        /* 标题栏 */
        actionBar.setTitleText(getString(R.string.activity_main_security_protection));
        /* 标题栏透明 */
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.NONE_ICON);
        // The transparent bar and white title let the full-screen background drawn by bgView show
        // through behind the title.
        actionBar.setBackgroundColorResource(R.color.transparent);
        actionBar.setTitleColorResource(R.color.color_white);
        /* 标题栏设置按钮 */
        actionBar.setRightButtonResource(R.drawable.icon_setting_w);
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The settings screen receives the same id, name and role as extras, under the
                // keys that SafeProtectionMessageActivity reads back.
                if (1 == role) {
                    Intent intent = new Intent(mActivity, SafeProtectionSettingsActivity.class);
                    intent.putExtra("familyId", houseId);
                    intent.putExtra("familyName", familyName);
                    intent.putExtra("role", role);
                    startActivity(intent);
                } else {
                    // Roles other than 1 get an error toast keyed by the string "7" instead of
                    // navigation.
                    showErrorToast("7");
                }
            }
        });
        /* 默认是撤消布防 */
        setSafeModel(3);
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new SafeProtectionPresenter(this);
    }

    @Override
    public void onResume() {
        // Fetching on every resume refreshes the mode after the user returns from the settings
        // screen or from another app.
        super.onResume();
        /* 获取当前布防状态 */
        mPresenter.getHouseSecuStatus(houseId);
    }

    @Override
    protected boolean getStatusBarDark() {
        return false;
    }

    @OnClick({R.id.fragment_safe_protection_safe_in_house_image,
            R.id.fragment_safe_protection_safe_in_house_text,
            R.id.fragment_safe_protection_safe_out_door_image,
            R.id.fragment_safe_protection_safe_out_door_text,
            R.id.fragment_safe_protection_safe_cancel_image,
            R.id.fragment_safe_protection_safe_cancel_text,})
    public void onViewClicked(View view) {
        // The image and the text of each option map to the same mode. The screen is repainted
        // before the request goes out, so the tap shows at once; setHouseSecuStatusResult undoes
        // it on failure.
        switch (view.getId()) {
        /* 在家布防 */
        case R.id.fragment_safe_protection_safe_in_house_image:
        case R.id.fragment_safe_protection_safe_in_house_text:
            setSafeModel(1);
            mPresenter.setHouseSecuStatus(houseId,1);
            break;
        /* 离家布防 */
        case R.id.fragment_safe_protection_safe_out_door_image:
        case R.id.fragment_safe_protection_safe_out_door_text:
            setSafeModel(2);
            mPresenter.setHouseSecuStatus(houseId,2);
            break;
        /* 撤消布防 */
        case R.id.fragment_safe_protection_safe_cancel_image:
        case R.id.fragment_safe_protection_safe_cancel_text:
            setSafeModel(3);
            mPresenter.setHouseSecuStatus(houseId,3);
            break;
        }
    }

    /**
     * Repaints every view for one mode: the chosen option gets the theme colour and its
     * highlighted icon, and the other two turn gray. Values other than 1, 2 or 3 match no case and
     * leave the screen as it was. For example, a status of 2 highlights the away option and loads
     * R.drawable.lijia into safeImage.
     */
    private void setSafeModel(int securityType) {
        switch (securityType) {
        /* 在家布防 */
        case 1:
            safeTypeText.setText(R.string.fragment_is_safe_protecting);
            inHouseText.setTextColor(getResources().getColor(R.color.app_theme_color));
            inHouseImage.setImageResource(R.drawable.ic_zaijia_h);
            outDoorText.setTextColor(getResources().getColor(R.color.text_gray));
            outDoorImage.setImageResource(R.drawable.ic_lijia_n);
            cancelText.setTextColor(getResources().getColor(R.color.text_gray));
            cancelImage.setImageResource(R.drawable.ic_chefang_n);
            // The two armed modes load their image with the RESOURCE disk cache strategy; the
            // disarmed case loads its image without that setting.
            Glide.with(this).load(R.drawable.zaijia).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(safeImage);
            // The background colour is the same in all three cases; only the icons, colours,
            // status text and safeImage differ.
            bgView.setImageResource(R.color.safe_protection_bg);
            break;
        /* 离家布防 */
        case 2:
            safeTypeText.setText(R.string.fragment_is_safe_protecting);
            inHouseText.setTextColor(getResources().getColor(R.color.text_gray));
            inHouseImage.setImageResource(R.drawable.ic_zaijia_n);
            outDoorText.setTextColor(getResources().getColor(R.color.app_theme_color));
            outDoorImage.setImageResource(R.drawable.ic_lijia_h);
            cancelText.setTextColor(getResources().getColor(R.color.text_gray));
            cancelImage.setImageResource(R.drawable.ic_chefang_n);
            Glide.with(this).load(R.drawable.lijia).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(safeImage);
            bgView.setImageResource(R.color.safe_protection_bg);
            break;
        /* 撤消布防 */
        case 3:
            safeTypeText.setText(R.string.fragment_is_not_safe_protecting);
            inHouseText.setTextColor(getResources().getColor(R.color.text_gray));
            inHouseImage.setImageResource(R.drawable.ic_zaijia_n);
            outDoorText.setTextColor(getResources().getColor(R.color.text_gray));
            outDoorImage.setImageResource(R.drawable.ic_lijia_n);
            cancelText.setTextColor(getResources().getColor(R.color.app_theme_color));
            cancelImage.setImageResource(R.drawable.ic_chefang_h);
            Glide.with(this).load(R.drawable.ic_zhunagtai).into(safeImage);
            bgView.setImageResource(R.color.safe_protection_bg);
            break;
        }
    }

    /**
     * 小区布防状态获取结果
     *
     * @param code 结果Code
     * @param object 返回数据
     */
    @Override
    public void getHouseSecuStatusResult(long code, HouseSecuStatusGetResponse object) {
        // On success an empty response is ignored, which leaves both the screen and defaultType
        // unchanged; on failure defaultType also keeps its last value.
        if (MkIot.RESPONSE_SUCCESS == code) {
            if (ObjUtil.isEmpty(object)) return;
            /* 记录当前布防状态 */
            defaultType = object.getStatus();
            /* 设置当前布防模式 */
            setSafeModel(object.getStatus());
        } else {
            showErrorToast(code);
        }
    }

    /**
     * 小区布防状态设置结果
     *
     * @param code 结果Code
     */
    @Override
    public void setHouseSecuStatusResult(long code) {
        // defaultType holds the last status read from the server, or 3 before any read, so a
        // failed set repaints that mode over the one shown on the tap.
        if (MkIot.RESPONSE_SUCCESS != code) {
            setSafeModel(defaultType);
            showErrorToast(code);
        }
        // This runs after a success too, so the screen and defaultType end on whatever the server
        // reports.
        mPresenter.getHouseSecuStatus(houseId);
    }

}
