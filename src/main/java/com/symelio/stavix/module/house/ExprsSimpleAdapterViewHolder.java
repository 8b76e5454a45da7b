/*
 * Holds the title, content text and icon views of one automation row and fills them from an
 * AutoListData. setData runs on every bind, and it resets each view it writes, so a recycled row
 * shows only the new data.
 */
package com.symelio.stavix.module.house;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.symelio.stavix.R;
import com.symelio.stavix.module.automation.utils.AutoListData;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.widget.AlwaysMarqueeTextView;

public class ExprsSimpleAdapterViewHolder extends RecyclerView.ViewHolder {
    private AlwaysMarqueeTextView automationTitle;
    private ImageView imageIcon;
    private AlwaysMarqueeTextView automationContent;

    ExprsSimpleAdapterViewHolder(View itemView) {
        super(itemView);
        automationTitle = itemView.findViewById(R.id.item_simple_automation_title);
        imageIcon = itemView.findViewById(R.id.item_simple_automation_image);
        automationContent = itemView.findViewById(R.id.item_simple_automation_state);
    }

    /**
     * Title and content are copied as given. The icon is forced visible, then loaded either from
     * the row's picture URL or, when that is empty, through AppUtil.showImageInAssets with the
     * "automatic" argument and the product code.
     */
    public void setData(AutoListData data) {
        automationTitle.setText(data.getTitle());
        automationContent.setText(data.getContent());
        imageIcon.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(data.getPic1Url())) {
            AppUtil.showImageInAssets("automatic", data.getProdtCode(), imageIcon);
        } else {
            AppUtil.showDeviceImageByUrl(data.getPic1Url(), imageIcon);
        }
    }
}
