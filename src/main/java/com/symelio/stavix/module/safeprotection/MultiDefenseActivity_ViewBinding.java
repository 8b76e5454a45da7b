/*
 * Binds and clears the five detection switches of MultiDefenseActivity using ButterKnife's binding
 * pattern. The constructor looks up each view by id in the source view, which is the window's
 * decor view by default, and assigns it to the activity's package-visible field. The lookup fails
 * if a required view is missing or has the wrong type. unbind nulls those fields and then lets the
 * base class clear its own bindings.
 */
package com.symelio.stavix.module.safeprotection;

import android.view.View;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class MultiDefenseActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    /**
     * The activity being bound. unbind sets it to null, so a second unbind is detected.
     */
    private MultiDefenseActivity target;

    public MultiDefenseActivity_ViewBinding(MultiDefenseActivity target) {
        // Uses the window's decor view so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public MultiDefenseActivity_ViewBinding(MultiDefenseActivity target, View source) {
        // The base action-bar bindings are made before this class's fields.
        super(target, source);

        this.target = target;

        target.moveCheckView = Utils.findRequiredViewAsType(source, R.id.activity_multi_defense_move, "field 'moveCheckView'", SettingItemView.class);
        target.soundCheckView = Utils.findRequiredViewAsType(source, R.id.activity_multi_defense_sound, "field 'soundCheckView'", SettingItemView.class);
        target.peopleTraceView = Utils.findRequiredViewAsType(source, R.id.activity_multi_defense_people_trace, "field 'peopleTraceView'", SettingItemView.class);
        target.areaDetectionView = Utils.findRequiredViewAsType(source, R.id.activity_multi_defense_area, "field 'areaDetectionView'", SettingItemView.class);
        target.cryDetectionView = Utils.findRequiredViewAsType(source, R.id.activity_multi_defense_cry, "field 'cryDetectionView'", SettingItemView.class);
    }

    @Override
    public void unbind() {
        MultiDefenseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moveCheckView = null;
        target.soundCheckView = null;
        target.peopleTraceView = null;
        target.areaDetectionView = null;
        target.cryDetectionView = null;

        // The base class unbinds only after the fields here are cleared.
        super.unbind();
    }
}
