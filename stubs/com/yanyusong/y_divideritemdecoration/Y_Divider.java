// Replaces com.yanyusong.y_divideritemdecoration.Y_Divider of Y_DividerItemDecoration (not served): the
// divider lines (right side, bottom side; each may be absent) drawn around one item.
package com.yanyusong.y_divideritemdecoration;

public class Y_Divider {
    final Y_SideLine rightSideLine;
    final Y_SideLine bottomSideLine;

    Y_Divider(Y_SideLine rightSideLine, Y_SideLine bottomSideLine) {
        this.rightSideLine = rightSideLine;
        this.bottomSideLine = bottomSideLine;
    }
}
