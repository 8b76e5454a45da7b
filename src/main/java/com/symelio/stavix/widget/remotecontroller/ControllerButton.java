/*
 * An image view that keeps a CONTROLLER_MODE and shows the drawable at that mode's value in its
 * image array. setResourceAndState has to run before setMODE or any touch, because each of them
 * indexes imageRes. A touch moves between states: pressing turns USE_UP into USE_DOWN and
 * CONTROL_UP into CONTROL_PRESS. Releasing reverses these and turns LEARN_PRE or LEARNED into
 * LEARNING, and a cancel undoes only the press states. onTouch returns false, so the normal click
 * handling still runs after the image has changed. The view also carries a key code read from a
 * layout attribute and a free string value.
 */
package com.symelio.stavix.widget.remotecontroller;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;

public class ControllerButton extends AppCompatImageView implements View.OnTouchListener {
    private int defKey;
    private int[] imageRes;
    private CONTROLLER_MODE mMODE = CONTROLLER_MODE.USE_UP;
    private String value;

    public ControllerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stays -1 when the layout gives no default key attribute.
        this.defKey = -1;
        setClickable(true);
        setEnabled(true);
        setOnTouchListener(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ControllerButton);
        for (int n = a.getIndexCount(), i = 0; i < n; i++) {
            // index 0 of the ControllerButton styleable is the default key attribute
            if (a.getIndex(i) == 0) {
                this.defKey = a.getInt(0, -1);
            }
        }
        a.recycle();
    }

    /**
     * res needs at least eight entries, because the index is the mode's value and DISABLE is 7; a
     * shorter array throws ArrayIndexOutOfBoundsException as soon as a mode points past its end.
     */
    public void setResourceAndState(CONTROLLER_MODE MODE, int[] res) {
        this.imageRes = res;
        this.mMODE = MODE;
        setImageResource(res[this.mMODE.getValue()]);
    }

    public CONTROLLER_MODE getMODE() {
        return this.mMODE;
    }

    public void setMODE(CONTROLLER_MODE MODE) {
        this.mMODE = MODE;
        setImageResource(this.imageRes[this.mMODE.getValue()]);
    }

    public int getDefKey() {
        return this.defKey;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            KLog.e("button onKeyDown mode:" + this.mMODE);
            switch (this.mMODE) {
                case USE_UP:
                    this.mMODE = CONTROLLER_MODE.USE_DOWN;
                    setImageResource(this.imageRes[this.mMODE.getValue()]);
                    break;
                case CONTROL_UP:
                    this.mMODE = CONTROLLER_MODE.CONTROL_PRESS;
                    setImageResource(this.imageRes[this.mMODE.getValue()]);
                    break;
            }
        } else if (1 == event.getAction()) {
            KLog.e("button onKeyUp mode:" + this.mMODE);
            switch (this.mMODE) {
                case USE_DOWN:
                    this.mMODE = CONTROLLER_MODE.USE_UP;
                    setImageResource(this.imageRes[this.mMODE.getValue()]);
                    break;
                case CONTROL_PRESS:
                    this.mMODE = CONTROLLER_MODE.CONTROL_UP;
                    setImageResource(this.imageRes[this.mMODE.getValue()]);
                    break;
                // Both learn states go to LEARNING when released. DISABLE and LEARNING have no
                // case here, so releasing those buttons keeps the current image.
                case LEARNED:
                case LEARN_PRE:
                    this.mMODE = CONTROLLER_MODE.LEARNING;
                    setImageResource(this.imageRes[this.mMODE.getValue()]);
                    break;
            }
        } else if (MotionEvent.ACTION_CANCEL == event.getAction()) {
            // Only the two pressed states are rolled back. Learn states change only on release, so
            // a cancelled gesture leaves them unchanged.
            if (this.mMODE == CONTROLLER_MODE.USE_DOWN || this.mMODE == CONTROLLER_MODE.CONTROL_PRESS) {
                this.mMODE = this.mMODE == CONTROLLER_MODE.USE_DOWN ? CONTROLLER_MODE.USE_UP : CONTROLLER_MODE.CONTROL_UP;
                setImageResource(this.imageRes[this.mMODE.getValue()]);
            }
        }
        // Returning false lets the view's own touch handling go on, so the click listener still
        // fires, and it sees the mode as set by the release branch above.
        return false;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
