// Replaces XPopup (com.lxj.xpopup, not served): the builder that sets up a popup view.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    /**
     * Only these two options exist here; the library's Builder offers many more, such as
     * hasShadowBg.
     */
    public static class Builder {
        private final Context context;
        private boolean moveUpToKeyboard = true;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder moveUpToKeyboard(boolean moveUpToKeyboard) {
            this.moveUpToKeyboard = moveUpToKeyboard;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setOptions(moveUpToKeyboard, dismissOnTouchOutside);
            return popupView;
        }
    }
}
