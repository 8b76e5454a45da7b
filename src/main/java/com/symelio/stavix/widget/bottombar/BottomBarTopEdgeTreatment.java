/*
 * Draws the top edge of the bar's background as a straight line at the vertical offset, with
 * circular bumps under the selected and previously selected tabs. BottomBar sets the two indices
 * before each animation. MaterialShapeDrawable then calls getEdgePath with an interpolation from 0
 * to 1, which raises the selected tab's circle while lowering the previous one. Each call rebuilds
 * the path from the menu view's current child positions, so the bumps follow layout changes.
 */
package com.symelio.stavix.widget.bottombar;

import android.graphics.Rect;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;
import com.tbuonomo.magicshapepath.MagicShapePath;

public class BottomBarTopEdgeTreatment extends EdgeTreatment {

    /**
     * Pixel sizes supplied by BottomBar; changes take effect the next time the drawable rebuilds
     * its path.
     */
    private float itemRadius;
    private float verticalOffset;
    private float cornerRadius;
    /**
     * Both indices start at 0, so before any selection only tab 0 gets a circle.
     */
    private int lastSelectedItem = 0;
    private int selectedItem = 0;
    private BottomNavigationMenuView bottomNavigationMenuView;
    private MagicShapePath easyShapePath;

    public BottomBarTopEdgeTreatment(BottomNavigationMenuView bottomNavigationMenuView, float itemRadius, float verticalOffset, float cornerRadius) {
        this.bottomNavigationMenuView = bottomNavigationMenuView;
        this.itemRadius = itemRadius;
        this.verticalOffset = verticalOffset;
        this.cornerRadius = cornerRadius;
    }

    public BottomNavigationMenuView getBottomNavigationMenuView() {
        return bottomNavigationMenuView;
    }

    public void setBottomNavigationMenuView(BottomNavigationMenuView bottomNavigationMenuView) {
        this.bottomNavigationMenuView = bottomNavigationMenuView;
    }

    public float getItemRadius() {
        return itemRadius;
    }

    public void setItemRadius(float itemRadius) {
        this.itemRadius = itemRadius;
    }

    public float getVerticalOffset() {
        return verticalOffset;
    }

    public void setVerticalOffset(float verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public int getLastSelectedItem() {
        return lastSelectedItem;
    }

    public void setLastSelectedItem(int lastSelectedItem) {
        this.lastSelectedItem = lastSelectedItem;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    public void getEdgePath(float length, float center, float interpolation, ShapePath shapePath) {
        // A fresh path is started on each call, running along the whole edge at y =
        // verticalOffset.
        easyShapePath = MagicShapePath.Companion.create(0f, verticalOffset, length, verticalOffset);
        for (int i = 0; i < bottomNavigationMenuView.getChildCount(); i++) {
            View v = bottomNavigationMenuView.getChildAt(i);

            // Hidden children get no circle; when both indices are equal, a single circle is drawn
            // using the selected branch.
            if (v.getVisibility() == View.VISIBLE && (i == selectedItem || i == lastSelectedItem)) {
                // The selected circle rises by verticalOffset times interpolation, and the
                // previous one rises by the remaining fraction.
                float currentVerticalOffset = (i == selectedItem) ? verticalOffset * (interpolation) : verticalOffset * (1 - interpolation);

                Rect bounds = new Rect();
                // The centerX of the screen-space bounds, taken relative to the bar's own left
                // edge, is used as the x position along the edge.
                v.getGlobalVisibleRect(bounds);
                Rect barBounds = new Rect();
                ((View) bottomNavigationMenuView.getParent()).getGlobalVisibleRect(barBounds);

                float r = itemRadius;
                float cr = cornerRadius;
                float cr2 = cornerRadius;
                // The item centre is converted into the coordinates of the menu view's parent,
                // which in BottomBar is the bar whose edge is drawn.
                float cx = bounds.centerX() - barBounds.left;
                // Worked example with radius 22 and offset 8: at interpolation 0 the selected
                // circle's centre is at 30, so its top touches the edge line at 8; at 1 the centre
                // is at 22, so its top reaches 0 and the bump stands 8 above the edge.
                float cy = itemRadius + verticalOffset - currentVerticalOffset;

                MagicShapePath.CircleShape center1 = new MagicShapePath.CircleShape(cx, cy, r, MagicShapePath.PathDirection.CLOCKWISE);
                // Both corner circles have radius cornerRadius and sit with their lowest point on
                // the edge line; each is passed to shiftOutside against the item circle, one with
                // LEFT and one with RIGHT.
                MagicShapePath.CircleShape cc1 = new MagicShapePath.CircleShape(cx, verticalOffset - cr, cr, MagicShapePath.PathDirection.C_CLOCKWISE);
                center1.shiftOutside(cc1, MagicShapePath.ShiftMode.LEFT);
                MagicShapePath.CircleShape cc2 = new MagicShapePath.CircleShape(cx, verticalOffset - cr2, cr2, MagicShapePath.PathDirection.C_CLOCKWISE);
                center1.shiftOutside(cc2, MagicShapePath.ShiftMode.RIGHT);

                easyShapePath.addCircles(cc1, center1, cc2);
            }

        }
        // The finished path, holding every circle added in the loop, is written into the ShapePath
        // the drawable supplied.
        easyShapePath.applyOn(shapePath);
    }

}
