/*
 * Compound view that shows a total label followed by a count, painting the label in gray and the
 * number in the app theme colour through foreground spans on one TextView.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.symelio.stavix.R;

public class ViewScanResultCount extends ConstraintLayout {

    private final TextView countTv;

    public ViewScanResultCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_scan_result_count, this, true);
        // Found in the layout just inflated into this view, so setCount may be called any time
        // after construction.
        countTv = (TextView)view.findViewById(R.id.layout_scan_result_count_tv);
    }

    public void setCount(int count) {
        String countStr = Integer.toString(count);
        String allStr = getResources().getString(R.string.str_total)+count;
        // Spans are placed around the first occurrence of the digits; e.g. a label "Total:" with
        // count 12 gives "Total:12", firstIndex 6, gray over 0 to 6 and theme colour over 6 to 8.
        int firstIndex = allStr.indexOf(countStr);
        SpannableStringBuilder builder = new SpannableStringBuilder(allStr);
        ForegroundColorSpan grayColorSpanWhite = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_gray));
        builder.setSpan(grayColorSpanWhite, 0, firstIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan themeColorSpanWhite = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.app_theme_color));
        builder.setSpan(themeColorSpanWhite, firstIndex, firstIndex+countStr.length()
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        countTv.setText(builder);
    }

}
