// Replaces com.flipboard.bottomsheet.BaseViewTransformer of Flipboard BottomSheet (not served): a
// ViewTransformer whose content dimming grows with how far the sheet is up.
package com.flipboard.bottomsheet;

import android.view.View;

public abstract class BaseViewTransformer implements ViewTransformer {

    public static final float MAX_DIM_ALPHA = 0.7f;

    @Override
    public float getDimAlpha(float translationY, float maxTranslationY, float peekedTranslationY,
                             BottomSheetLayout parent, View view) {
        return maxTranslationY == 0 ? 0 : MAX_DIM_ALPHA * translationY / maxTranslationY;
    }
}
