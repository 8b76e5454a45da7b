/*
 * Finds a palette point with a non-zero colour for ColorPickerView by moving a point whose pixel
 * reads 0 toward the view centre, bisecting the segment between them.
 */
package com.symelio.stavix.utils.colorpicker;

import android.graphics.Point;

import androidx.annotation.NonNull;

class PointMapper {
    private PointMapper() {}

    @NonNull
    protected static Point getColorPoint(@NonNull ColorPickerView colorPickerView, @NonNull Point selectorPoint) {
        int color = colorPickerView.getColorFromBitmap(selectorPoint.x, selectorPoint.y);

        if (color != 0) {
            return selectorPoint;
        } else {
            return approximatedPoint(
                    colorPickerView,
                    selectorPoint,
                    new Point(
                            colorPickerView.getMeasuredWidth() / 2,
                            colorPickerView.getMeasuredHeight() / 2
                    )
            );
        }
    }

    @NonNull
    private static Point approximatedPoint(@NonNull ColorPickerView colorPickerView, @NonNull Point selectedPoint, @NonNull Point centerPoint) {
        if (getDistance(selectedPoint, centerPoint) <= 3) {
            return centerPoint;
        } else {
            Point candidatePoint = getCenterPoint(selectedPoint, centerPoint);
            if (colorPickerView.getColorFromBitmap(candidatePoint.x, candidatePoint.y) == 0) {
                return approximatedPoint(colorPickerView, candidatePoint, centerPoint);
            } else {
                return approximatedPoint(colorPickerView, selectedPoint, candidatePoint);
            }
        }
    }

    @NonNull
    private static Point getCenterPoint(@NonNull Point a, @NonNull Point b) {
        return new Point(
                (b.x + a.x) / 2,
                (b.y + a.y) / 2
        );
    }

    /**
     * Euclidean distance, truncated to an int.
     */
    private static int getDistance(@NonNull Point a, @NonNull Point b) {
        return (int)
                Math.sqrt(
                        Math.abs(b.x - a.x) * Math.abs(b.x - a.x) +
                        Math.abs(b.y - a.y) * Math.abs(b.y - a.y)
                );
    }
}
