/*
 * Shows a grid of device categories and their product types that can be added as sub-devices, and
 * starts the add flow for the one the user picks. initView reads the parent and sub device ids
 * from the intent. initPresenterData asks DeviceTypeSelectPresenter for the category list, and the
 * reply is flattened into one title item per category followed by that category's products.
 * Tapping a product opens SubDeviceAddDecActivity with that bean, while the multi button opens
 * SosDeviceAddCheckActivity. Both use AddSubDeviceRequest, and when either returns
 * AddSubDeviceResult this screen returns the same result and closes.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.controller;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.addedservices.helpservice.SosDeviceAddCheckActivity;
import com.symelio.stavix.utils.ManualAddItemDecoration;

import iotdevice.devicecategorylist.DeviceCategoryInfo;
import iotdevice.devicecategorylist.ProdtCodeInfo;

import java.util.ArrayList;
import java.util.List;

/**         添加子设备页面
 */
public class AddSubDeviceActivity extends BaseActionBarActivity<DeviceTypeSelectPresenter> implements IDeviceTypeSelectView {

    /**
     * The request code is shared by both child screens. The result code is what a child returns
     * after a sub-device is added, and this screen passes it on to its own caller.
     */
    public static final int AddSubDeviceRequest = 12212;
    public static final int AddSubDeviceResult = 12211;

    @BindView(R.id.fragment_select_device_type_recycler_view)
    RecyclerView recyclerView;

    /**
     * The adapter is built on this same list object, and getDeviceCateGoryListResult refills it in
     * place instead of replacing it.
     */
    private List<SubDeviceTypeBean> fileList = new ArrayList<>();
    private String mDevId;
    private String mSubDevId;
    private SubDeviceTypeAdapter recycleAdapter;

    private SubDeviceTypeBean typeBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_select_device_type;
    }


    /**
     * Copies the product fields from prodtCodeInfo onto the bean and marks it TYPE_DEVICE.
     * Category fields, position and typeCount are not touched and must be set by the caller.
     */
    public static void switchProdtCodeInfo(SubDeviceTypeBean subDeviceTypeBean, ProdtCodeInfo prodtCodeInfo) {
        subDeviceTypeBean.setType(SubDeviceTypeBean.TYPE_DEVICE);
        subDeviceTypeBean.setProdtName(prodtCodeInfo.getProdtName());
        subDeviceTypeBean.setProdtCode(prodtCodeInfo.getProdtCode());
        subDeviceTypeBean.setProductCode(prodtCodeInfo.getProductCode());
        subDeviceTypeBean.setProductModel(prodtCodeInfo.getProductModel());
        subDeviceTypeBean.setNbiCode(prodtCodeInfo.getNbiCodeList());
        subDeviceTypeBean.setPic1Fileid(prodtCodeInfo.getPic1Fileid());
        subDeviceTypeBean.setPic2Fileid(prodtCodeInfo.getPic2Fileid());
        subDeviceTypeBean.setConfig(prodtCodeInfo.getConfig());
        subDeviceTypeBean.setResetDesc(prodtCodeInfo.getResetDesc());
    }

    @Override
    protected void initView() {
        // If an extra is missing, the field stays null and is passed on unchanged to both child
        // screens.
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        actionBar.setTitleRes(R.string.str_select_device);
        initRecyclerView();
    }

    private void initRecyclerView(){
        recycleAdapter = new SubDeviceTypeAdapter(fileList);
        // The grid has three columns. getSpanSize returns the item's view type, so every view type
        // value must be a valid span count from 1 to 3; for example, a type worth 3 fills a whole
        // row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return recycleAdapter.getItemViewType(position);
            }
        });
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recycleAdapter);
        // This is a child-click listener, so only views the adapter registers as child-clickable
        // trigger it. Title rows trigger it only if they register one.
        recycleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 添加子设备
                typeBean = (SubDeviceTypeBean) adapter.getData().get(position);

                // The bean is put in the intent as a whole object, so SubDeviceTypeBean must be
                // Serializable or Parcelable for putExtra to accept it.
                Intent intent = new Intent(AddSubDeviceActivity.this,SubDeviceAddDecActivity.class);
                intent.putExtra("DEVICE_ID",mDevId);
                intent.putExtra("SUB_DEVICE_ID",mSubDevId);
                intent.putExtra("SUB_DEVICE",typeBean);
                startActivityForResult(intent,AddSubDeviceRequest);
            }
        });
    }

    @OnClick(R.id.fragment_select_device_type_multi)
    public void onViewClicked() {
        Intent intent = new Intent(this, SosDeviceAddCheckActivity.class);
        intent.putExtra("DEVICE_ID",mDevId);
        intent.putExtra("SUB_DEVICE_ID",mSubDevId);
        // Unlike the grid path, no bean is sent here. Instead the ADD_RANGE extra is set to
        // ADD_RANGE_ALL.
        intent.putExtra(SubDeviceAddDecActivity.ADD_RANGE,SubDeviceAddDecActivity.ADD_RANGE_ALL);
        startActivityForResult(intent,AddSubDeviceRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        KLog.e("requestCode :"+requestCode+"  resultCode :"+resultCode);
        // Any other request code or result, including a cancel, leaves this screen open.
        if(requestCode==AddSubDeviceRequest){
            if(resultCode==AddSubDeviceResult){
                // 子设备添加成功
                setResult(AddSubDeviceResult);
                // Closing here, after setting the result, passes the success one level up the
                // activity stack.
                finish();
            }
        }
    }


    @Override
    protected void initPresenterData() {
        mPresenter = new DeviceTypeSelectPresenter(this);
        // The reply arrives through getDeviceCateGoryListResult. The argument 1 is passed as given
        // to the presenter.
        mPresenter.getDeviceCateGoryList(1);
    }

    @Override
    public void getDeviceCateGoryListResult(long resultCode, List<DeviceCategoryInfo> deviceCategoryInfoList) {
        // The list is emptied even when the request fails. The failure branch returns before
        // notifyDataSetChanged, so the adapter is not told about the change.
        fileList.clear();
        if (resultCode == MkIot.RESPONSE_SUCCESS.longValue()) {
            for (DeviceCategoryInfo deviceCategoryInfo : deviceCategoryInfoList) {
                // position restarts for each category: the title gets 0 and its products get 1 to
                // n. For example, a category with two products yields 0, 1, 2.
                int position = 0;

                SubDeviceTypeBean deviceCategoryTitle = new SubDeviceTypeBean();
                deviceCategoryTitle.setDeviceCategory(deviceCategoryInfo.getDeviceCategory() + "");
                deviceCategoryTitle.setDeviceCategoryDesc(deviceCategoryInfo.getDeviceCategoryDesc());
                deviceCategoryTitle.setType(SubDeviceTypeBean.TYPE_TITLE_3);
                deviceCategoryTitle.setPosition(0);
                fileList.add(deviceCategoryTitle);

                for (ProdtCodeInfo prodtCodeInfo : deviceCategoryInfo.getProdtCodeInfoList()) {
                    position++;
                    SubDeviceTypeBean subDeviceTypeBean = new SubDeviceTypeBean();
                    subDeviceTypeBean.setDeviceCategory(deviceCategoryInfo.getDeviceCategory() + "");
                    subDeviceTypeBean.setDeviceCategoryDesc(deviceCategoryInfo.getDeviceCategoryDesc());
                    subDeviceTypeBean.setPosition(position);
                    // typeCount holds the count the category reports, and the same value is stored
                    // on each of its product items.
                    subDeviceTypeBean.setTypeCount(deviceCategoryInfo.getProdtCodeInfoCount());

                    // The product fields are copied after the category fields and do not overwrite
                    // them.
                    switchProdtCodeInfo(subDeviceTypeBean, prodtCodeInfo);
                    fileList.add(subDeviceTypeBean);
                }



            }
        } else {
            // On failure the grid is left without new items.
            showErrorToast(resultCode);
            return;
        }

        // Each successful result adds another ManualAddItemDecoration over this list, and
        // decorations added earlier are not removed.
        recyclerView.addItemDecoration(new ManualAddItemDecoration(this, fileList));
        recycleAdapter.notifyDataSetChanged();
    }
}
