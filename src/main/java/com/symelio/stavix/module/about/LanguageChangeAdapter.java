/*
 * Draws each language row with its title and subtitle. The first row's subtitle visibility is set
 * differently from the other rows, and a check mark appears on the row chosen when the adapter was
 * built. The constructor finds that row from saved preferences. Each row registers its clickable
 * child, so the activity's item-child listener receives the taps.
 */
package com.symelio.stavix.module.about;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.LanguageUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;

public class LanguageChangeAdapter extends BaseQuickAdapter<LanguageChangeBean, BaseViewHolder> {

    /**
     * This is set only in the constructor, so a tap does not move the check mark within this
     * adapter.
     */
    private int selected = 0;


    public LanguageChangeAdapter(Context context) {
        super(R.layout.item_language_change);

        boolean isFollow = SharedPreferenceUtil.getBoolean("language", "follow_system", true);

        if (isFollow){
            selected = 0;
        }else {
            String local = LanguageUtils.getAppLanguage(context);
            // An empty stored language keeps row 0. A stored code that is not in the array also
            // leaves 0, because the loop never matches. For example, a stored "de" at index 3
            // gives selected = 3.
            if ("".equals(local)){
                selected = 0;
            }else {
                String[] code = context.getResources().getStringArray(R.array.language_code);
                for (int i = 0; i < code.length; i++) {
                    if (local.equals(code[i])) {
                        selected = i;
                        break;
                    }
                }
            }
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, LanguageChangeBean bean) {
        // The first row's subtitle visibility is set one way and every other row's the other way.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.item_language_change_subtitle, false);
        } else {
            helper.setGone(R.id.item_language_change_subtitle, true);
        }
        helper.setText(R.id.item_language_change_title, bean.getTitle());
        helper.setText(R.id.item_language_change_subtitle, bean.getSubTitle());

        ImageView change = helper.getView(R.id.item_language_change_select);
        // The check mark shows only on the row whose adapter position equals selected, and it is
        // hidden on every other row.
        if(selected == helper.getAdapterPosition()){
            change.setVisibility(View.VISIBLE);
        }else{
            change.setVisibility(View.GONE);
        }

        // The clickable child is registered so that taps reach the activity's
        // OnItemChildClickListener with this row's position.
        helper.addOnClickListener(R.id.item_language_change_click);
    }
}
