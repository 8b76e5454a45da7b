// Stands in for com.fenrino.pano.panocam.GL2JNILib, the panorama (fisheye) SDK's native OpenGL renderer, which is
// not in the tree and not served. Its calls are kept with the forms PanoCamView uses; it draws nothing (no GL
// library runs here), so the panorama view stays blank.
package com.fenrino.pano.panocam;

import android.content.Context;
import android.content.res.AssetManager;

public class GL2JNILib {

    /** Set up the renderer for a view mode and texture size. */
    public static void a(int offsetX, int offsetY, int viewWidth, int viewHeight, int textureWidth, int textureHeight,
                         byte[] texture, int viewMode, Context context, AssetManager assets,
                         int configC, int configD, int configE) {
    }

    /** Surface size changed. */
    public static void a(int width, int height) {
    }

    /** Upload a YUV frame and the view's transform for the next draw. */
    public static void a(int offsetX, int offsetY, int viewWidth, int viewHeight, int frameWidth, int frameHeight,
                         float[] leftBackMat, float[] lightPos, float scale, int viewMode, boolean rebuild,
                         int touchRegion, int txRenderer, byte[] yuvFrame) {
    }

    /** Draw the current frame in a view mode. */
    public static void a(int viewMode) {
    }

    /** Pause: release the GL resources. */
    public static void a() {
    }
}
