/*
 * A two-option toggle made of two labels inflated into this layout. initData fills in the labels
 * and widens the view so each half fits the wider text. It then shows the left label as selected
 * and wires both labels' clicks. switchLeftTitle and switchRightTitle swap the highlight and
 * report the change to the single listener, and callers can also use them to set the state from
 * code. Clicks do nothing until initData has run.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.symelio.stavix.R;

public class CustomSwitchButton extends ConstraintLayout {

    /**
     * Inflating with attachToRoot set to true returns the root passed in, so this is this view
     * itself, not a separate child.
     */
    private final ConstraintLayout rootView;

    private TextView leftText;
    private TextView rightText;
    private OnStateChangedListener onStateChangedListener;

    public CustomSwitchButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CustomSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = (ConstraintLayout) LayoutInflater.from(getContext()).
                inflate(R.layout.widget_custom_switch_button, this, true);
        leftText = rootView.findViewById(R.id.titleLeft);
        rightText = rootView.findViewById(R.id.titleRight);
    }

    public void initData(String leftString, String rightString) {
        leftText.setText(leftString);
        rightText.setText(rightString);
        // An UNSPECIFIED spec of size 0 lets each label report its natural text width.
        int width = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        leftText.measure(width, width);
        int leftWidth = leftText.getMeasuredWidth();
        rightText.measure(width, width);
        int rightWidth = rightText.getMeasuredWidth();
        int maxWidth = Math.max(leftWidth, rightWidth);
        // These are this view's params from its parent. They must be ConstraintLayout params and
        // must not be null, so this needs to run after the view has been added to a
        // ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) rootView.getLayoutParams();
        // If the left label measures 80px and the right 120px, the width becomes 240px. The params
        // object is changed in place, and the new width shows at the next layout pass.
        layoutParams.width = maxWidth * 2;
        // Sets the initial left-selected look directly rather than through switchLeftTitle, so no
        // listener is called.
        leftText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_white, null));
        rightText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.newMainTextColor, null));
        leftText.setBackgroundResource(R.drawable.shape_corner_btn_solid);
        leftText.setOnClickListener(view -> {
            switchLeftTitle();
        });
        rightText.setOnClickListener(view -> {
            switchRightTitle();
        });
    }

    /**
     * Nothing checks the current state, so calling this again while already on the right notifies
     * the listener again.
     */
    public void switchRightTitle() {
        leftText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.newMainTextColor, null));
        rightText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_white, null));
        rightText.setBackgroundResource(R.drawable.shape_corner_btn_solid);
        // A transparent colour replaces the selected-shape drawable that the other label may have
        // had.
        leftText.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.transparent, null));
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChangedToRight();
        }
    }

    public void switchLeftTitle() {
        leftText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_white, null));
        rightText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.newMainTextColor, null));
        leftText.setBackgroundResource(R.drawable.shape_corner_btn_solid);
        rightText.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.transparent, null));
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChangedToLeft();
        }
    }

    /**
     * Holds only one listener, and null turns off notifications.
     */
    public void setListener(OnStateChangedListener listener) {
        this.onStateChangedListener = listener;
    }


    public interface OnStateChangedListener {
        void onStateChangedToLeft();

        void onStateChangedToRight();
    }
}
