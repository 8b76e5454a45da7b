/*
 * Shows permission rows with a check icon and turns the chosen rows back into a list of permission
 * ids. setPermissionData marks the granted ids as selected on the given beans, and getSelectedList
 * reads that flag back when the activity submits.
 */
package com.symelio.stavix.module.share;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionAdapter extends BaseQuickAdapter<PermissionBean, BaseViewHolder> {
    private List<PermissionBean> permissionList = new ArrayList<>();
    /**
     * Manager mode shows every permission and allows toggling; otherwise only granted permissions
     * appear and the check icon is hidden.
     */
    private final boolean bManager;

    PermissionAdapter(boolean bManager) {
        super(R.layout.permission_item);
        this.bManager = bManager;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PermissionBean item) {
        helper.setText(R.id.permission_item_name, item.text);
        LinearLayout layout = helper.getView(R.id.permission_item_layout);
        if (item.bSelect) {
            helper.setImageResource(R.id.permission_item_selected, R.drawable.checkcircle_sel);
        } else {
            helper.setImageResource(R.id.permission_item_selected, R.drawable.checkcircle_unsel);
        }
        if(bManager) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //只有 perId 大于 53 的权限可以修改
                    if (item.perId > 53) {
                        item.bSelect = !item.bSelect;
                        notifyItemChanged(helper.getAdapterPosition());
                    }
                }
            });
        } else {
            helper.setGone(R.id.permission_item_selected,false);
        }

    }

    /**
     * Ids come out in row order; for example, rows 10 (selected), 20 and 30 (selected) give [10,
     * 30].
     */
    public List<Integer> getSelectedList() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < permissionList.size(); i++) {
            if (permissionList.get(i).bSelect) {
                list.add(permissionList.get(i).perId);
            }
        }
        return list;
    }

    public void setPermissionData(List<Integer> permssions, List<PermissionBean> beans) {
        permissionList.clear();
        if (bManager) {
            permissionList.addAll(beans);
            // The beans passed in are changed in place, and any id that matches no bean is
            // ignored.
            for (Integer ps : permssions) {
                for (PermissionBean bean : permissionList) {
                    if (bean.perId == ps) {
                        bean.bSelect = true;
                    }
                }
            }
        } else {
            // Non-managers see only the matching beans; the break keeps a bean from being added
            // twice when an id repeats in the granted list.
            for (PermissionBean bean : beans) {
                for (Integer ps : permssions) {
                    if (bean.perId == ps) {
                        bean.bSelect = true;
                        permissionList.add(bean);
                        break;
                    }
                }
            }
        }
        setNewData(permissionList);
    }
}
