/*
 * Binds the time-settings screen's three setting rows (current time, time server, time zone) to
 * IPCTimeConfigActivity and sends each row's clicks to its own handler on that activity. The
 * constructor looks up each view by id, casts it into the activity's field and attaches a
 * DebouncingOnClickListener. It also keeps the view in a private field of this class so that
 * unbind can detach the listener later. unbind clears the activity fields first, then removes the
 * listeners, then lets the base binding clear its own views. unbind may run only once per binding.
 */
package com.symelio.stavix.module.ipcsettings.time;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class IPCTimeConfigActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private IPCTimeConfigActivity target;
    /**
     * Held only so unbind can remove the click listener; the cast copy lives in the activity
     * field.
     */
    private View nowTimeClickView;
    private View timeServerClickView;
    private View timeZoneClickView;

    public IPCTimeConfigActivity_ViewBinding(IPCTimeConfigActivity activity) {
        // Uses the window's decor view as the search root, so any id in the activity's layout can
        // be found.
        this(activity, activity.getWindow().getDecorView());
    }


    public IPCTimeConfigActivity_ViewBinding(final IPCTimeConfigActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // the handler for that error message.
        view = Utils.findRequiredView(source, R.id.activity_ipc_timecongig_nowtime, "field 'mNowTime' and method 'OnNowTimeClicked'");
        target.mNowTime = Utils.castView(view, R.id.activity_ipc_timecongig_nowtime, "field 'mNowTime'", SettingItemView.class);
        nowTimeClickView = view;
        // Each listener captures target, so a click before unbind always reaches this activity
        // instance.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnNowTimeClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_ipc_timecongig_time_server, "field 'mTimeServer' and method 'OnTimeServerClicked'");
        target.mTimeServer = Utils.castView(view, R.id.activity_ipc_timecongig_time_server, "field 'mTimeServer'", SettingItemView.class);
        timeServerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnTimeServerClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_ipc_timecongig_time_zone, "field 'mTimeZone' and method 'OnTimeZoneClicked'");
        target.mTimeZone = Utils.castView(view, R.id.activity_ipc_timecongig_time_zone, "field 'mTimeZone'", SettingItemView.class);
        timeZoneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnTimeZoneClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        IPCTimeConfigActivity target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of
        // touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNowTime = null;
        target.mTimeServer = null;
        target.mTimeZone = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views
        // stop referencing the activity.
        nowTimeClickView.setOnClickListener(null);
        nowTimeClickView = null;
        timeServerClickView.setOnClickListener(null);
        timeServerClickView = null;
        timeZoneClickView.setOnClickListener(null);
        timeZoneClickView = null;

        // Called last so the base binding clears its own views only after this class's fields are
        // released.
        super.unbind();
    }
}
