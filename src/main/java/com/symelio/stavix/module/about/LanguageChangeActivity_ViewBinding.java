/*
 * Attaches the language screen's recycler view to the activity's field and clears it again on
 * unbind. The parent binding is set up first and torn down last.
 */
package com.symelio.stavix.module.about;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class LanguageChangeActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private LanguageChangeActivity target;

    public LanguageChangeActivity_ViewBinding(LanguageChangeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LanguageChangeActivity_ViewBinding(final LanguageChangeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_language_change_recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LanguageChangeActivity target = this.target;
        // target is null only after an earlier unbind, so a repeated call throws here instead of
        // clearing the field twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
