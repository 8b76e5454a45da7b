/*
 * Renders one device category card per DeviceCategoryInfo: the binder inflates the layout into a
 * HomeTypeHolder, fills its name, asset icon and online/total count, and forwards card taps to the
 * registered OnItemClickListener.
 */
package com.symelio.stavix.module.home.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.symelio.stavix.R;
import com.symelio.stavix.utils.AppUtil;

import solrira.userdevicecategorylist.DeviceCategoryInfo;

import java.util.Locale;

import me.drakeet.multitype.ItemViewBinder;

public class HomeTypeBinder extends ItemViewBinder<DeviceCategoryInfo, HomeTypeHolder> {
    private OnItemClickListener onItemClickListener;

    @Override
    protected HomeTypeHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_device_typed, viewGroup, false);
        return new HomeTypeHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final HomeTypeHolder holder, @NonNull final DeviceCategoryInfo item) {
        holder.textName.setText(item.getDeviceCategoryDesc());

        // The icon is looked up in the hometypeicons asset folder by the category prefixed with
        // HOME_, so category X maps to HOME_X.
        AppUtil.showImageInAssets("hometypeicons", "HOME_" + item.getDeviceCategory(), holder.imageView);

        // Shows online over total, e.g. 2 online of 5 gives 2/5; the fixed locale keeps the digits
        // independent of the device locale.
        holder.textView.setText(String.format(Locale.CHINA, "%d/%d", item.getOnlineAmount(), item.getTotalAmount()));


        /**
         * GUI 点击进入到每个分类
         */
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemClickListener must be called before any card is tapped, because the
                // click calls the listener directly.
                onItemClickListener.ItemClick(holder.getAdapterPosition(), item);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void ItemClick(int position, DeviceCategoryInfo deviceCategoryInfo);
    }

}
