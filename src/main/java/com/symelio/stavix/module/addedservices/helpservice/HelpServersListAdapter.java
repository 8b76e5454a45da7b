/*
 * Binds each HelpServiceInfo to a row that shows its name, a colored expiry line, and either a
 * subscribe button or an expandable detail section. convert first calls getCloudDate, which builds
 * the date text and also sets the shared mState field for the current row. convert then reads
 * mState to choose which controls to show, so that call must come first. Buy, settings and
 * subscribe clicks are forwarded to the activity's child-click listener.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.transition.TransitionManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.DateUtil;

import iothelp.HelpServiceInfo;

import java.text.DateFormat;

public class HelpServersListAdapter extends BaseQuickAdapter<HelpServiceInfo, BaseViewHolder> {


    /**
     * Row states written by getCloudDate: no expiry time, still valid, or past expiry.
     */
    private static final int STATE_NONE = 1;
    private static final int STATE_NORMAL = 2;
    private static final int STATE_EXPIRED = 3;
    /**
     * 86,400,000 milliseconds is one day, and it is compared against millisecond timestamps below.
     */
    private static final long DAY_SECONDS = 86400000;
    /**
     * Shared by all rows and overwritten for each item, so it only holds the state of the row
     * currently being bound.
     */
    private int mState = STATE_NONE;
    private HelpServersListActivity mActivity;

    HelpServersListAdapter(HelpServersListActivity activity) {
        super(R.layout.item_help_server);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpServiceInfo item) {
        helper.setText(R.id.item_help_server_name, "Servizio num.:" + item.getServiceName());
        TextView dateText = helper.getView(R.id.item_help_server_date);
        dateText.setText(getCloudDate(item.getExpireTime(), dateText));

        View line = helper.getView(R.id.item_help_server_lin);
        LinearLayout parent = helper.getView(R.id.item_help_server_parent);
        LinearLayout layout = helper.getView(R.id.item_help_server_layout);
        TextView subscribe = helper.getView(R.id.item_help_server_subscribe);
        ImageView expand = helper.getView(R.id.item_help_server_expand);

        // Registering these ids sends their clicks, with the row position, to the activity's
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.item_help_server_buy);
        helper.addOnClickListener(R.id.item_help_server_settings);
        helper.addOnClickListener(R.id.item_help_server_subscribe);

        // Set again on every bind because rows are recycled. The listener captures this row's
        // views.
        expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Animates showing or hiding the detail layout inside the parent container.
                TransitionManager.beginDelayedTransition(parent);
                if (layout.getVisibility() == View.VISIBLE) {
                    layout.setVisibility(View.GONE);
                    line.setVisibility(View.INVISIBLE);
                    expand.setImageResource(R.drawable.arrow_d);
                } else {
                    expand.setImageResource(R.drawable.arrow_u);
                    layout.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                }
            }
        });

        // Rows with no expiry or a past expiry offer subscribing and hide the detail section.
        // Valid rows hide subscribe and start expanded.
        if (mState == STATE_NONE || mState == STATE_EXPIRED) {
            subscribe.setVisibility(View.VISIBLE);
            expand.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            subscribe.setVisibility(View.GONE);
            expand.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the formatted expiry date plus a status suffix and colors dateText to match.
     * expireTime is in seconds, and 0 returns an empty string without touching the text color.
     * Example: with 2.5 days left, the expired, green, 1-day and 2-day checks all fail, but endMs
     * minus 3 days is before now, so the red text with 3 in the lost-time message is shown.
     */
    private String getCloudDate(long expireTime, TextView dateText) {
        String displayStr = "";
        if (expireTime == 0) {
            mState = STATE_NONE;
            return displayStr;
        }

        //normal state
        mState = STATE_NORMAL;
        // Converts seconds to milliseconds.
        long endMs = expireTime * 1000;
        displayStr += String.format("%s ", DateUtil.getDateFormatString(mContext, DateFormat.LONG).format(endMs));

        //expired state
        long warningTime = endMs - DAY_SECONDS * 3;
        // The checks run from past expiry to far from expiry. Each red branch therefore only sees
        // rows with under 3 days left and picks the smallest whole-day count that the remaining
        // time falls under. For example, half a day left gives 1.
        if (endMs < System.currentTimeMillis()) {
            mState = STATE_EXPIRED;
            displayStr += mActivity.getString(R.string.str_expired);
            dateText.setTextColor(mActivity.getResources().getColor(R.color.text_gray));
        } else if (warningTime > System.currentTimeMillis()) {
            // green state
            displayStr += mActivity.getString(R.string.cloud_will_expired);
            dateText.setTextColor(mActivity.getResources().getColor(R.color.device_cloud_state_green));
        } else if (endMs - DAY_SECONDS < System.currentTimeMillis()) {
            displayStr += " " + mActivity.getString(R.string.cloud_will_expired);
            // XXXX in the string resource is replaced by the day count.
            displayStr += " " + mActivity.getString(R.string.str_cloud_time_lost).replace("XXXX", " 1 ");
            dateText.setTextColor(mActivity.getResources().getColor(R.color.device_cloud_state_red));
        } else if (endMs - DAY_SECONDS * 2 < System.currentTimeMillis()) {
            displayStr += " " + mActivity.getString(R.string.cloud_will_expired);
            displayStr += " " + mActivity.getString(R.string.str_cloud_time_lost).replace("XXXX", " 2 ");
            dateText.setTextColor(mActivity.getResources().getColor(R.color.device_cloud_state_red));
        } else if (endMs - DAY_SECONDS * 3 < System.currentTimeMillis()) {
            displayStr += " " + mActivity.getString(R.string.cloud_will_expired);
            displayStr += " " + mActivity.getString(R.string.str_cloud_time_lost).replace("XXXX", " 3 ");
            dateText.setTextColor(mActivity.getResources().getColor(R.color.device_cloud_state_red));
        }

        return displayStr;
    }
}
