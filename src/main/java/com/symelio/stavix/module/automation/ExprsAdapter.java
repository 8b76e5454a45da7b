/*
 * Shows automation expressions as draggable list rows. notifyDataChanged turns raw ExprInfo items
 * into AutoListData through dealWithData, keeps them in listData, and hands them to the adapter
 * with setNewData. convert fills each row with a title, content text and an image. It also shows a
 * warning icon when the title equals the invalid_str string.
 */
package com.symelio.stavix.module.automation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.module.automation.utils.AutoListData;
import com.symelio.stavix.module.automation.utils.ExprAdapterUtilKt;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.widget.AlwaysMarqueeTextView;

import jalnodor.ExprInfo;

import java.util.ArrayList;
import java.util.List;

public class ExprsAdapter extends BaseItemDraggableAdapter<AutoListData, BaseViewHolder> {

    static final String TAG_SEPARATOR_ID = "#";
    /**
     * The same list object is reused: each notifyDataChanged clears it and refills it before
     * passing it to setNewData.
     */
    private List<AutoListData> listData = new ArrayList<>();
    private Context context;

    ExprsAdapter(Context context) {
        // Starts with no data, so rows appear only after notifyDataChanged.
        super(R.layout.item_new_automation, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AutoListData item) {
        AlwaysMarqueeTextView title = helper.getView(R.id.item_new_automation_title);
        TextView content = helper.getView(R.id.item_new_automation_content);
        ImageView image = helper.getView(R.id.item_new_automation_image);
        ImageView unusual = helper.getView(R.id.item_new_automation_unusual);
        image.setVisibility(View.VISIBLE);
        // With an empty or null picture URL, the image comes from the "automatic" assets folder
        // keyed by product code. Otherwise the URL is loaded.
        if (TextUtils.isEmpty(item.getPic1Url())) {
            AppUtil.showImageInAssets("automatic", item.getProdtCode(), image);
        } else {
            AppUtil.showDeviceImageByUrl(item.getPic1Url(), image);
        }
        // Compares the title with the localized invalid_str text, so the icon appears only on an
        // exact match in the current language. Both branches set visibility, so a recycled row
        // does not keep a stale icon.
        if (title.getContext().getString(R.string.invalid_str).equals(item.getTitle())) {
            unusual.setVisibility(View.VISIBLE);
        } else {
            unusual.setVisibility(View.GONE);
        }
        title.setText(item.getTitle());
        content.setText(item.getContent());
    }

    void notifyDataChanged(List<ExprInfo> rawList) {
        listData.clear();
        // dealWithData needs the context passed to the constructor.
        listData.addAll(ExprAdapterUtilKt.dealWithData(rawList, context));
        setNewData(listData);
    }
}
