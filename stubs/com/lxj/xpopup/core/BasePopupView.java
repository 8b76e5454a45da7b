// Replaces XPopup (com.lxj.xpopup, not served): a popup shown over the activity's window on a dimmed layer. Its content
// (getImplLayoutId) is inflated on the first show, then onCreate runs once; onShow runs on each show and onDismiss on
// each dismiss. A touch on the dim layer outside the content dismisses it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    private boolean created;
    private boolean showing;
    private boolean moveUpToKeyboard = true;
    private boolean dismissOnTouchOutside = true;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x7f000000);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnTouchOutside) {
                    dismiss();
                }
            }
        });
    }

    public void setOptions(boolean moveUpToKeyboard, boolean dismissOnTouchOutside) {
        this.moveUpToKeyboard = moveUpToKeyboard;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** 0: no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Inflates the content into this view; subclasses place it. */
    protected void addInnerContent() {
        if (getImplLayoutId() != 0) {
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            content.setClickable(true);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(content.getLayoutParams());
            lp.gravity = android.view.Gravity.CENTER;
            addView(content, lp);
        }
    }

    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        throw new IllegalStateException("a popup needs an Activity context");
    }

    /**
     * Attaches this view straight to the activity's decor view and runs onShow at once, with no
     * animation; XPopup animates the popup in, runs onShow after that, and by default also
     * dismisses on the back key, which this stub doesn't handle.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = activity();
        if (!created) {
            addInnerContent();
        }
        if (!moveUpToKeyboard) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (!created) {
            created = true;
            onCreate();
        }
        onShow();
        return this;
    }

    /**
     * Removes the view and runs onDismiss at once; XPopup first plays its dismiss animation.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        onDismiss();
    }

    public boolean isShow() {
        return showing;
    }
}
