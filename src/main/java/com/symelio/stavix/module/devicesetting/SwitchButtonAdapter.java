/*
 * Binds each CMSWDataBean to an item_switch_button_key row, showing its key name as the
 * SettingItemView title. The right icon's final visibility follows isEditable, because the later
 * call overrides the earlier true.
 */
package com.symelio.stavix.module.devicesetting;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.module.devicesetting.operation.fragment.multiswitch.CMSWDataBean;
import com.symelio.stavix.widget.SettingItemView;

public class SwitchButtonAdapter extends BaseQuickAdapter<CMSWDataBean, BaseViewHolder> {

    public SwitchButtonAdapter() {
        super(R.layout.item_switch_button_key);
    }

    @Override
    protected void convert(BaseViewHolder helper, CMSWDataBean item) {
        SettingItemView view = helper.getView(R.id.item_switch_key);
        view.setRightIconShow(true);
        view.setTitle(item.getKeyName());
        view.setRightIconShow(item.isEditable());
    }
}
