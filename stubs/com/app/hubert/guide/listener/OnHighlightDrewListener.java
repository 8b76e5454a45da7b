// Replaces the NewbieGuide library (com.app.hubert.guide, not served): draws extra art beside a highlight.
package com.app.hubert.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface OnHighlightDrewListener {

    void onHighlightDrew(Canvas canvas, RectF rectF);
}
