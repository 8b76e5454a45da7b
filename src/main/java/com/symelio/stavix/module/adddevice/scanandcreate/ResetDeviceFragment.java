/*
 * Shows the device-reset step of the add-device flow: a header image, a list of reset
 * instructions, and a next-step button. initView builds a clickable "refresh" span and the list
 * adapter. initPresenterData reads the bundle, fills the list from a '#'-separated string, and
 * uses the connection type to choose between showing a first-use tip and hiding the next-step
 * button. When the button is hidden, the second instruction row gets the refresh span, which asks
 * the hosting AddNewDeviceActivity's presenter to check the device's bind status. The next-step
 * button needs Wi-Fi and opens either the online-add screen or the deploy screen, depending on the
 * product code.
 */
package com.symelio.stavix.module.adddevice.scanandcreate;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.module.adddevice.PicBean;
import com.symelio.stavix.module.adddevice.scanandcreate.util.AddUtils;
import com.symelio.stavix.module.adddevice.scanandcreate.util.NET_TYPE;
import com.symelio.stavix.module.ipcsettings.config.SimplePaddingDecoration;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.NetworkUtil;
import com.symelio.stavix.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 重置设备页面
 */

public class ResetDeviceFragment extends BaseFragment {


    /**
     * Argument key for a boolean; when true, the first-use tip stays hidden for Wi-Fi connection
     * types.
     */
    public static final String HAS_LIGHT = "has_light";

    /**
     * Argument key for the reset steps, joined by '#'; for example "Press reset#Wait for blink"
     * gives two rows.
     */
    public static final String AddDescription = "description";
    @BindView(R.id.reset_device_image)
    ImageView mHeaderImageReset;
    @BindView(R.id.next_step_layout)
    TextView nextStep;
    @BindView(R.id.fragment_reset_device_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.reset_device_first_use_tip)
    TextView firstUseTip;
    private boolean hasLight;
    private String prodtCode;
    private ResetDescAdapter mAdapter;
    private SpannableString spStr;
    /**
     * Set only for connection types that are not Wi-Fi; convert reads it when each row is bound to
     * decide whether row 1 gets the refresh span.
     */
    private boolean addClick = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_reset_device;
    }

    @Override
    protected void initView() {
        // The span is built once and reused by setTextPartClick, and it covers the whole string
        // from index 0 to its length.
        spStr = new SpannableString(getResources().getString(R.string.activity_add_device_click_refresh));
        hasLight = getArguments().getBoolean(HAS_LIGHT);
        spStr.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the theme colour with an underline so it reads as tappable.
                ds.setColor(getResources().getColor(R.color.app_theme_color));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {

                // The waiting dialog is shown before the request; the presenter is given the
                // DEVICE_ID argument and an empty list.
                mActivity.showWaitingDialog();
                if (mActivity != null) {
                    ((AddNewDeviceActivity) mActivity).mPresenter.checkDeviceBindStatus(getArguments().getString("DEVICE_ID"), new ArrayList<>());
                }
            }
        }, 0, getResources().getString(R.string.activity_add_device_click_refresh).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAdapter = new ResetDescAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new SimplePaddingDecoration(mActivity, R.dimen.multi_item_10_dimen, android.R.color.transparent));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initPresenterData() {
        // mAdapter used below is the one created in initView.
        Bundle bundle = getArguments();
        if (bundle != null) {
            prodtCode = bundle.getString("prodt_code");
            String ds = bundle.getString(AddDescription);
            if (ds != null) {
                // String.split drops trailing empty parts, so "a#b#" gives two rows, and a string
                // without '#' gives one row.
                String steps[] = ds.split("#");
                List<String> descriptions = new ArrayList<>();
                Collections.addAll(descriptions, steps);
                mAdapter.setNewData(descriptions);
            }
            NET_TYPE nbi_code = (NET_TYPE) bundle.getSerializable(AddUtils.CONNECT_TYPE);
            // Without a connection type the method returns at this point, so the header image
            // below is not loaded.
            if (nbi_code == null) {
                ToastUtil.showToast("no nbi_code");
                return;
            }
            switch (nbi_code) {
                case WIFI_AP:
                case WIFI_AUDIO:
                case WIFI_SL:
                case WIFI:
                    // The tip appears only when the product is not an independent device and the
                    // device has no light.
                    if (!AppUtil.checkIndependentDevice(prodtCode) && !hasLight) {
                        firstUseTip.setVisibility(View.VISIBLE);
                    }
                    break;
                // Every other type (RJ45, MOBILE, ZIGBEE, BLE, Z_WAVE, RF433) hides the next-step
                // button, so the clickable refresh text in row 1 becomes the way to move on.
                default:
                    addClick = true;
                    nextStep.setVisibility(View.GONE);
                    break;
            }
            // The reset picture comes from the PicBean passed under STATE_PIC_URL.
            PicBean picBean = (PicBean) bundle.getSerializable(AddUtils.STATE_PIC_URL);
            AppUtil.showAddDeviceImage(picBean.getReset(), mHeaderImageReset);
        }
    }

    /**
     * Binds each reset step string to a single text view from item_reset_desc.
     */
    public class ResetDescAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ResetDescAdapter() {
            super(R.layout.item_reset_desc);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView textView = helper.getView(R.id.item_reset_desc_text);
            // Position 1 is the second step; only that row gets the refresh link, and only when
            // addClick is set.
            if (helper.getAdapterPosition() == 1 && addClick) {
                setTextPartClick(textView, item);
            } else {
                textView.setText(item);
            }
        }
    }

    /**
     * Appends the step text, a space and the shared span. LinkMovementMethod is what delivers taps
     * to the ClickableSpan, and the transparent highlight colour stops the text from being tinted
     * while it is pressed. If item is empty, the view's current text is kept and the span is added
     * after it.
     */
    private void setTextPartClick(TextView textView, String item) {
        textView.setHighlightColor(Color.TRANSPARENT);
        if (ObjUtil.notEmpty(item)) {
            textView.setText("");
            textView.append(item);
        }
        textView.append(" ");
        textView.append(spStr);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.next_step_layout)
    public void gotoDeployQRCode() {
        if (!NetworkUtil.isWifiConnected(mActivity)) {
            ToastUtil.showToast(R.string.activity_adddevice_wifi_disconnect);
            return;
        }
        if ("CUIC".equals(prodtCode)) {
            ((AddNewDeviceActivity) mActivity).replaceToOnlineAdd();
        } else {
            ((AddNewDeviceActivity) mActivity).replaceToDeployFragment();
        }
    }
}
