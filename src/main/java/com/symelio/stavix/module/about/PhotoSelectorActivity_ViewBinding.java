/*
 * Binds the activity's view pager and delete icon to its fields, and sends debounced clicks on the
 * icon to delFile.
 */
package com.symelio.stavix.module.about;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class PhotoSelectorActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private PhotoSelectorActivity target;

    private View delView;

    public PhotoSelectorActivity_ViewBinding(PhotoSelectorActivity target) {
        // Uses the window's decor view as the root for finding views.
        this(target, target.getWindow().getDecorView());
    }

    public PhotoSelectorActivity_ViewBinding(final PhotoSelectorActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.iv_del, "field 'mIvDel' and method 'delFile'");
        target.mIvDel = Utils.castView(view, R.id.iv_del, "field 'mIvDel'", ImageView.class);
        delView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.delFile();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoSelectorActivity target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewpager = null;
        target.mIvDel = null;

        // Removes the click listener so the icon no longer holds the activity after unbinding.
        delView.setOnClickListener(null);
        delView = null;

        super.unbind();
    }
}
