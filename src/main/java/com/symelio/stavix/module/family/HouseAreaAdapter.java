/*
 * Binds device tiles for a house area: the device name, an image chosen from the uploaded picture
 * id or the product code, an online/offline badge, and a DeleteSortLayout. The layout's check
 * state is written back into the item, and each change is followed by a call to
 * ItemSelectListener.itemCheckedChanged().
 */
package com.symelio.stavix.module.family;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.family.bean.HouseDeviceBean;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.widget.deletetool.DeleteSortLayout;

public class HouseAreaAdapter extends BaseQuickAdapter<HouseDeviceBean, BaseViewHolder> {

    /**
     * Stored, but binding uses each view's own context to look up strings.
     */
    private Context context;
    private BaseActionBarActivity.ItemSelectListener itemSelectListener;

    public HouseAreaAdapter(Context context, BaseActionBarActivity.ItemSelectListener itemSelectListener) {
        super(R.layout.item_house_area_big);
        this.context = context;
        this.itemSelectListener = itemSelectListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseDeviceBean item) {
        TextView name = helper.getView(R.id.item_house_area_big_name);
        ImageView image = helper.getView(R.id.item_house_area_big_image);
        TextView onlineTextStatus = helper.getView(R.id.item_house_area_big_online);
        DeleteSortLayout deleteSortLayout = helper.getView(R.id.id_delete_sort_layout);
        // Unlike the member list, edit mode here depends only on the item's own flag.
        deleteSortLayout.setEditMode(item.isEditMode());
        deleteSortLayout.setItemChecked(item.isChecked());
        // Set again on every bind so that a recycled view never updates an item it no longer
        // shows.
        deleteSortLayout.setCheckedListener(new DeleteSortLayout.ItemCheckedListener() {
            @Override
            public void beChecked(boolean isCheck) {
                item.setChecked(isCheck);
                if (itemSelectListener != null) {
                    itemSelectListener.itemCheckedChanged();
                }
            }
        });
        // getProdtCode(0) needs at least one product code, so the image is only chosen inside
        // this check; otherwise the name is set and the recycled image is cleared.
        if (item.getHouseDeviceInfoV2().getProdtCodeCount() > 0){
            name.setText(item.getHouseDeviceInfoV2().getDeviceName());
            // With no uploaded picture id, a local image is chosen from the online value and the
            // first product code. Otherwise the image is loaded from the picture id.
            if (TextUtils.isEmpty(item.getHouseDeviceInfoV2().getPic1Fileid())){
                AppUtil.showLocalDeviceImage(item.getHouseDeviceInfoV2().getOnline(), item.getHouseDeviceInfoV2().getProdtCode(0), image);
            }else {
                AppUtil.showDeviceImageByUrl(item.getHouseDeviceInfoV2().getPic1Fileid(),image);
            }
        } else {
            name.setText(item.getHouseDeviceInfoV2().getDeviceName());
            image.setImageDrawable(null);
        }
        // Only online value 2 counts as online. Any other value, including 0 or 1, shows the
        // offline text and background.
        if (item.getHouseDeviceInfoV2().getOnline() == 2){
            onlineTextStatus.setText(onlineTextStatus.getContext().getString(R.string.activity_main_online));
            onlineTextStatus.setBackgroundResource(R.drawable.bg_item_device_online);
        }else {
            onlineTextStatus.setText(onlineTextStatus.getContext().getString(R.string.activity_main_offline));
            onlineTextStatus.setBackgroundResource(R.drawable.bg_item_device_offline);
        }
    }
}
