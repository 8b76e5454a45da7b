// Replaces com.flipboard.bottomsheet.ViewTransformer of Flipboard BottomSheet (not served): lets a caller
// change how the content under a BottomSheetLayout's sheet looks while the sheet is up. translationY is
// how far the sheet is up (px), maxTranslationY its full height, peekedTranslationY its peeked height.
package com.flipboard.bottomsheet;

import android.view.View;

public interface ViewTransformer {
    void transformView(float translationY, float maxTranslationY, float peekedTranslationY,
                       BottomSheetLayout parent, View view);

    /** Alpha (0..1) of the dimming drawn over the content. */
    float getDimAlpha(float translationY, float maxTranslationY, float peekedTranslationY,
                      BottomSheetLayout parent, View view);
}
