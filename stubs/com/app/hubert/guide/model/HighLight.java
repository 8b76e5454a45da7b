// Replaces the NewbieGuide library (com.app.hubert.guide, not served): one highlighted place of a guide page, a view or a
// rectangle of the window, with its shape, corner radius, padding and options.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {

    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    private final View view;
    private final RectF fixedRect;
    private final Shape shape;
    private final int round;
    private final int padding;
    private final HighlightOptions options;

    HighLight(View view, RectF fixedRect, Shape shape, int round, int padding, HighlightOptions options) {
        this.view = view;
        this.fixedRect = fixedRect;
        this.shape = shape == null ? Shape.RECTANGLE : shape;
        this.round = round;
        this.padding = padding;
        this.options = options;
    }

    public Shape getShape() {
        return shape;
    }

    public int getRound() {
        return round;
    }

    public HighlightOptions getOptions() {
        return options;
    }

    /** The place in the coordinates of {@code target} (the guide's layout), widened by the padding. */
    public RectF getRectF(View target) {
        RectF rect;
        if (view != null) {
            int[] viewLoc = new int[2];
            int[] targetLoc = new int[2];
            view.getLocationInWindow(viewLoc);
            target.getLocationInWindow(targetLoc);
            float left = viewLoc[0] - targetLoc[0];
            float top = viewLoc[1] - targetLoc[1];
            rect = new RectF(left, top, left + view.getWidth(), top + view.getHeight());
        } else {
            rect = new RectF(fixedRect);
        }
        rect.inset(-padding, -padding);
        return rect;
    }
}
