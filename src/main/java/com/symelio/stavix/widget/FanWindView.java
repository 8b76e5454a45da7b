/*
 * Shows a three-step fan speed selector (low, mid, high) in which each step has an icon and a
 * label that both accept clicks. Clicks act only while state is true: the tapped level is then
 * highlighted through setViewState and reported to OnSelectListener. select holds the level that
 * setState and setSelect repaint while enabled, and only setSelect changes it. Turning state off
 * leaves the current highlight as it is.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.symelio.stavix.R;

public class FanWindView extends ConstraintLayout {
    /**
     * false by default, so the selector ignores clicks until setState(true) is called.
     */
    private boolean state = false;
    /**
     * A value of 1, 2 or 3 highlights one step and 0 clears all steps; any other value matches no
     * case in setViewState and changes nothing.
     */
    private int select = 1;

    private OnSelectListener onSelectListener;

    private final ConstraintLayout rootView;
    private final AppCompatImageView windLow;
    private final AppCompatImageView windMid;
    private final AppCompatImageView windHigh;
    private final AppCompatTextView windLowTv;
    private final AppCompatTextView windMidTv;
    private final AppCompatTextView windHighTv;

    public FanWindView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate returns this view, so rootView is this same
        // ConstraintLayout.
        this.rootView = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_fan_wind, this, true);
        this.windLow = rootView.findViewById(R.id.view_fan_wind_low);
        this.windMid = rootView.findViewById(R.id.view_fan_wind_mid);
        this.windHigh = rootView.findViewById(R.id.view_fan_wind_high);
        this.windLowTv = rootView.findViewById(R.id.view_fan_wind_low_text);
        this.windMidTv = rootView.findViewById(R.id.view_fan_wind_mid_text);
        this.windHighTv = rootView.findViewById(R.id.view_fan_wind_high_text);

        // A single listener is shared by all six views and dispatches by id; a step's icon and its
        // label map to the same level.
        View.OnClickListener onClickListener = v -> {
            // While disabled, a click does nothing at all: there is no repaint and no callback.
            if(this.state) {
                switch(v.getId()) {
                    case R.id.view_fan_wind_low:
                    case R.id.view_fan_wind_low_text:
                        // The view is repainted before the callback, so the listener sees the new
                        // highlight already in place; select is not changed.
                        setViewState(1);
                        if(this.onSelectListener != null) {
                            this.onSelectListener.itemSelect(1);
                        }
                        break;
                    case R.id.view_fan_wind_mid:
                    case R.id.view_fan_wind_mid_text:
                        setViewState(2);
                        if(this.onSelectListener != null) {
                            this.onSelectListener.itemSelect(2);
                        }
                        break;
                    case R.id.view_fan_wind_high:
                    case R.id.view_fan_wind_high_text:
                        setViewState(3);
                        if(this.onSelectListener != null) {
                            this.onSelectListener.itemSelect(3);
                        }
                        break;
                }
            }
        };

        this.windLow.setOnClickListener(onClickListener);
        this.windMid.setOnClickListener(onClickListener);
        this.windHigh.setOnClickListener(onClickListener);
        this.windLowTv.setOnClickListener(onClickListener);
        this.windMidTv.setOnClickListener(onClickListener);
        this.windHighTv.setOnClickListener(onClickListener);
    }

    public FanWindView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public boolean isState() {
        return state;
    }

    /**
     * Enabling repaints the stored select level; disabling skips the repaint and keeps whatever
     * highlight is shown.
     */
    public void setState(boolean state) {
        this.state = state;
        if(this.state) {
            setViewState(this.select);
        }
    }

    public int getSelect() {
        return select;
    }

    /**
     * The value is stored even while disabled and is applied when setState(true) is called later.
     */
    public void setSelect(int select) {
        this.select = select;
        if(this.state) {
            setViewState(this.select);
        }
    }

    /**
     * Each case sets all three icons and all three labels: the chosen step gets its "light" icon
     * and newMainTextColor, and the others get "normal" icons and newSubTextColor. Level 0 sets
     * every step to normal.
     */
    private void setViewState(int level) {
        switch(level) {
            case 1:
                this.windLow.setImageResource(R.drawable.fan_wind_low_light);
                this.windMid.setImageResource(R.drawable.fan_wind_mid_normal);
                this.windHigh.setImageResource(R.drawable.fan_wind_high_normal);
                this.windLowTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.newMainTextColor, null));
                this.windMidTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.newSubTextColor, null));
                this.windHighTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.newSubTextColor, null));
                break;
            case 2:
                this.windLow.setImageResource(R.drawable.fan_wind_low_normal);
                this.windMid.setImageResource(R.drawable.fan_wind_mid_light);
                this.windHigh.setImageResource(R.drawable.fan_wind_high_normal);
                this.windLowTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.newSubTextColor, null));
                this.windMidTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.newMainTextColor, null));
                this.windHighTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.newSubTextColor, null));
                break;
            case 3:
                this.windLow.setImageResource(R.drawable.fan_wind_low_normal);
                this.windMid.setImageResource(R.drawable.fan_wind_mid_normal);
                this.windHigh.setImageResource(R.drawable.fan_wind_high_light);
                this.windLowTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.newSubTextColor, null));
                this.windMidTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.newSubTextColor, null));
                this.windHighTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.newMainTextColor, null));
                break;
            case 0:
                this.windLow.setImageResource(R.drawable.fan_wind_low_normal);
                this.windMid.setImageResource(R.drawable.fan_wind_mid_normal);
                this.windHigh.setImageResource(R.drawable.fan_wind_high_normal);
                this.windLowTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.newSubTextColor, null));
                this.windMidTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.newSubTextColor, null));
                this.windHighTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.newSubTextColor, null));
                break;
        }
    }

    /**
     * Passing null removes the callback; clicks still repaint while enabled.
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Receives 1, 2 or 3 for low, mid or high, after the view has been repainted.
     */
    public interface OnSelectListener {
        void itemSelect(int level);
    }
}
