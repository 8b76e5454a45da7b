/*
 * A single-line text view that scrolls its text as a marquee without stopping; all three
 * constructors apply the same settings.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AlwaysMarqueeTextView extends AppCompatTextView {

    public AlwaysMarqueeTextView(Context con) {
        super(con);
        // A limit of -1 repeats the marquee forever.
        this.setMarqueeRepeatLimit(-1);
        this.setSingleLine(true);
        this.setFocusable(true);
        this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.setHorizontallyScrolling(true);
    }

    public AlwaysMarqueeTextView(Context con, AttributeSet attrs) {
        super(con, attrs);
        this.setMarqueeRepeatLimit(-1);
        this.setSingleLine(true);
        this.setFocusable(true);
        this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.setHorizontallyScrolling(true);
    }

    public AlwaysMarqueeTextView(Context con, AttributeSet attrs, int defStyle) {
        super(con, attrs, defStyle);
        this.setMarqueeRepeatLimit(-1);
        this.setSingleLine(true);
        this.setFocusable(true);
        this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.setHorizontallyScrolling(true);
    }

    /**
     * Marquee scrolling runs only while the view counts as focused or selected. Always reporting
     * focus keeps the text moving even when another view holds the real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
