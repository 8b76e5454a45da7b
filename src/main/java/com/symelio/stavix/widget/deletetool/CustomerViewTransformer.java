/*
 * Supplies a BottomSheetLayout view transformer that leaves the sheet untransformed and reports no
 * background dim, so the sheet slides without a shadow.
 */
package com.symelio.stavix.widget.deletetool;

import android.view.View;

import com.flipboard.bottomsheet.BaseViewTransformer;
import com.flipboard.bottomsheet.BottomSheetLayout;

//自定义bottomSheetLayout的动画，点击去除阴影
public class CustomerViewTransformer extends BaseViewTransformer {
    /**
     * Upper bound for the dim; at 0 the scaled value in getDimAlpha comes out as zero.
     */
    public static final float MAX_DIM_ALPHA = 0.0f;

    @Override
    public void transformView(float translationY, float totalTranslationY, float peekSheetTranslation,
                              BottomSheetLayout parent, View sheet) {
        // Don't transform the sheet
    }

    @Override
    public float getDimAlpha(float currentTranslationY, float totalTranslationY, float peekedTranslationY,
                             BottomSheetLayout parent, View sheet) {
        return ((currentTranslationY / totalTranslationY)) * MAX_DIM_ALPHA;
    }
}
