/*
 * Banner showing one warning message, chosen at inflate time from a styleable integer: 0 gives the
 * low-power text, and any other value gives a renewal prompt built from two string resources.
 * Tapping the clickable area hides the whole banner. ButterKnife bindings are released on detach
 * and rebuilt on attach, or on demand in setEnergyTxt, so the text view is bound before it is
 * written.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.symelio.stavix.R;

public class WarningView extends LinearLayout {

    @BindView(R.id.device_energy_txt)
    AlwaysMarqueeTextView energyTxt;
    private int mType;

    private Unbinder unbinder;


    public WarningView(Context context) {
        this(context, null);
    }

    public WarningView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WarningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WarningView);
        // Index 0 is the first attribute of the WarningView styleable; when XML leaves it unset
        // the default 0 selects the low-power text.
        mType = ta.getInt(0, 0); // 0 低电量 1 升级录像服务
        // Values must be read before recycle, which returns the array to the shared pool.
        ta.recycle();
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_low_power, this, true);
        unbinder = ButterKnife.bind(inflate);
        if (mType == 0) {
            energyTxt.setText(R.string.activity_device_settings_low_power);
        } else {
            String rec = getResources().getString(R.string.str_rec_service);
            // Every "XXXX" placeholder in the renew string is replaced by the service name.
            String text = getResources().getString(R.string.str_please_renew).replace("XXXX", rec);
            energyTxt.setText(text);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (unbinder == null) {
            // The layout was inflated into this view, so binding this finds the same children that
            // init bound.
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    /**
     * Hides the whole banner, not just the tapped child; it stays GONE until a caller makes it
     * visible again.
     */
    @OnClick(R.id.device_energy)
    public void onViewClicked() {
        setVisibility(GONE);
    }

    public void setEnergyTxt(String energy) {
        // The setter may run while the view is detached and its bindings are cleared; rebinding
        // first keeps energyTxt from being null.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        energyTxt.setText(energy);
    }
}
