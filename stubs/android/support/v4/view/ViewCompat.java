// Shim for the android.support class of this name that refresh-layout-kernel 2.0.5 (built against the support library)
// references; the app uses AndroidX, so it forwards to the AndroidX class. Only the members the kernel uses.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static boolean isNestedScrollingEnabled(View view) {
        return androidx.core.view.ViewCompat.isNestedScrollingEnabled(view);
    }
}
