/*
 * Fills one device row in a multitype list from a NormalDeviceDataBean and forwards row clicks to
 * an optional OnItemClickListener. onCreateViewHolder inflates the row layout, and
 * DeviceBeanHolder looks up its views once. onBindViewHolder then sets the name and image for
 * every item. After that it branches on isValid(), and each branch sets or clears the same row
 * state, so a recycled holder never keeps values from an earlier item. setOnItemClickListener can
 * be called before or after binding, because the click handler reads the field only when a click
 * happens.
 */
package com.symelio.stavix.module.home.binder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;
import com.symelio.stavix.module.home.bean.NormalDeviceDataBean;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.CompanyUtil;
import com.symelio.stavix.widget.AlwaysMarqueeTextView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds one NormalDeviceDataBean to a device row. A valid item gets a name colour, a click
 * handler, a status badge and a location line. An invalid item has its name turned red and
 * those three cleared.
 */
public class NormalDeviceBinder extends ItemViewBinder<NormalDeviceDataBean, NormalDeviceBinder.DeviceBeanHolder> {

    /**
     * Optional receiver for row clicks; while it is null, clicks on valid rows do nothing.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Creates the holder without attaching it, because the list attaches it; DeviceBeanHolder
     * resolves the child views a single time here.
     */
    @NonNull
    @Override
    protected NormalDeviceBinder.DeviceBeanHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_device_list_normal, parent, false);
        return new NormalDeviceBinder.DeviceBeanHolder(root);
    }

    /**
     * Runs for each item shown, often on a recycled holder, so every field that one branch sets
     * must be set or cleared by the other branch.
     */
    @Override
    protected void onBindViewHolder(@NonNull NormalDeviceBinder.DeviceBeanHolder holder, @NonNull NormalDeviceDataBean item) {
        holder.deviceName.setText(item.getDeviceName());
        // The image comes from the server file id when there is one. Otherwise a local image is
        // picked from the online value and the first product code, so getProdtCode() must return a
        // non-empty list when getPic1Fileid() is empty.
        if (TextUtils.isEmpty(item.getPic1Fileid())) {
            AppUtil.showLocalDeviceImage(item.getOnline(), item.getProdtCode().get(0), holder.deviceImage);
        } else {
            AppUtil.showDeviceImageByUrl(item.getPic1Fileid(), holder.deviceImage);
        }
        if (item.isValid()) {
            holder.deviceName.setTextColor(SmartHomeApplication.getApplication().getResources().getColor(R.color.page_title_color));
            // A new listener is attached on each bind, replacing the one from the holder's
            // previous item, and it captures this item.
            holder.deviceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // Validity is checked again when the click happens, so an item that became
                        // invalid after binding is logged instead of being passed to the listener.
                        if (!item.isValid()) {
                            KLog.e("DeviceBaseBean error item:" + item);
                        } else {
                            // getAdapterPosition() is read at click time, so the reported position
                            // follows insertions or removals made since the bind.
                            onItemClickListener.ItemClick(holder.getAdapterPosition(), item);
                        }
                    }
                }
            });

            // Only an online value of exactly 2 shows the online text and background; every other
            // value, such as 0, 1 or 3, shows offline.
            if (item.getOnline() == 2) {
                holder.deviceState.setText(holder.deviceState.getContext().getString(R.string.activity_main_online));
                holder.deviceState.setBackgroundResource(R.drawable.bg_item_device_online);
            } else {
                holder.deviceState.setText(holder.deviceState.getContext().getString(R.string.activity_main_offline));
                holder.deviceState.setBackgroundResource(R.drawable.bg_item_device_offline);
            }
            // Location text. When both house and area names are empty it shows the "no room"
            // string. When only the area name is set it shows that name. When the house name is
            // set, CompanyUtil.isDMCorNGM() chooses between the house name alone and
            // AppUtil.getDeviceLocation's mix of house and area.
            if (TextUtils.isEmpty(item.getHouseName())) {
                if (TextUtils.isEmpty(item.getAreaName())) {
                    holder.deviceHouse.setText(holder.deviceHouse.getContext().getString(R.string.activity_house_no_room));
                } else {
                    holder.deviceHouse.setText(item.getAreaName());
                }
            } else {
                if (CompanyUtil.isDMCorNGM()) {
                    holder.deviceHouse.setText(item.getHouseName());
                } else {
                    holder.deviceHouse.setText(AppUtil.getDeviceLocation(holder.deviceHouse.getContext(), item.getHouseName(), item.getAreaName()));
                }
            }
        } else {
            // An invalid item keeps its name and image but loses the click handler, badge and
            // location. Without this reset, a recycled row would keep those three from the
            // previous valid item.
            holder.deviceName.setTextColor(SmartHomeApplication.getApplication().getResources().getColor(R.color.red));
            holder.deviceLayout.setOnClickListener(null);
            holder.deviceState.setText("");
            // A resource id of 0 removes the badge background drawable.
            holder.deviceState.setBackgroundResource(0);
            holder.deviceHouse.setText("");
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Implemented by the screen that owns the list; it receives the adapter position and the bound
     * item as its DeviceBaseBean supertype.
     */
    public interface OnItemClickListener {
        void ItemClick(int position, DeviceBaseBean item);
    }

    class DeviceBeanHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout deviceLayout;
        private AlwaysMarqueeTextView deviceName;
        private ImageView deviceImage;
        private TextView deviceHouse;          // 房间
        private TextView deviceState;          // 在线状态text


        /**
         * Each lookup runs once per holder, and every id must exist in item_device_list_normal, or
         * the binder later touches a null view.
         */
        DeviceBeanHolder(View itemView) {
            super(itemView);
            deviceLayout = itemView.findViewById(R.id.item_device_list_normal_layout);
            deviceName = itemView.findViewById(R.id.item_device_list_normal_name);
            deviceImage = itemView.findViewById(R.id.item_device_list_normal_image);
            deviceHouse = itemView.findViewById(R.id.item_device_list_normal_house);
            deviceState = itemView.findViewById(R.id.item_device_list_normal_state);
        }
    }


}
