/*
 * Connects CWAAConditionActivity's four setting rows to their layout views and routes their clicks
 * to the matching handlers. The constructor finds each required view by id, casts it to
 * SettingItemView and stores it in the activity field. It also keeps the view so unbind can detach
 * the listener later. unbind clears the fields and listeners and may run only once.
 */
package com.symelio.stavix.module.automation.deviceaction;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class CWAAConditionActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {

    private CWAAConditionActivity target;

    private View alarmModleClickView;
    private View audioClickView;
    private View lampClickView;
    private View alarmTimerClickView;


    public CWAAConditionActivity_ViewBinding(CWAAConditionActivity target) {
        // Uses the window's decor view as root, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CWAAConditionActivity_ViewBinding(final CWAAConditionActivity target, View source) {
        super(target, source);
        this.target = target;
        View pv;
        // ButterKnife throws if the id is missing, naming the field and method from this
        // description string.
        pv = Utils.findRequiredView(source, R.id.alarm_modle, "field 'mAlarmModle' and method 'onAlarmModleClicked'");
        target.mAlarmModle = Utils.castView(pv, R.id.alarm_modle, "field 'mAlarmModle'", SettingItemView.class);
        alarmModleClickView = pv;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not
        // open two pickers.
        pv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAlarmModleClicked();
            }
        });
        pv = Utils.findRequiredView(source, R.id.audio, "field 'mAudio' and method 'onAudioClicked'");
        target.mAudio = Utils.castView(pv, R.id.audio, "field 'mAudio'", SettingItemView.class);
        audioClickView = pv;
        pv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAudioClicked();
            }
        });
        pv = Utils.findRequiredView(source, R.id.lamp, "field 'mLamp' and method 'onLampClicked'");
        target.mLamp = Utils.castView(pv, R.id.lamp, "field 'mLamp'", SettingItemView.class);
        lampClickView = pv;
        pv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLampClicked();
            }
        });
        pv = Utils.findRequiredView(source, R.id.alarm_timer, "field 'mAlarmTimer' and method 'onAlarmTimerClicked'");
        target.mAlarmTimer = Utils.castView(pv, R.id.alarm_timer, "field 'mAlarmTimer'", SettingItemView.class);
        alarmTimerClickView = pv;
        pv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAlarmTimerClicked();
            }
        });

    }

    /**
     * target is nulled first, so a second call throws. Listeners are removed so the views stop
     * referencing the activity, and the superclass is unbound last.
     */
    @Override
    public void unbind() {
        CWAAConditionActivity boundTarget = target;
        if (boundTarget == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        boundTarget.mAlarmModle = null;
        boundTarget.mAudio = null;
        boundTarget.mLamp = null;
        boundTarget.mAlarmTimer = null;
        alarmModleClickView.setOnClickListener(null);
        alarmModleClickView = null;
        audioClickView.setOnClickListener(null);
        audioClickView = null;
        lampClickView.setOnClickListener(null);
        lampClickView = null;
        alarmTimerClickView.setOnClickListener(null);
        alarmTimerClickView = null;
        super.unbind();
    }
}
