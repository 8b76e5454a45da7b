// Shim for the android.support class of this name that refresh-layout-kernel 2.0.5 (built against the support library)
// references; the app uses AndroidX, so it forwards to the AndroidX class. Only the members the kernel uses.
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
