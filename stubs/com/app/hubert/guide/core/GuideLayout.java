// Replaces the NewbieGuide library (com.app.hubert.guide, not served): the view of one guide page over the window, a dim
// layer with the highlights cut out, the page's layout and the guide views placed beside the highlights.
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;

@SuppressLint("ViewConstructor")
public class GuideLayout extends FrameLayout {

    private final GuidePage guidePage;
    private final Controller controller;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean guidesAdded;

    public GuideLayout(Context context, GuidePage page, Controller controller) {
        super(context);
        this.guidePage = page;
        this.controller = controller;
        setWillNotDraw(false);
        setClickable(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (page.getLayoutResId() != 0) {
            View content = LayoutInflater.from(context).inflate(page.getLayoutResId(), this, false);
            addView(content);
            for (int id : page.getClickToDismissIds()) {
                View v = content.findViewById(id);
                if (v != null) {
                    v.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GuideLayout.this.controller.showNextOrRemove();
                        }
                    });
                }
            }
        }
        if (page.isEverywhereCancelable()) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    GuideLayout.this.controller.showNextOrRemove();
                }
            });
        }
    }

    public GuidePage getGuidePage() {
        return guidePage;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!guidesAdded && getWidth() > 0) {
            guidesAdded = true;
            for (HighLight highLight : guidePage.getHighLights()) {
                HighlightOptions options = highLight.getOptions();
                if (options != null && options.relativeGuide != null) {
                    addView(options.relativeGuide.getGuideLayout(this, highLight.getRectF(this), controller));
                }
            }
            // views added during a layout pass are measured and placed only by the next one
            post(this::requestLayout);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(guidePage.getBackgroundColor());
        for (HighLight highLight : guidePage.getHighLights()) {
            RectF rect = highLight.getRectF(this);
            switch (highLight.getShape()) {
                case CIRCLE:
                    canvas.drawCircle(rect.centerX(), rect.centerY(),
                            Math.max(rect.width(), rect.height()) / 2, clearPaint);
                    break;
                case OVAL:
                    canvas.drawOval(rect, clearPaint);
                    break;
                case ROUND_RECTANGLE:
                    canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), clearPaint);
                    break;
                default:
                    canvas.drawRect(rect, clearPaint);
                    break;
            }
        }
        canvas.restoreToCount(save);
        for (HighLight highLight : guidePage.getHighLights()) {
            HighlightOptions options = highLight.getOptions();
            if (options != null && options.onHighlightDrewListener != null) {
                options.onHighlightDrewListener.onHighlightDrew(canvas, highLight.getRectF(this));
            }
        }
    }
}
