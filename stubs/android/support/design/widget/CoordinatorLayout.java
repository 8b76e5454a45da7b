// Shim for the android.support class of this name that refresh-layout-kernel 2.0.5 (built against the support library)
// references; the app uses AndroidX, so it forwards to the AndroidX class. Only the members the kernel uses.
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
