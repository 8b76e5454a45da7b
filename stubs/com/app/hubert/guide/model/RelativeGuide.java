// Replaces the NewbieGuide library (com.app.hubert.guide, not served): a guide layout placed on one side (a Gravity) of a
// highlight, at a padding from it; subclasses may shift it and fill it in.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.core.Controller;

public class RelativeGuide {

    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int gravity;
    }

    protected final int layout;
    protected final int gravity;
    protected final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    /** Inflates the guide view into {@code parent}, placed beside {@code rect}. */
    public final View getGuideLayout(ViewGroup parent, RectF rect, Controller controller) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        MarginInfo info = new MarginInfo();
        int width = parent.getWidth();
        int height = parent.getHeight();
        switch (gravity) {
            case Gravity.LEFT:
            case Gravity.START:
                info.gravity = Gravity.RIGHT;
                info.rightMargin = (int) (width - rect.left + padding);
                info.topMargin = (int) rect.top;
                break;
            case Gravity.TOP:
                info.gravity = Gravity.BOTTOM;
                info.bottomMargin = (int) (height - rect.top + padding);
                info.leftMargin = (int) rect.left;
                break;
            case Gravity.RIGHT:
            case Gravity.END:
                info.gravity = Gravity.LEFT;
                info.leftMargin = (int) (rect.right + padding);
                info.topMargin = (int) rect.top;
                break;
            case Gravity.BOTTOM:
            default:
                info.gravity = Gravity.TOP;
                info.topMargin = (int) (rect.bottom + padding);
                info.leftMargin = (int) rect.left;
                break;
        }
        offsetMargin(info, parent, view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, info.gravity);
        lp.leftMargin = info.leftMargin;
        lp.topMargin = info.topMargin;
        lp.rightMargin = info.rightMargin;
        lp.bottomMargin = info.bottomMargin;
        view.setLayoutParams(lp);
        onLayoutInflated(view, controller);
        return view;
    }

    protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
    }

    protected void onLayoutInflated(View view, Controller controller) {
    }
}
