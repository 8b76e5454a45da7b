// Shim for the android.support class of this name that refresh-layout-kernel 2.0.5 (built against the support library)
// references; the app uses AndroidX, so it forwards to the AndroidX class. Only the members the kernel uses.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
