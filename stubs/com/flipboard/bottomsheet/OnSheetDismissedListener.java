// Replaces com.flipboard.bottomsheet.OnSheetDismissedListener of Flipboard BottomSheet (not served): told
// when a BottomSheetLayout's sheet has been dismissed.
package com.flipboard.bottomsheet;

public interface OnSheetDismissedListener {
    void onDismissed(BottomSheetLayout bottomSheetLayout);
}
