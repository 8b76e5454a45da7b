/*
 * Binds each shared-user row: the delete/sort layout gets the bean's edit mode and checked state,
 * and the user's head image and name are shown.
 */
package com.symelio.stavix.module.share;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.widget.deletetool.DeleteSortLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareDeviceAdapter extends BaseQuickAdapter<DeviceSharedUserBean, BaseViewHolder> {

    /**
     * May be null; a check is then still stored in the bean, but no one is told of the change.
     */
    private BaseActionBarActivity.ItemSelectListener itemSelectListener;

    public ShareDeviceAdapter(BaseActionBarActivity.ItemSelectListener listener) {
        super(R.layout.item_share_device);
        itemSelectListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceSharedUserBean bean) {
        DeleteSortLayout sortLayout = helper.getView(R.id.id_delete_sort_layout);
        sortLayout.setEditMode(bean.isEditMode());
        sortLayout.setItemChecked(bean.isChecked());

        // The listener is set again on every bind, so a recycled row writes checks to the bean it
        // now shows, and the stored state restores the check when the row is rebound.
        sortLayout.setCheckedListener(new DeleteSortLayout.ItemCheckedListener() {
            @Override
            public void beChecked(boolean checked) {
                bean.setChecked(checked);
                if (itemSelectListener != null) {
                    itemSelectListener.itemCheckedChanged();
                }
            }
        });

        CircleImageView userImage = helper.getView(R.id.item_share_device_circle_image);
        TextView userName = helper.getView(R.id.item_share_device_user_name);

        AppUtil.showHeadImageWithCache(bean.getHeadUrl(), userImage);
        userName.setText(bean.getUserName());
    }
}
