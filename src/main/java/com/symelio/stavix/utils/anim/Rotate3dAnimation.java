/*
 * For each frame, interpolates the angle and moves the Camera along Z. It rotates about the chosen
 * axis, copies the result into the transformation matrix, and then shifts the matrix so the turn
 * pivots on the given centre. The Camera is created in initialize, which the animation framework
 * calls before applyTransformation.
 */
package com.symelio.stavix.utils.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view in 3D around its X, Y or Z axis through a centre point, optionally moving it away
 * along Z (the loading spinner of the TANAKA brand).
 */
public class Rotate3dAnimation extends Animation {

    private static final int ROTATE_X_AXIS = 0;
    public static final int ROTATE_Y_AXIS = 1;
    private static final int ROTATE_Z_AXIS = 2;

    private final float mFromDegrees;
    private final float mToDegrees;
    private final float mCenterX;
    private final float mCenterY;
    private final float mDepthZ;
    private final int mRotateAxis;
    private final boolean mReverse;
    private Camera mCamera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY,
                             float depthZ, int rotateAxis, boolean reverse) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
        mDepthZ = depthZ;
        mRotateAxis = rotateAxis;
        mReverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // For example, from 0 to 180 at interpolatedTime 0.5 gives 90 degrees.
        float degrees = mFromDegrees + ((mToDegrees - mFromDegrees) * interpolatedTime);
        Matrix matrix = t.getMatrix();
        // save and restore undo this frame's translate and rotate, so they do not add up across
        // frames.
        mCamera.save();
        // In reverse the depth goes from 0 to mDepthZ; otherwise it starts at mDepthZ and goes
        // back to 0.
        if (mReverse) {
            mCamera.translate(0.0f, 0.0f, mDepthZ * interpolatedTime);
        } else {
            mCamera.translate(0.0f, 0.0f, mDepthZ * (1.0f - interpolatedTime));
        }
        switch (mRotateAxis) {
            case ROTATE_X_AXIS:
                mCamera.rotateX(degrees);
                break;
            case ROTATE_Y_AXIS:
                mCamera.rotateY(degrees);
                break;
            // Covers ROTATE_Z_AXIS and any other axis value.
            default:
                mCamera.rotateZ(degrees);
                break;
        }
        mCamera.getMatrix(matrix);
        mCamera.restore();
        // Moving the centre to the origin before the camera matrix and back afterwards makes the
        // turn happen around (mCenterX, mCenterY) rather than the view's top-left corner.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
