// Replaces com.yanyusong.y_divideritemdecoration.Y_SideLine of Y_DividerItemDecoration (not served): one
// divider line along a side of an item: whether it is there, its colour, width (dp) and the insets (dp) at
// its start and end.
package com.yanyusong.y_divideritemdecoration;

public class Y_SideLine {
    final boolean isHave;
    final int color;
    final float widthDp;
    final float startPaddingDp;
    final float endPaddingDp;

    Y_SideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        this.isHave = isHave;
        this.color = color;
        this.widthDp = widthDp;
        this.startPaddingDp = startPaddingDp;
        this.endPaddingDp = endPaddingDp;
    }
}
