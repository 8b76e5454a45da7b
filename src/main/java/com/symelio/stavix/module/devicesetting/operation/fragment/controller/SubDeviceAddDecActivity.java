/*
 * Shows how to add one sub-device type. The intent supplies a SubDeviceTypeBean plus parent and
 * sub-device ids, and the presenter fetches the add-process data. The returned data fills an image
 * and a list of step descriptions. For product code CHJL the add button stays disabled until the
 * stroke checkbox is ticked. The add button opens SosDeviceAddCheckActivity for a result; when
 * that returns AddSubDeviceResult, the same result goes back to the caller and this screen closes.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.controller;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.addedservices.helpservice.SosDeviceAddCheckActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.curtain.DeviceRollerBlindStrokeTipActivity;
import com.symelio.stavix.utils.AppUtil;

import iotdevice.deviceaddprocessget.DeviceAddProcessGetResponse;

public class SubDeviceAddDecActivity extends BaseActionBarActivity<SubDeviceAddDecPresenter> implements ISubDeviceAddDecView {

    @BindView(R.id.activity_sub_device_add_des_image)
    ImageView addDesImage;
    @BindView(R.id.activity_sub_device_add_des_list)
    ListView addDesList;
    @BindView(R.id.activity_sub_device_add_des_done)
    TextView mTvAddDevice;
    @BindView(R.id.group_chjl)
    Group mGroupChjl;
    @BindView(R.id.tv_trip_set_tip)
    TextView mTvTripSetTip;
    @BindView(R.id.cb_trip_set)
    CheckBox mCbTripSet;
    private String mDevId;
    private String mSubDevId;
    /**
     * Extra key under which onViewClicked sends the product code to the check screen.
     */
    public static final String ADD_RANGE = "RANGE";
    public static final String ADD_RANGE_ALL = "ALL";

    private SubDeviceTypeBean typeBean;
    private MyGlideListener myGlideListener;
    /**
     * Extra key for the serialized SubDeviceTypeBean; initView dereferences it at once, so the
     * extra must be present.
     */
    public final static String SUB_DEVICE = "SUB_DEVICE";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sub_device_add_des;
    }


    @Override
    protected void initView() {
        typeBean = (SubDeviceTypeBean) getIntent().getSerializableExtra(SUB_DEVICE);
        // The title is the template string with its XXXX placeholder replaced by the product name.
        actionBar.setTitleText(getString(R.string.str_add_subdevice).replace("XXXX", typeBean.getProdtName()));
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        myGlideListener = new MyGlideListener();
        if ("CHJL".equals(typeBean.getProdtCode())) {
            // The stroke must be confirmed before this device can be added
            mGroupChjl.setVisibility(View.VISIBLE);
            mTvAddDevice.setEnabled(false);
            mTvTripSetTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(SubDeviceAddDecActivity.this, DeviceRollerBlindStrokeTipActivity.class));
                }
            });
            // The add button follows the checkbox, so unticking disables adding again.
            mCbTripSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mTvAddDevice.setEnabled(isChecked);
                }
            });
        }
    }


    @Override
    protected void initPresenterData() {
        mPresenter = new SubDeviceAddDecPresenter(this);
        // Needs typeBean, which initView reads from the intent.
        mPresenter.getSubDeviceAddParams(typeBean);
    }


    @Override
    public void getSubDeviceAddParamsResult(long resultCode, DeviceAddProcessGetResponse result) {
        if (resultCode == MkIot.RESPONSE_SUCCESS) {
            AppUtil.showDeviceImageByUrl(result.getPicUrl(), addDesImage);
            // Glide loads the same URL with myGlideListener attached, so an animated GIF result
            // repeats without end.
            Glide.with(SubDeviceAddDecActivity.this).load(result.getPicUrl()).listener(myGlideListener).into(addDesImage);
            // Each entry of getAddProcessDescList becomes one row, shown in
            // item_add_subdevice_desc_name.
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.item_add_subdevice_desc, R.id.item_add_subdevice_desc_name, result.getAddProcessDescList());
            addDesList.setDividerHeight(0);
            addDesList.setAdapter(arrayAdapter);
        } else {
            showErrorToast(resultCode);
        }
    }

    @OnClick(R.id.activity_sub_device_add_des_done)
    public void onViewClicked() {
        Intent intent = new Intent(this, SosDeviceAddCheckActivity.class);
        intent.putExtra("DEVICE_ID", mDevId);
        intent.putExtra("SUB_DEVICE_ID", mSubDevId);
        intent.putExtra(ADD_RANGE, typeBean.getProdtCode());
        intent.putExtra("TITLE", typeBean.getProdtName());
        // AddSubDeviceRequest is the request code onActivityResult matches on.
        startActivityForResult(intent, AddSubDeviceActivity.AddSubDeviceRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request with AddSubDeviceResult closes the screen, passing the same code up;
        // any other result leaves it open.
        if (AddSubDeviceActivity.AddSubDeviceRequest == requestCode) {
            if (resultCode == AddSubDeviceActivity.AddSubDeviceResult) {
                setResult(AddSubDeviceActivity.AddSubDeviceResult);
                finish();
            }
        }
    }

    /**
     * Returning false from both callbacks lets Glide carry on with its default handling of the
     * target.
     */
    static class MyGlideListener implements RequestListener {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
            return false;
        }


        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            // Only GIF drawables are changed; others pass through untouched.
            if (resource instanceof GifDrawable) {
                GifDrawable drawable = (GifDrawable) resource;
                drawable.setLoopCount(GifDrawable.LOOP_FOREVER);

            }
            return false;
        }
    }
}
