package com.symelio.stavix;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A person's hand and eye on a screen, for the tests: a tap is a touch put on the window at a view's centre (it
 * reaches whichever view lies on top there, as on a phone, unlike performClick), and what is shown can be checked
 * for views that lie on one another, or saved as a picture (under GraphicsMode NATIVE).
 */
public final class Touches {
    private Touches() {
    }

    /** Touches the window at the centre of the view, which must be shown, have a size and lie inside the window. */
    public static void tap(View view) {
        Rect r = bounds(view);
        assertTrue(name(view) + " is shown", view.isShown());
        assertTrue(name(view) + " has a size: " + r, r.width() > 0 && r.height() > 0);
        View window = view.getRootView();
        assertTrue(name(view) + " lies inside its window: " + r,
                r.centerX() < window.getWidth() && r.centerY() < window.getHeight() && r.centerX() >= 0 && r.centerY() >= 0);
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fails where two of the views, each shown, overlap on the window, or where one has no size. */
    public static void assertApart(View... views) {
        for (int i = 0; i < views.length; i++) {
            Rect a = bounds(views[i]);
            assertTrue(name(views[i]) + " is shown", views[i].isShown());
            assertTrue(name(views[i]) + " has a size: " + a, a.width() > 0 && a.height() > 0);
            for (int j = i + 1; j < views.length; j++) {
                Rect b = bounds(views[j]);
                if (Rect.intersects(a, b)) {
                    fail(name(views[i]) + " " + a + " lies on " + name(views[j]) + " " + b);
                }
            }
        }
    }

    /** The view's place on its window. */
    public static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Draws the view's whole window into target/NAME.png (a picture to look at; blank unless GraphicsMode NATIVE). */
    public static File screenshot(View view, String name) throws IOException {
        View window = view.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(window.getWidth(), 1), Math.max(window.getHeight(), 1), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    }
}
