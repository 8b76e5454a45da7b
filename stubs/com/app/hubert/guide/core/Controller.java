// Replaces the NewbieGuide library (com.app.hubert.guide, not served): shows a guide's pages one after another over the
// activity's window and counts the showings per label in SharedPreferences.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private final Activity activity;
    private GuideLayout current;
    private int pageIndex = -1;
    private boolean showing;

    Controller(Builder builder) {
        this.builder = builder;
        this.activity = builder.activity;
    }

    void show() {
        if (builder.guidePages.isEmpty()) {
            return;
        }
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        // A missing label is counted under the empty key in this stub, unlike NewbieGuide, whose
        // Builder throws an IllegalArgumentException when no label is set.
        final String key = builder.label == null ? "" : builder.label;
        int shown = prefs.getInt(key, 0);
        if (builder.showCounts > 0 && shown >= builder.showCounts) {
            return;
        }
        prefs.edit().putInt(key, shown + 1).apply();
        showing = true;
        // Posted, so the highlighted views are laid out when their places are read.
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (!showing || activity.isFinishing()) {
                    return;
                }
                showPage(0);
                if (builder.onGuideChangedListener != null) {
                    builder.onGuideChangedListener.onShowed(Controller.this);
                }
            }
        });
    }

    private void showPage(int index) {
        removeCurrent();
        pageIndex = index;
        GuidePage page = builder.guidePages.get(index);
        current = new GuideLayout(activity, page, this);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(current, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void removeCurrent() {
        if (current != null) {
            GuidePage page = current.getGuidePage();
            View old = current;
            if (page.getExitAnimation() != null) {
                old.startAnimation(page.getExitAnimation());
            }
            ViewGroup parent = (ViewGroup) old.getParent();
            if (parent != null) {
                parent.removeView(old);
            }
            current = null;
        }
    }

    /** Goes on to the next page, or removes the guide after the last one. */
    public void showNextOrRemove() {
        if (pageIndex + 1 < builder.guidePages.size()) {
            showPage(pageIndex + 1);
        } else {
            remove();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void remove() {
        if (!showing) {
            return;
        }
        showing = false;
        removeCurrent();
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }
}
