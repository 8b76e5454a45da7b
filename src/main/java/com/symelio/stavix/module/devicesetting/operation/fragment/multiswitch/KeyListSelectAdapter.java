/*
 * Lists multi-switch keys by name, with a check icon on at most one selected position. setSelected
 * toggles that position but does not notify the adapter, so callers must refresh the list
 * themselves.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.multiswitch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;

import iotdevice.multswitchkeyget.MultSwitchKeyGetProto;

public class KeyListSelectAdapter extends BaseQuickAdapter<MultSwitchKeyGetProto.MultSwitchKeyInfo, BaseViewHolder> {

    /**
     * Marks no selection: no adapter position is negative, so no row shows as checked.
     */
    public static final int DEFAULT_INDEX = -1;

    private int selected;

    public KeyListSelectAdapter(int selected) {
        super(R.layout.item_switch_key_select);
        this.selected = selected;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultSwitchKeyGetProto.MultSwitchKeyInfo item) {
        helper.setText(R.id.item_switch_key_name, item.getSwitchKeyName());
        // The check follows the row index, not the key item, so it stays on the same index if the
        // data shifts.
        if (helper.getAdapterPosition() == selected) {
            helper.setImageResource(R.id.item_switch_key_check_view, R.drawable.checkcircle_sel);
        } else {
            helper.setImageResource(R.id.item_switch_key_check_view, R.drawable.checkcircle_unsel);
        }
    }

    public int getSelected() {
        return selected;
    }

    // Selecting the already selected position clears the selection
    public void setSelected(int selected) {
        // Example: with selected 2, setSelected(2) gives -1 and setSelected(3) gives 3.
        if (this.selected == selected) {
            this.selected = DEFAULT_INDEX;
        } else {
            this.selected = selected;
        }
    }
}
