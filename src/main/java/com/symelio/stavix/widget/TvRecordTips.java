/*
 * Shows a recording's elapsed time, given in milliseconds, as zero-padded "HH:MM:SS" text and
 * keeps the last value for later reads.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TvRecordTips extends AppCompatTextView {
    private long mRecordingTimeTotal;

    public TvRecordTips(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvRecordTips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the total, then sets the text; hours wrap at 24, so 3725000 gives 3725 seconds, shown
     * as "01:02:05".
     */
    public void  updateTimeTotal(long time) {
        mRecordingTimeTotal = time;

        String seconds = String.format("%02d", (int) mRecordingTimeTotal / 1000 % 60);
        String minutes = String.format("%02d", (int) mRecordingTimeTotal / 1000 / 60 % 60);
        String hours = String.format("%02d", (int) mRecordingTimeTotal / 1000 / 60 / 60 % 24);

        setText(hours + ":" + minutes + ":" + seconds);
    }

    /**
     * Returns the value last passed to updateTimeTotal, or 0 before any call.
     */
    public long getRecordingTimeTotal() {
        return mRecordingTimeTotal;
    }
}
