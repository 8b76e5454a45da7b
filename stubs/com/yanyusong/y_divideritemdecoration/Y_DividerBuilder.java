// Replaces com.yanyusong.y_divideritemdecoration.Y_DividerBuilder of Y_DividerItemDecoration (not served):
// builds a Y_Divider; a side left unset gets no line.
package com.yanyusong.y_divideritemdecoration;

public class Y_DividerBuilder {
    private Y_SideLine rightSideLine;
    private Y_SideLine bottomSideLine;

    /** Line along the item's right side, inset startPaddingDp from its top and endPaddingDp from its bottom. */
    public Y_DividerBuilder setRightSideLine(boolean isHave, int color, int widthDp, float startPaddingDp, float endPaddingDp) {
        rightSideLine = new Y_SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    /** Line along the item's bottom side, inset startPaddingDp from its left and endPaddingDp from its right. */
    public Y_DividerBuilder setBottomSideLine(boolean isHave, int color, int widthDp, float startPaddingDp, float endPaddingDp) {
        bottomSideLine = new Y_SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_Divider create() {
        return new Y_Divider(rightSideLine, bottomSideLine);
    }
}
