/*
 * Fills the three view fields of TabMainActivity by looking each id up under a root view, the
 * window's decor view when none is given; a missing view or one of another type makes the lookup
 * throw. unbind clears the fields and works once, a second call throws IllegalStateException.
 */
package com.symelio.stavix.module.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.bottombar.BottomBar;

public class TabMainActivity_ViewBinding implements Unbinder {
    private TabMainActivity target;

    public TabMainActivity_ViewBinding(TabMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TabMainActivity_ViewBinding(TabMainActivity target, View source) {
        this.target = target;

        target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomBar'", BottomBar.class);
        target.vpFragmentMain = Utils.findRequiredViewAsType(source, R.id.vpFragmentMain, "field 'vpFragmentMain'", ViewPager2.class);
        target.mainBg = Utils.findRequiredViewAsType(source, R.id.activity_tab_main_bg, "field 'mainBg'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TabMainActivity target = this.target;
        // target being null means unbind already ran, which is how the single-use rule is
        // enforced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBottomBar = null;
        target.vpFragmentMain = null;
        target.mainBg = null;
    }
}
