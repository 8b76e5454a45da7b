/*
 * Shows a panoramic camera feed in a GLSurfaceView, hands each frame to the native GL2JNILib
 * routines, and turns touch, pinch and double-tap input into per-mode view parameters. Callers
 * push raw frames through drawYUVFrame, and the render thread copies them with the parameter
 * arrays mFloatLightPos1 and stmpLeftBackMat, under the frame buffer's lock, into one native call
 * per frame. Touch callbacks and two Handlers on the constructing thread's looper write those
 * arrays: one runs the inertial glide after a release, the other runs the planet zoom and cylinder
 * rotate animations. setView fills the per-mode viewport boxes that rendering and hit-testing read
 * by viewMode. setMode switches the mode, resets tilts and flags a rebuild for the next frame.
 */
package com.fenrino.pano.panocam;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class PanoCamView extends GLSurfaceView {

	private static String LOG_TAG = PanoCamView.class.getSimpleName();
	/**
	 * Static, so it holds the context of the most recently constructed view, and that context is
	 * what onSurfaceCreated passes to native code.
	 */
	private static Context appContext;
	
	private static BitmapFactory.Options decodeOptions;

	private GestureDetector gestureDetector;
	private ScaleGestureDetector scaleDetector;
	private SensorManager sensorManager;

    /**
     * 0 means the planet view is zoomed out and 1 means zoomed in. The flip happens only at the
     * end of a zoom animation, and the value picks the scroll factors in onScroll and the glide
     * caps in clampVelocity.
     */
    int zoomStatus = 0;
    /**
     * Cylinder-mode state that the animation handler flips to 1 when slot 16 reaches 220, and back
     * to 0 when slot 16 returns to 0.
     */
    int rotateStatus = 0;
    /**
     * Passed to native code with each frame. The renderer resets it to 0 after a frame that used
     * an unchanged value, and the end of the cylinder unrotate sets it to 2.
     */
    int txCurRenderer = 0;
    /**
     * Mode values also index the 12-slot per-mode viewport arrays, so every mode value must stay
     * below 12.
     */
    public static final int VIEW_MODE_CIRCLE = 8; //小行星
    public static final int VIEW_MODE_CYLINDER = 9; //圆柱展开
    public static final int SCREEN_ORIENTATION_PORTRAIT = 0;
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 1;

    public static final int VIEW_MODE_FOUR_DIRECT = 4; //普通四画面分割
    public static final int VIEW_MODE_WIDE_SINGLE = 5; //宽单
    public static final int VIEW_MODE_WIDE_DOUBLE = 6; //宽双
    public static final int VIEW_MODE_BLEND = 10; //四画面融合
    
    float leftMin = 18.999998f;
    /**
     * Lower clamp for slot 23 during zoom-in, and also the total tilt spread over zoomSteps ticks:
     * -2.4 / 50 gives -0.048 per tick.
     */
    float tiltMin = -2.4f; // 俯角限制
    float zoomMax = 20f;

    /**
     * Number of animation ticks in a full zoom. zoomCurStep counts ticks up during zoom-in and
     * down during zoom-out.
     */
    int zoomSteps = 50;
    int zoomCurStep = 0;
    /**
     * Per-tick turn applied to slot 13 and to angle: -20 / 50 = -0.4, so a full 50-tick zoom-in
     * turns by -20 and zoom-out turns it back.
     */
    float zoomStepX = -20.0f / 50;
    /**
     * Recomputed by beginZoomIn and beginZoomOut before each animation, so this start value only
     * lasts until the first double-tap.
     */
    float zoomStepY = -2.4f / 50;

    /**
     * Pointer count of the latest touch event, read by onScroll so that planet-mode panning
     * happens only with one finger down.
     */
    int nPtCount = 0;

    /**
     * Null until the first frame arrives, and the renderer skips native drawing while it is null.
     * After that the same array is also the lock shared by drawYUVFrame and onDrawFrame.
     */
    private byte[] yuvFrame = null;
    private int iWidth = 0;
    private int iHeight = 0;

    /**
     * Used by onDrawFrame to space frames at least 30 ms apart.
     */
    private long timeLastFrame = 0;
    private long timeCurrentFrame = 0;

    /**
     * A pair of exact zeros means no previous point is stored. Each event's coordinates become the
     * reference for the next move's delta.
     */
    private float previousX = 0f;
    private float previousY = 0f;
    private int viewWidth = 0;
    private int offsetX = 0;
    private int offsetY = 0;

    /**
     * Last bitmap passed to drawFrame, written out by saveOrigPic. It is null until drawFrame is
     * called.
     */
    private Bitmap currentBitmap;
  
    private PanoRenderer renderer;
    int textureWidth;
    int textureHeight;
    int surfaceWidth;
    int surfaceHeight;


    /**
     * Drag sensitivity multipliers set by setMode, which rejects values that are not positive.
     */
    private float scalX = 1f;
    private float scalY = 1f;

    /**
     * Passed unchanged to native code in onSurfaceCreated.
     */
    private int configC, configD, configE; 

    /**
     * Every array is indexed by a mode value. setView fills the offsets and sizes, then derives
     * edges and centers from them, and touch handling and rendering read the entry for the current
     * viewMode.
     */
    private int[] viewWidths, viewHeights,
		viewOffsetX, viewOffsetY,
		viewRight, viewLeft, viewBottom,
		viewTop, viewCenterX, viewCenterY;
    private int viewHeight;
    /**
     * Starts at 0, which matches no mode constant. Until setMode runs, touches fall through every
     * mode branch, and the renderer uses slot 0 of the viewport arrays, which setView leaves at
     * zero.
     */
    private int viewMode = 0;

    // 四画面融合中当前操作的半球 (1: 下, 2: 上)
    private int viewTouchRegion = 0;
    
    /**
     * Set by any move and cleared on release. A release that had no movement before it starts no
     * glide.
     */
    private boolean isTouched = false;

    /**
     * Release velocity in parameter units per 30 ms tick. A glide adds touchVelocity minus
     * stepVelocity × stepCur each tick, so it falls linearly to about one step by the last tick.
     */
    private float touchVelocityX = 0;
    private float touchVelocityY = 0;
    private float stepVelocityX = 0;
    private float stepVelocityY = 0;
    private int stepMax = 0;
    private int stepCur = 0;

    // 四画面分割中最后触摸的象限
    private int touchQuadrant = 0;
    
    /**
     * Which half the last wide-double drag touched: 1 is the upper half and moves slot 10, 0 is
     * the lower half and moves slot 12. The glide moves the same slot.
     */
    private int viewLrIndex = 0;
    
    /**
     * Set by a pinch and cleared on release. While it is set, single-finger scrolling in the
     * planet view is ignored.
     */
    private boolean isScaleEvent = false;   

    /**
     * Passed to native code each frame. Slots 4–7 hold the horizontal pan of the four-way
     * quadrants, as touchQuadrant + 4, and slots 10 and 11 hold the angle of the lower and upper
     * blend hemispheres.
     */
    private float []stmpLeftBackMat = new float[12];

    /**
     * Passed to native code each frame. This file writes slots 4–7 (quadrant tilt), 10–12 (wide
     * pans), 13, 14, 22 and 23 (planet view), 15 and 16 (cylinder), 17 and 18 (blend tilts) and
     * 20.
     */
    private float [] mFloatLightPos1 = new float[25];

    /**
     * Set by setMode on a mode change. The renderer clears it after a frame that started with it
     * set, unless it changed during that frame.
     */
    private boolean isReBuild = false;

    // 双击放大/缩小动画进行中
    boolean isZoomAnimating = false;

    /**
     * Moves by the same zoomStepX as slot 13 during zoom animations.
     */
    float angle = 0;

    /**
     * Pinch scale, kept in [1, 3] by onScale and passed to native code each frame.
     */
    private float currentScale = 1f;

    private float currentScaleDiff = 1f;

    private float stmFloatZ = 0;
    /**
     * Blend-mode touch state written by the circle drag. Distances are in pixels and angles in
     * radians.
     */
    private float touchRadius = 0;
    float tiltLeft = 0, angleLeft = 0, tiltRight = 0, angleRight = 0;
    
    float PI = 3.1415925f;

    /**
     * Handles double-tap zoom and single-finger panning for the planet view. The other callbacks
     * return without changing state.
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
        	// Planet mode only. isZoomAnimating is set before the chain starts, so further
        	// double-taps are ignored until the animation clears it.
        	if (!isZoomAnimating) {
        		if(viewMode == VIEW_MODE_CIRCLE && zoomStatus == 0)
        		{
        			isZoomAnimating = true;
        			beginZoomIn();
        		}
        		else if(viewMode == VIEW_MODE_CIRCLE && zoomStatus == 1)  
        		{
        			isZoomAnimating = true;
        			beginZoomOut();
        		}
        	}

            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2,
                float arg3) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                float distanceX, float distanceY) {
        	e2.getY();
        	e2.getX();

        	// Axis lock: when one axis moves more than three times the other, the smaller axis is
        	// zeroed. Example: distanceX 2 and distanceY 7 gives 7 > 6, so the horizontal part is
        	// dropped.
        	if(Math.abs(distanceY) > Math.abs(distanceX) * 3)
        		distanceX = 0;
        	else 
        		if(Math.abs(distanceX) > Math.abs(distanceY) * 3)
        			distanceY = 0;
        	
    		// GestureDetector reports distances as previous minus current, so a rightward drag
    		// gives a negative distanceX.
    		if (viewMode == VIEW_MODE_CIRCLE 
    				&& nPtCount == 1
    				&& !isScaleEvent) {
    			if (zoomStatus == 1) {
    				// Zoomed in: 0.02 per pixel on both axes, with slot 23 clamped to [-18, 0.6].
    				// Example: distanceY 10 with scalX 1 lowers slot 23 by 0.2.
    				mFloatLightPos1[13] += 0.02 
    				* distanceX * scalX;   
    				touchVelocityX = 0.02f * distanceX * scalX;
    				mFloatLightPos1[23] -= 0.02 * distanceY *
    				scalX;  
    				if (mFloatLightPos1[23] <= -18.0f) {
    					mFloatLightPos1[23] = -18.0f;
    				} else if (mFloatLightPos1[23] >= 0.6) {
    					mFloatLightPos1[23] = 0.6f;
    				}
    				
    			} else {
    				// Zoomed out: the view pans 0.05 per pixel, but the glide velocity is recorded
    				// at only 0.01 per pixel. Slot 14 is clamped to [0, 14].
    				mFloatLightPos1[13] += 0.05 * distanceX *
    				scalX;
    				touchVelocityX = 0.01f * distanceX * scalX;
    				mFloatLightPos1[14] -= 0.02 * distanceY *
    				scalX;  
    				if(mFloatLightPos1[14] >= 14.0f)
    					mFloatLightPos1[14] = 14.0f;
    				else if(mFloatLightPos1[14] < 0)
    					mFloatLightPos1[14] = 0;
    			}
    		}

            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    };

    public static String getVersion() {
    	return "1.05.17";
    }

    /**
     * 限制松手时的速度并启动惯性滑动
     */
    private void clampVelocity(float x, float y) {
    	// These defaults apply to modes with no branch below, such as the blend mode. An X cap of
    	// 0 clamps horizontal velocity to 0 there, so only vertical velocity can drive a glide.
    	float speedCapX = 0.0f;
    	float speedCapY = 10.0f;
		float velocityDelta = 0.005f;
		float speedIncr = 0.005f;
		// Each mode gets its own cap, stop threshold and per-tick decrement, sized to how fast its
		// parameters move during a drag.
		if(viewMode == VIEW_MODE_WIDE_SINGLE || viewMode == VIEW_MODE_WIDE_DOUBLE) {
			speedCapX = 20.0f;
			speedCapY = 20.0f;
			velocityDelta = 0.1f;
			speedIncr = 0.1f;
		}
		else if(viewMode == VIEW_MODE_CIRCLE) {
			if(zoomStatus == 0) {
				speedCapX = 5.0f;
				speedCapY = 5.0f;
				velocityDelta = 0.1f;
				speedIncr = 0.1f;
			}
			else if(zoomStatus == 1) {
				speedCapX = 0.4f;
				speedCapY = 0.4f;
				velocityDelta = 0.002f;
				speedIncr = 0.002f;
			}
		}
		else if(viewMode == VIEW_MODE_CYLINDER) {
			if(zoomStatus == 0) {
				speedCapX = 0.5f;
				speedCapY = 0.5f;
				velocityDelta = 0.0025f;
				speedIncr = 0.0025f;
			}
			else if(zoomStatus == 1) {
				speedCapX = 0.1f;
				speedCapY = 0.1f;
				velocityDelta = 0.0005f;
				speedIncr = 0.0005f;
			}
		}
		else if(viewMode == VIEW_MODE_FOUR_DIRECT) {
			speedCapX = 0.02f;
			speedCapY = 0.02f;
			velocityDelta = 0.0001f;
			speedIncr = 0.0001f;
		}
		if(touchVelocityX < -speedCapX)
    		touchVelocityX = -speedCapX;
    	else if(touchVelocityX >= speedCapX)
    		touchVelocityX = speedCapX;
    	if(touchVelocityY < -speedCapY)
    		touchVelocityY = -speedCapX;
    	else if(touchVelocityY >= speedCapY)
    		touchVelocityY = speedCapY;
		// Below the threshold on both axes, no glide starts.
		if (Math.abs(touchVelocityX) < velocityDelta && Math.abs(touchVelocityY) < velocityDelta)
			return;
		// Tick count is the larger velocity component divided by the decrement. Example: wide
		// single with touchVelocityX 4 gives 4 / 0.1 = 40 ticks with a step of 0.1, so the ticks
		// add 4, 3.9, … down to 0.1 over about 1.2 s.
		stepMax = (int) (Math.max(Math.abs(touchVelocityX), Math.abs(touchVelocityY)) / speedIncr);
		stepCur = 0;
		// Guards the divisions below, since float rounding can give 0 ticks when the larger
		// component sits right at the threshold.
		if (stepMax <= 0)
			return;
		stepVelocityX = touchVelocityX / stepMax;
		stepVelocityY = touchVelocityY / stepMax;
		// The first tick runs 30 ms after release. ACTION_DOWN and a mode change in setMode remove
		// pending ticks.
		this.flingHandler.sendEmptyMessageDelayed(0, 30);
	}

    /**
     * Created during field initialization, so it runs on the looper of the thread that constructs
     * the view. Each message 0 applies one decaying glide tick to the parameter slot the current
     * mode drags, then schedules the next.
     */
    private Handler flingHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case 0:
				// 处理Fling事件
				if(viewMode == VIEW_MODE_WIDE_SINGLE) {
					mFloatLightPos1[11] += touchVelocityX - stepVelocityX * stepCur;
				}
				else if(viewMode == VIEW_MODE_WIDE_DOUBLE) {
					if(viewLrIndex == 0)
						mFloatLightPos1[12] += touchVelocityX - stepVelocityX * stepCur;
					else if(viewLrIndex == 1)
						mFloatLightPos1[10] += touchVelocityX - stepVelocityX * stepCur;
					
				}
				else if(viewMode == VIEW_MODE_CIRCLE) 
					mFloatLightPos1[13] += touchVelocityX - stepVelocityX * stepCur;
				else if(viewMode == VIEW_MODE_CYLINDER) 
					mFloatLightPos1[15] += touchVelocityX - stepVelocityX * stepCur;
				else if(viewMode == VIEW_MODE_FOUR_DIRECT) {
					// Horizontal velocity moves the last touched quadrant's pan slot. A tilt tick
					// that would leave that quadrant's range is skipped rather than clamped.
					stmpLeftBackMat[touchQuadrant + 4] += touchVelocityX - stepVelocityX * stepCur;
					float ty = touchVelocityY - stepVelocityY * stepCur;
					if(touchQuadrant == 2) {
						if(mFloatLightPos1[6] - ty >= 0.28f && mFloatLightPos1[6] - ty <= 1.65f)
	    					mFloatLightPos1[6] -= ty;
					}
					else if(touchQuadrant == 3) {
						if(mFloatLightPos1[7] - ty >= 0.28f && mFloatLightPos1[7] - ty <= 1.65f)
	    					mFloatLightPos1[7] -= ty;
					}
					else if(touchQuadrant == 0) {
						if(mFloatLightPos1[4] + ty <= -0.28f && mFloatLightPos1[4] + ty >= -1.65f)
	    					mFloatLightPos1[4] += ty;
					}
					else if(touchQuadrant == 1) {
						if(mFloatLightPos1[5] + ty <= -0.28f && mFloatLightPos1[5] + ty >= -1.65f)
	    					mFloatLightPos1[5] += ty;
					}
				
				}
				// Stops after stepMax ticks, with stepCur running from 0 to stepMax - 1.
				if (stepCur + 1 < stepMax) {
					stepCur++;
					flingHandler.sendEmptyMessageDelayed(0, 30);
				}
			}
		}
	};

    /**
     * zoom in
     */
	private void beginZoomIn() {
		// Tilt is spread evenly over the 50 ticks: -2.4 / 50 = -0.048 per tick.
		zoomCurStep = 0;
		zoomStepY = tiltMin  / zoomSteps;
        this.initZoomAdvancedHandler.sendEmptyMessageDelayed(0, 30);
	}


	/**
     * zoom out
     */
	private void beginZoomOut() {
		// Scroll keeps slot 23 in [-18, 0.6], so |slot 23 / 50| is at most 0.36 and gets raised to
		// 0.5 with its sign kept. Example: -2.4 gives -0.5, which brings the tilt back to 0 within
		// five ticks. If slot 23 is 0, the previous step is reused and the sign clamp in case 1
		// holds the tilt at 0.
		if(mFloatLightPos1[23] != 0) {
			zoomStepY = mFloatLightPos1[23] / 50;
			if(Math.abs(zoomStepY) < 0.5 && Math.abs(zoomStepY) > 0)
				zoomStepY = 0.5f * zoomStepY / Math.abs(zoomStepY);
		}
		this.initZoomAdvancedHandler.sendEmptyMessageDelayed(1, 30);
	}

    /**
     * Message 0 is one zoom-in tick and 1 one zoom-out tick. Messages 2 and 3 move cylinder slot
     * 16 forward and back, and 4 and 5 move slot 20. After each message, the tail of the method
     * decides from viewMode and the zoom or rotate status whether to post the next tick or end the
     * animation.
     */
    private Handler initZoomAdvancedHandler = new Handler() {
    	@Override
    	public void handleMessage(Message message) {
    		switch (message.what){
    		case 0:
    			// Over 50 ticks slot 22 rises by 50, slot 13 turns by -20, slot 14 drops by 0.4
    			// per tick to a floor of 0, and slot 23 falls by 0.048 per tick until it reaches
    			// tiltMin.
    			if(zoomCurStep < 50) {
    				mFloatLightPos1[22]+=1;
    				zoomCurStep ++;
    			}
    			mFloatLightPos1[14] -= 0.4;
            	if(mFloatLightPos1[14] <= 0)
            		mFloatLightPos1[14] = 0;
    			
                angle += zoomStepX;
                mFloatLightPos1[13] += zoomStepX;
                if(0 != zoomStepY) {
                	mFloatLightPos1[23] += zoomStepY;
                	if(mFloatLightPos1[23] < tiltMin)
                        mFloatLightPos1[23] = tiltMin; 
                }
    			break;
    		case 1:
    			// Reverses case 0. The sign test clamps slot 23 at 0 instead of letting the last
    			// 0.5 step overshoot past it.
    			if(zoomCurStep > 0) {
    				mFloatLightPos1[22]-=1;
    				zoomCurStep --;
    			}
    			angle -= zoomStepX;
    			mFloatLightPos1[13] -= zoomStepX;
    			if(zoomStepY != 0) {
    				mFloatLightPos1[23] -= zoomStepY;
		    		if(zoomStepY < 0 && mFloatLightPos1[23] > 0)
		    			mFloatLightPos1[23] = 0;
		    		else if(zoomStepY > 0 && mFloatLightPos1[23] < 0)
		    			mFloatLightPos1[23] = 0;
    			}
    			break;
    		case 2:
    			// Slot 16 rises 1 per tick below 20 and 2 per tick from 20 on. Starting from 0,
    			// that is 20 ticks to reach 20, then 100 more to reach 220.
    			if(mFloatLightPos1[16] < 20)
    				mFloatLightPos1[16] += 1;
    			else
    				mFloatLightPos1[16] += 2;
    			break;
    		case 3:
    			if(mFloatLightPos1[16] < 20)
    				mFloatLightPos1[16] -= 1;
    			else
    				mFloatLightPos1[16] -= 2;
    			break;
    		case 4:
    			if(mFloatLightPos1[20] < 32)
    				mFloatLightPos1[20] += 0.8;
    			break;
    		case 5:
    			if(mFloatLightPos1[20] > 0)
    				mFloatLightPos1[20] -= 0.8;
    			else
    				mFloatLightPos1[20] -= 2;
    			break;
    		}
    		// Zoom-in runs at 25 ms per tick. After 50 ticks it marks the view zoomed in, drops
    		// any queued tick and reopens double-tap and pinch.
    		if(VIEW_MODE_CIRCLE == viewMode && zoomStatus == 0) {
    			if(zoomCurStep < zoomSteps) {
    				initZoomAdvancedHandler.sendEmptyMessageDelayed(0, 25);
    				return;
    			}
    			zoomStatus = 1;
    			isZoomAnimating = false;
    			initZoomAdvancedHandler.removeMessages(0);
    			zoomCurStep = zoomSteps;
    			return;
    		}
    		// Zoom-out ticks until the counter returns to 0, then resets slot 22 to exactly 0 so
    		// that float drift cannot build up across repeated zooms.
    		if(VIEW_MODE_CIRCLE == viewMode && zoomStatus == 1) {
    			if(zoomCurStep > 0) {
    				initZoomAdvancedHandler.sendEmptyMessageDelayed(1, 25);
    				return;
    			}
    			mFloatLightPos1[22] = 0.0f;
    			zoomStatus = 0;
    			isZoomAnimating = false;
    			initZoomAdvancedHandler.removeMessages(1);
    			zoomCurStep = 0;
    			return;
    		}
    		// Forward rotation stops at 220, and that value is stored exactly before the status
    		// flips.
    		if(VIEW_MODE_CYLINDER == viewMode && 0 == rotateStatus) {
                if (mFloatLightPos1[16] < 220) {
                	initZoomAdvancedHandler.sendEmptyMessageDelayed(2, 25);
                	return;
                }
                mFloatLightPos1[16] = 220f;
                rotateStatus = 1;
                isZoomAnimating = false;
                initZoomAdvancedHandler.removeMessages(2);
                return;
    		}
    		// Backward rotation ends by telling the renderer, through txCurRenderer, to use
    		// renderer 2 on the next frame.
    		if(VIEW_MODE_CYLINDER == viewMode && 1 == rotateStatus) {
    			if (mFloatLightPos1[16] > 0) {
    				initZoomAdvancedHandler.sendEmptyMessageDelayed(3, 30);
    			} else {
    				txCurRenderer = 2;
    				mFloatLightPos1[16] = 0f;
    				rotateStatus = 0;
    				isZoomAnimating = false;
    				initZoomAdvancedHandler.removeMessages(3);
    			}
    		}
    		else {
    			// The mode changed mid-animation, so the chain stops here; double-tap and pinch
    			// work again.
    			isZoomAnimating = false;
    		}
    	}
    };

    /**
     * Writes the bitmap as a quality-80 JPEG into an "aa" folder under external storage, creating
     * the folder if needed. FileOutputStream truncates an existing file of the same name.
     * Exceptions, including the one from a null bitmap, are caught and not reported.
     */
    private void saveBitmap(Bitmap bm, String picName){
    	String path = null;
    	if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
    	}
        else
        	path = "/mnt/sdcard";
    	path += "/aa/";
    	
    	Log.i(LOG_TAG, path);
    	
    	File f = new File(path);
    	if (!f.exists()) 
    		f.mkdirs();
    	
    	try {
    		f = new File(path, picName);
    		if(!f.exists()) {
    			f.createNewFile();
    		}

    		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
    		bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
    		bos.flush();
    		bos.close();
    	} catch(Exception e){
    		
    	}
    }
	 
    /**
     * Saves the latest drawFrame bitmap as test.jpg in that folder.
     */
    public void saveOrigPic() {
    	saveBitmap(currentBitmap, "test.jpg");
    }
    

    /**
     * Runs on the GLSurfaceView render thread, while the touch and Handler code runs on the UI
     * thread.
     */
    private class PanoRenderer implements Renderer {

        @Override
        public void onDrawFrame(GL10 gl) {
			// Nothing is handed to native code until drawYUVFrame has supplied the first frame.
			if (yuvFrame != null) {
				// Holding the frame lock stops drawYUVFrame from overwriting the bytes during the
				// native call. Touch code does not take this lock, so the parameter arrays are
				// copied, and native code gets values that cannot change mid-call.
				synchronized (yuvFrame) {
					System.currentTimeMillis();
					// Snapshots taken before the call, so that the checks after it can tell
					// whether the UI thread changed either flag in the meantime.
					boolean isReBuildBeforeCalculate = isReBuild;
					int origin_txCurRenderer = txCurRenderer;
					int mode = viewMode;
					float[] tempPos1 = new float[25];
					for (int i = 0; i < 25; i++) {
						tempPos1[i] = mFloatLightPos1[i];
                    }
					float[] tempLeftBackMat = new float[12];
					for (int i = 0; i < 12; i++) {
						tempLeftBackMat[i] = stmpLeftBackMat[i];
					}
					
					// Passes the current mode's viewport box, the frame size, the two parameter
					// snapshots, the pinch scale, the mode, the rebuild flag, the blend
					// hemisphere, the renderer selector and the frame bytes. The next call passes
					// only the mode.
					GL2JNILib.a(viewOffsetX[mode], viewOffsetY[mode], viewWidths[mode], viewHeights[mode],
                     				iWidth, iHeight, tempLeftBackMat, tempPos1, currentScale, mode, isReBuildBeforeCalculate, viewTouchRegion,
                     				origin_txCurRenderer, yuvFrame); 
					
					GL2JNILib.a(mode);

					// If setMode set the flag again during the call, it stays set so that the next
					// frame still sees the rebuild.
					if (isReBuildBeforeCalculate == isReBuild) {
						isReBuild = false;
					}

					if (origin_txCurRenderer == txCurRenderer) {
						// 如果旧的和新的TxRender一致, 说明这一帧是按照上一次设置好的TxRenderer来渲染的。
						// 已经渲染完成, 将TxRenderer 初始化. 等待下一次设置TxRenderer.
						txCurRenderer = 0;
					}

				}
			}

			try {
				// Frame pacing: if the previous frame finished less than 30 ms ago, the thread
				// sleeps for the rest. Example: 12 ms elapsed gives an 18 ms sleep.
				timeCurrentFrame = System.currentTimeMillis();
				long stmTfDiff = timeCurrentFrame - timeLastFrame;
				if (stmTfDiff < 30) {
					Thread.sleep(30 - stmTfDiff);
				}
				timeLastFrame = System.currentTimeMillis();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // Stores the new surface size and passes it to native code.
            surfaceWidth = width;
            surfaceHeight = height;
            GL2JNILib.a(width, height);
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        	  try {
				  // Texture size is fixed here rather than taken from the incoming frames.
				  textureWidth = 1536;
				  textureHeight = 1536;
				  int mode = viewMode;
				  // Uses the viewport of whatever mode is current when the surface is created.
				  // Exceptions are printed so that the GL thread keeps running.
				  GL2JNILib.a(viewOffsetX[mode], viewOffsetY[mode], viewWidths[mode], viewHeights[mode],
                            textureWidth, textureHeight, null, viewMode, appContext, appContext.getAssets(),
						  		configC, configD, configE);
        	  } catch (Exception e) {
        		  e.printStackTrace();
        	  }
        }

    }

    /**
     * Creates a context with client version 2 by passing the pair {EGL_CONTEXT_CLIENT_VERSION, 2},
     * and destroys it with eglDestroyContext.
     */
    private static class EglContextFactory implements GLSurfaceView.EGLContextFactory {

        private static int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display,
                EGLConfig eglConfig) {
            int[] attrib_list = { EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE };

            return egl.eglCreateContext(display, eglConfig,
                    EGL10.EGL_NO_CONTEXT, attrib_list);
        }

        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display,
                EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }   
    
    
    /**
     * PanoCamView构造函数
     * @param context
     *			活动上下文
     * @param assetManager
     *			资源管理器
     */
    public PanoCamView(Context context, AssetManager assetManager, int ca, int cb, int cc) {
        super(context);
        // Static, so it replaces the context held from any earlier instance.
        appContext = context;
        getHolder();
        configC = ca;
        configD = cb;
        configE = cc;
        decodeOptions = new BitmapFactory.Options();

        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        decodeOptions.inPurgeable = true;

        // Twelve slots cover every mode value, the highest being 10. All offsets stay 0 until
        // setView runs.
        viewWidths = new int[12];
        viewHeights = new int[12];
        viewOffsetX = new int[12];
        viewOffsetY = new int[12];
        viewLeft = new int[12];
        viewBottom = new int[12];
        viewCenterX = new int[12];
        viewCenterY = new int[12];
        viewRight = new int[12];
        viewTop = new int[12];

        // Installs the context factory, the config chooser and the renderer. It must come before
        // setRenderMode, which GLSurfaceView accepts only after setRenderer.
        setEGLConfigChooser(false, 16, 0);

        requestFocus();
        setFocusableInTouchMode(true);
        setRenderMode(RENDERMODE_CONTINUOUSLY);

        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);

        // The listener fields are set by field initializers, which run before this constructor
        // body, so both detectors get non-null listeners.
        scaleDetector = new ScaleGestureDetector(context,
        		scaleListener);
        gestureDetector = new GestureDetector(context, gestureListener);
    }   
    
    @Override
    public void onPause() {
        // Pauses the GL thread first, then makes the no-argument native call.
        super.onPause();
        GL2JNILib.a();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
	public boolean onTouchEvent(MotionEvent event) {
		float y2 = event.getY();
		float x2 = event.getX();
		
		int left, bottom, top, centerX, centerY, right;
		// Edges and centers of the current mode's box from setView, in view pixels.
		left = viewLeft[viewMode];
		bottom = viewBottom[viewMode];
		top = viewTop[viewMode];
		centerX = viewCenterX[viewMode];
		centerY = viewCenterY[viewMode];
		right = viewRight[viewMode];
		
		
		// A stored point of exactly (0,0) is treated as none, so the first delta is measured from
		// the current point rather than from the origin.
		if (previousY == 0 && previousX == 0) {
			previousX = x2;
			previousY = y2;
		}
		
		// Two or more fingers in the planet view go only to the pinch detector and return early,
		// skipping every case below. Releasing the final finger reports one pointer and reaches
		// the normal ACTION_UP handling.
		nPtCount = event.getPointerCount();
		if(2 <= nPtCount && viewMode == VIEW_MODE_CIRCLE) {
			return scaleDetector.onTouchEvent(event);
		}
		else
			gestureDetector.onTouchEvent(event);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Picks the blend hemisphere from the slider column right of the circle, x in (left +
			// d, left + 1.5d]. The lower half selects 1 and the upper half selects 2. Example:
			// left 0, top 0 and d 400 give the column x in (400, 600], with y in (200, 400] for 1.
			if(viewMode == VIEW_MODE_BLEND) {
				int diameter = bottom - top;
				float sliderLeft = left + diameter;
				if(x2 > sliderLeft && x2 <= diameter * 3 / 2 + left && y2 > diameter / 2 + top && y2 <= top + diameter) {
					viewTouchRegion = 1;
				}
				else if(x2 > sliderLeft && x2 <= left + diameter * 3 / 2 && y2 > top && y2 <= diameter / 2 + top) {
					viewTouchRegion = 2;
				}
			}
			// A new touch cancels any running glide and clears the horizontal velocity.
			flingHandler.removeMessages(0);
			stepMax = 0;
			stepCur = 0;
			touchVelocityX = 0;
			stepVelocityX = 0;

			break;

		case MotionEvent.ACTION_MOVE:
			float yDiff = y2 - previousY;
			float xDiff = x2 - previousX;
			isTouched = true;
			
			// Vertical delta scaled for the four-way tilt and for the vertical glide velocity of
			// the four-way and blend modes.
			float yStep = yDiff * 0.01f;

            // Example: xDiff 10 with scalX 1 moves slot 11 by 2, and a glide would start at 2 per
            // tick.
            if (viewMode == VIEW_MODE_WIDE_SINGLE) {
                mFloatLightPos1[11] += 0.2 * xDiff *
                        scalX;
                touchVelocityX = 0.2f * xDiff * scalX;
                touchVelocityY = 0;
            } else if (viewMode == VIEW_MODE_WIDE_DOUBLE) {
            	int mode = 0;
                // Above the box's vertical center drives slot 10, below it drives slot 12, and the
                // choice is kept for the glide.
                if (y2 < centerY) {
                    mFloatLightPos1[10] += 0.2 * xDiff *
                    scalX;
                    touchVelocityX = 0.2f * xDiff * scalX;
                    touchVelocityY = 0;
                	mode = 1;
                } else {
                    mFloatLightPos1[12] += 0.2 * xDiff *
                    scalX;
                    touchVelocityX = 0.2f * xDiff * scalX;
                    touchVelocityY = 0;
                    mode = 0;
                }
                viewLrIndex = mode;
            } else if (viewMode == VIEW_MODE_CYLINDER) {               
                // Once rotated, both axes move freely at 0.001 per pixel. Unrotated, horizontal
                // moves 0.005 per pixel and slot 16 is clamped to [0, 1.16]. A rightward drag
                // lowers slot 15 in both states.
                if (rotateStatus == 1) {
                    mFloatLightPos1[15] -= 0.001 * xDiff * scalX;
                    mFloatLightPos1[16] -= 0.001 * yDiff * scalY;
                    touchVelocityX = -0.001f * xDiff * scalX;
                } else {
					   mFloatLightPos1[15] -=  0.005 * xDiff *
					   scalX; //左右
					   touchVelocityX = -0.005f * xDiff * scalX;
					   mFloatLightPos1[16] -= 0.001 * yDiff *
					   scalY;
					   if (mFloatLightPos1[16] <= 0f) {
						   mFloatLightPos1[16] = 0f;
					   } else if (mFloatLightPos1[16] >= 1.16f) {
						   mFloatLightPos1[16] = 1.16f;
					   }
                }
			} else if(viewMode == VIEW_MODE_FOUR_DIRECT) {
				// Each quadrant pans its own slot by 0.002 per pixel. Tilt is applied only if the
				// result stays in range. Example: the top-left tilt is 0.28 and yDiff is 20, so
				// tiltStep is 0.02 and 0.26 is rejected, while yDiff -20 moves it to 0.30.
				double tiltStep = yStep * 0.1;
				if(x2 > left && x2 < centerX && y2 > top && y2 < centerY) {
					// 左上
					stmpLeftBackMat[6] += -0.002 * xDiff;
					if(mFloatLightPos1[6] - tiltStep >= 0.28f && mFloatLightPos1[6] - tiltStep <= 1.65f)
    					mFloatLightPos1[6] -= tiltStep;
					touchQuadrant = 2;
					touchVelocityX = -0.01f * xDiff;
				}
				else if(x2 >= centerX && x2 < right && y2 > top && y2 < centerY) {
					// 右上
					stmpLeftBackMat[5] += -0.002 * xDiff;
					if(mFloatLightPos1[5] + tiltStep <= -0.28f && mFloatLightPos1[5] + tiltStep >= -1.65f)
    					mFloatLightPos1[5] += tiltStep;
					touchQuadrant = 1;
					touchVelocityX = -0.01f * xDiff;
				}
				else if(x2 > left && x2 < centerX && y2 >= centerY && y2 < bottom) {
					// 左下
					stmpLeftBackMat[7] += -0.002 * xDiff;
					if(mFloatLightPos1[7] - tiltStep >= 0.28f && mFloatLightPos1[7] - tiltStep <= 1.65f)
    					mFloatLightPos1[7] -= tiltStep;
					touchQuadrant = 3;
					touchVelocityX = -0.01f * xDiff;
				}
				else if(x2 >= centerX && x2 < right && y2 >= centerY && y2 < bottom) {
					// 右下
					stmpLeftBackMat[4] -= 0.002 * xDiff;
					if(mFloatLightPos1[4] + tiltStep <= -0.28f && mFloatLightPos1[4] + tiltStep >= -1.65f)
    					mFloatLightPos1[4] += tiltStep;
					touchQuadrant = 0;
					touchVelocityX = -0.01f * xDiff;
				}
				// Set on every move, even one outside all four quadrants. In that case
				// touchVelocityX keeps its previous value.
				touchVelocityY = yStep * 0.1f;
			} else if(viewMode == VIEW_MODE_BLEND) {
				// The circle is the square of the box's height at its left edge. The radius uses
				// integer division, so d 401 gives radius 200.
				int diameter = bottom - top;
				float radius = diameter / 2; // 半径
				float leftF = left;
				float topF = top;
				float centerXF = leftF + radius;
				float centerYF = topF + radius;
				
				// vx is positive to the left of the center and vy is positive below it, in screen
				// coordinates.
				float vx = centerXF - x2;
				float vy = y2 - centerYF;
				float mr = vx * vx + vy * vy;
				if(mr <= radius * radius) {
					// 进入圆
					stmFloatZ = (float)Math.atan(vx / vy);
					float stmpFloatR = (float)Math.sqrt(mr);
					touchRadius = stmpFloatR;
					float stmpFloatA;

			        if(x2 >= leftF && x2 < centerXF && y2 > centerYF && y2 <= 2 * radius + topF){
			        	stmpFloatA = stmFloatZ;
			        }
			        else if(x2 >= leftF && x2 < centerXF && y2 >= topF && y2 < centerYF){
			        	stmpFloatA = PI + stmFloatZ;
			        }
			        else if(x2 > centerXF && x2 < 2 * radius + leftF && y2 >= topF && y2 < centerYF){
			        	stmpFloatA = stmFloatZ - PI; 
			        }
			        else if(x2 > centerXF && x2 < leftF + 2 * radius && y2 > centerYF && y2 <= topF + 2 * radius){    
			        	stmpFloatA = stmFloatZ;
			        }
			        else {
			        	stmpFloatA = 0f;
			        }
					
					if(viewTouchRegion == 1) {
						// Tilt reaches 0.78 at 1/1.7 of the radius and is capped there. Example:
						// radius 200 and distance 100 give 100 × 1.7 × 0.78 / 200 ≈ 0.663, which
						// is stored negated in slot 17.
						tiltLeft = stmpFloatR * 1.7f * 0.78f / radius;
						if(tiltLeft > 0.78f)
							tiltLeft = 0.78f;
						angleLeft = stmpFloatA;
						stmpLeftBackMat[10] = - stmpFloatA;
						mFloatLightPos1[17] = -tiltLeft;
					}
					else if(viewTouchRegion == 2) {
						tiltRight = stmpFloatR * 1.7f * 0.78f / radius;
						if(tiltRight > 0.78f)
							tiltRight = 0.78f;
						angleRight = stmpFloatA;
						stmpLeftBackMat[11] = - stmpFloatA;
						mFloatLightPos1[18] = -tiltRight;
					}
				}
				else {
					//不在圆内
					float sliderLeft = left + diameter;
					if(x2 > sliderLeft && x2 <= diameter * 3 / 2 + left && y2 > top + diameter / 2 && y2 <= top + diameter) {
						viewTouchRegion = 1;
						double tiltStep = yDiff * 0.003;
						if(mFloatLightPos1[17] - tiltStep >= -0.78f && mFloatLightPos1[17] - tiltStep <= 0.78f)
							mFloatLightPos1[17] -= tiltStep;
						else if(mFloatLightPos1[17] - tiltStep < -0.78f)
							mFloatLightPos1[17]  = -0.78f;
						else if(mFloatLightPos1[17] - tiltStep > 0.78f)
							mFloatLightPos1[17]  = 0.78f;
						stmpLeftBackMat[10] -= 0.01 * xDiff;
					}
					else if(x2 > sliderLeft && x2 <= left + diameter * 3 / 2 && y2 > topF && y2 <= top + diameter / 2) {
						viewTouchRegion = 2;
						double tiltStep = yDiff * 0.003;
						if(mFloatLightPos1[18] - tiltStep >= -0.78f && mFloatLightPos1[18] - tiltStep <= 0.78f)
							mFloatLightPos1[18] -= tiltStep;
						else if(mFloatLightPos1[18] - tiltStep < -0.78f)
							mFloatLightPos1[18]  = -0.78f;
						else if(mFloatLightPos1[18] - tiltStep > 0.78f)
							mFloatLightPos1[18]  = 0.78f;
						stmpLeftBackMat[11] -= 0.01 * xDiff;
					}
				}
				touchVelocityY = yStep * 0.1f;
			} 

			break;

		case MotionEvent.ACTION_UP:
			// The glide starts only if at least one move happened since the touch began.
			isScaleEvent = false;

			previousX = 0f;
			previousY = 0f;

			if(isTouched) {
				isTouched = false;
				
				clampVelocity(touchVelocityX, touchVelocityY);
				
			}

			break;
		}
		// Stored even on release, so the next gesture's first delta is measured from this point
		// unless the point is exactly (0,0).
		previousY = y2;
		previousX = x2;
		return true;
	}

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
       super.surfaceDestroyed(holder);
    }

    /**
     * 设置EGL上下文、配置选择器和渲染器
     * @param translucent
     *       是否使用半透明表面 <br>
     * @param depth
     * 		 Depth buffer bits <br>
     * @param stencil
     *    	 Stencil buffer bits
     */
    private void setEGLConfigChooser(boolean translucent, int depth, int stencil) {
        // A translucent surface asks for RGBA 8888 and an opaque one for RGB 565. The constructor
        // passes false, 16 and 0. The factory and chooser must be set before setRenderer, which
        // GLSurfaceView enforces.
        if (translucent) {
            this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        setEGLContextFactory(new EglContextFactory());
        EGLConfigChooser chooser = null;
        if (translucent) {
            chooser = new EglConfigChooser(8, 8, 8, 8, depth, stencil);
        } else {
            chooser = new EglConfigChooser(5, 6, 5, 0, depth, stencil);
        }
        setEGLConfigChooser(chooser);
        setRenderer(renderer = new PanoRenderer());
    }

    /**
     * 应用参数值,并显示视图
     * @param lef
     *		  视图左边界的横坐标
     * @param top
     *		  视图上边界的纵坐标
     * @param vwidth
     *		 视图宽度
     * @param vheight
     *		  视图高度
     */
    public void setView(int lef, int top, int vwidth, int vheight) {
    	// Locks on this, as setMode does, so that a mode change cannot interleave with the box
    	// rebuild. The renderer does not take this lock.
    	synchronized (this) {
			// 设置布局参数
			LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lllp.setMargins(lef, top, 0, 0);
			setLayoutParams(lllp);
			getLayoutParams().width = vwidth;
			getLayoutParams().height = vheight;
	
			viewHeight = vheight;
			viewWidth = vwidth;
			offsetX = lef;
			offsetY = top;
	
			// 填补画面参数
			if(vheight >= vwidth) {
				// 小星球视角
				viewHeights[VIEW_MODE_CIRCLE] = vwidth;
				viewWidths[VIEW_MODE_CIRCLE] = vwidth;
				viewOffsetX[VIEW_MODE_CIRCLE] = 0;
				viewOffsetY[VIEW_MODE_CIRCLE] = (vheight - vwidth) / 2;
	
				// 宽单视角
				viewHeights[VIEW_MODE_WIDE_SINGLE] = 3 * vwidth / 5;
				viewWidths[VIEW_MODE_WIDE_SINGLE] = vwidth;
				viewOffsetX[VIEW_MODE_WIDE_SINGLE] = 0;
				viewOffsetY[VIEW_MODE_WIDE_SINGLE] = 0;
	
				// 宽双视角
				viewHeights[VIEW_MODE_WIDE_DOUBLE] = vwidth;
				viewWidths[VIEW_MODE_WIDE_DOUBLE] = vwidth;
				viewOffsetX[VIEW_MODE_WIDE_DOUBLE] = 0;
				viewOffsetY[VIEW_MODE_WIDE_DOUBLE] = 0;
	
				// 普通四画面分割
				viewHeights[VIEW_MODE_FOUR_DIRECT] = vheight;
				viewWidths[VIEW_MODE_FOUR_DIRECT] = vwidth;
				viewOffsetX[VIEW_MODE_FOUR_DIRECT] = 0;
				viewOffsetY[VIEW_MODE_FOUR_DIRECT] = 0;
	
				// 圆柱展开视角
				viewHeights[VIEW_MODE_CYLINDER] = vwidth;
				viewWidths[VIEW_MODE_CYLINDER] = vwidth;
				viewOffsetX[VIEW_MODE_CYLINDER] = 0;
				viewOffsetY[VIEW_MODE_CYLINDER] = (vheight - vwidth) / 2;
	
				// 四画面融合
				viewHeights[VIEW_MODE_BLEND] = 2 * vwidth / 3;
				viewWidths[VIEW_MODE_BLEND] = vwidth;
				viewOffsetX[VIEW_MODE_BLEND] = 0;
				viewOffsetY[VIEW_MODE_BLEND] = 0;
			}
			else {
				// 小星球视角
				viewHeights[VIEW_MODE_CIRCLE] = vheight;
				viewWidths[VIEW_MODE_CIRCLE] = vwidth;
				viewOffsetX[VIEW_MODE_CIRCLE] = 0;
				viewOffsetY[VIEW_MODE_CIRCLE] = 0;
	
				// 宽单视角
				if(vwidth > 5 * vheight / 3) {
					// Wider than 5:3: a full-height 5:3 box, centered. Example: 2400x1000 gives a
					// 1666x1000 box at offsetX 367.
					viewHeights[VIEW_MODE_WIDE_SINGLE] = vheight;
					viewWidths[VIEW_MODE_WIDE_SINGLE] = 5 * vheight / 3;
					viewOffsetX[VIEW_MODE_WIDE_SINGLE] = vwidth / 2 - 5 * vheight / 6;
				}
				else {
					viewHeights[VIEW_MODE_WIDE_SINGLE] = 3 * vwidth / 5;
					viewWidths[VIEW_MODE_WIDE_SINGLE] = vwidth;
					viewOffsetX[VIEW_MODE_WIDE_SINGLE] = 0;
				}
				viewOffsetY[VIEW_MODE_WIDE_SINGLE] = 0;
	
				// 宽双视角
				if(vwidth > 5 * vheight / 3) {
					viewHeights[VIEW_MODE_WIDE_DOUBLE] = vheight;
					viewWidths[VIEW_MODE_WIDE_DOUBLE] = 5 * vheight / 3;
					viewOffsetX[VIEW_MODE_WIDE_DOUBLE] = vwidth / 2 - 5 * vheight / 6;
				}
				else {
					viewHeights[VIEW_MODE_WIDE_DOUBLE] = 3 * vwidth / 5;
					viewWidths[VIEW_MODE_WIDE_DOUBLE] = vwidth;
					viewOffsetX[VIEW_MODE_WIDE_DOUBLE] = 0;
				}
				viewOffsetY[VIEW_MODE_WIDE_DOUBLE] = 0;
	
				// 普通四画面分割
				viewHeights[VIEW_MODE_FOUR_DIRECT] = vheight;
				viewWidths[VIEW_MODE_FOUR_DIRECT] = vwidth;
				viewOffsetX[VIEW_MODE_FOUR_DIRECT] = 0;
				viewOffsetY[VIEW_MODE_FOUR_DIRECT] = 0;
	
				// 圆柱展开视角
				viewHeights[VIEW_MODE_CYLINDER] = vheight;
				viewWidths[VIEW_MODE_CYLINDER] = vwidth;
				viewOffsetX[VIEW_MODE_CYLINDER] = 0;
				viewOffsetY[VIEW_MODE_CYLINDER] = 0;
	
				// 四画面融合
				if(vheight > 2 * vwidth / 3) {
					viewHeights[VIEW_MODE_BLEND] = 2 * vwidth / 3;
					viewWidths[VIEW_MODE_BLEND] = vwidth;
					viewOffsetX[VIEW_MODE_BLEND] = 0;
					viewOffsetY[VIEW_MODE_BLEND] = 0;
				}
				else{
					viewHeights[VIEW_MODE_BLEND] = vheight;
					viewWidths[VIEW_MODE_BLEND] = 3 * vheight / 2;
					viewOffsetX[VIEW_MODE_BLEND] = 0;
					viewOffsetY[VIEW_MODE_BLEND] = 0;
				}
				
			}
			
			// Derives edges and centers for all 12 slots, including slots no mode uses, which stay
			// at zero.
			for(int i = 0; i < 12; i++) {
				viewLeft[i] = viewOffsetX[i];
				viewTop[i] = viewOffsetY[i];
				viewBottom[i] = (viewTop[i] + viewHeights[i]);
				viewCenterX[i] = viewLeft[i] + viewWidths[i] / 2;
				viewCenterY[i] = viewTop[i] + viewHeights[i] / 2;
				viewRight[i] = (viewLeft[i] + viewWidths[i]);
			}
			
			int minCap;
			if(vwidth > 3 * vheight / 2)
				minCap = 3 * vheight / 2;
			else
				minCap = 2 * vwidth / 3;
			
			
			// Each setView call resets the two blend tilts to the ends of their range.
			mFloatLightPos1[17] = -0.78f;
			tiltLeft = mFloatLightPos1[17];
			mFloatLightPos1[18] = 0.78f;
			tiltRight = mFloatLightPos1[18];
			
			// Only these modes have layouts that differ from the full box set above.
			if(viewMode == VIEW_MODE_BLEND || viewMode == VIEW_MODE_WIDE_DOUBLE || viewMode == VIEW_MODE_WIDE_SINGLE) {
				updateLayoutParams();
			}
    	}
    }
    
    /**
     * Wide single narrower than 5:3 becomes a 5:3 band centered vertically, and blend narrower
     * than 3:2 becomes a 3:2 band. Any other mode gets the full box. Example: wide single at
     * 1080×1920 becomes 1080×648 with its top margin moved down by (1920 - 648) / 2 = 636.
     */
    private void updateLayoutParams() {
    	// 设置布局参数
		LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		if(viewMode == VIEW_MODE_WIDE_SINGLE && viewWidth < 5 * viewHeight / 3) {
			lllp.setMargins(offsetX, offsetY + (viewHeight - viewWidth * 3 / 5) / 2, 0, 0);
			setLayoutParams(lllp);
			getLayoutParams().width = viewWidth;
			getLayoutParams().height = viewWidth * 3 / 5;
		}
		else if(viewMode == VIEW_MODE_BLEND && viewWidth < 3 * viewHeight / 2) {
			lllp.setMargins(offsetX, offsetY + (viewHeight - viewWidth * 2 / 3) / 2, 0, 0);
			setLayoutParams(lllp);
			getLayoutParams().width = viewWidth;
			getLayoutParams().height = viewWidth * 2 / 3;
		}
		else {
			lllp.setMargins(offsetX, offsetY, 0, 0);
			setLayoutParams(lllp);
			getLayoutParams().width = viewWidth;
			getLayoutParams().height = viewHeight;
		}
    }

    /**
     * 设置虚拟全景视图
     */
    public int setMode(int mode, float x, float y, float s) {
    	// Invalid arguments return -1 before any state changes. s must also be positive.
    	if (x <= 0 || y <= 0) {
			return -1;
		}
    	if (s <= 0) {
			return -1;
		}
		synchronized (this) {
			scalX = x;
			scalY = y;
			int pre_view_mode = viewMode;
			// A mode change stops any glide, resets slot 16 to 0.117 and asks the renderer to
			// rebuild on its next frame.
			if (pre_view_mode != mode) {
				flingHandler.removeMessages(0);
	        	stepMax = 0;
	        	stepCur = 0;
			}
	        if(pre_view_mode != mode) {
	        	mFloatLightPos1[16] = 0.117f;
	        	isReBuild = true;
	        }
	        boolean layout_changed = false;
	        // Layout is recomputed only when the mode changes and either side is wide single, wide
	        // double, blend or cylinder. Example: 4 to 8 keeps the layout, 8 to 9 recomputes it.
	        // Cylinder takes the full-box branch of updateLayoutParams.
	        if(pre_view_mode == mode
			   || (mode != VIEW_MODE_WIDE_SINGLE && pre_view_mode != VIEW_MODE_WIDE_SINGLE
			   && mode != VIEW_MODE_WIDE_DOUBLE && pre_view_mode != VIEW_MODE_WIDE_DOUBLE
			   && mode != VIEW_MODE_BLEND && pre_view_mode != VIEW_MODE_BLEND
               && mode != VIEW_MODE_CYLINDER && pre_view_mode != VIEW_MODE_CYLINDER)) {
	        	layout_changed = false;
	        }
	        else {
	        	layout_changed = true;
	        } 
	        // mode must be below 12, since touch handling and rendering use it as an index into
	        // the per-mode arrays.
	        viewMode = mode;
	        // Every call, even with the same mode, resets all four quadrant tilts to the inner
	        // edge of their range.
	        mFloatLightPos1[6] = 0.28f;
	        mFloatLightPos1[7] = 0.28f;
	        mFloatLightPos1[4] = -0.28f;
	        mFloatLightPos1[5] = -0.28f;
	        if(layout_changed)
	        	updateLayoutParams();
	        
			return 0;
    	}
	}

    public void setOrientation(int orientation) {
        
    }


    /**
     * 设置缩放灵敏度
     */
    public boolean setScaleSensitivity(float s) {
        // Rejects values that are not positive. The value multiplies each pinch event's change in
        // onScale.
        if(s <= 0)
        	return false;
        currentScaleDiff = s;
        return true;
    }

    /**
     * Asks EGL for configs meeting a minimum spec, then keeps the first whose depth and stencil
     * are at least the requested sizes and whose four color sizes match exactly. It returns null
     * when none matches.
     */
    private static class EglConfigChooser implements
            GLSurfaceView.EGLConfigChooser {

        protected int redSize;
        protected int greenSize;
        protected int blueSize;
        protected int alphaSize;
        protected int depthSize;
        protected int stencilSize;
        /**
         * Static minimum spec sent to eglChooseConfig. The final filtering happens in
         * findMatchingConfig.
         */
        private static int[] configSpec = { EGL10.EGL_RED_SIZE, 4,
                EGL10.EGL_GREEN_SIZE, 4, EGL10.EGL_BLUE_SIZE, 4,
                EGL10.EGL_RENDERABLE_TYPE, 4, EGL10.EGL_NONE };

        /**
         * One-slot output buffer reused by every getConfigAttrib call.
         */
        private int[] tmpValue = new int[1];

        public EglConfigChooser(int r, int g, int b, int a, int depth,
                int stencil) {
            redSize = r;
            greenSize = g;
            blueSize = b;
            alphaSize = a;
            depthSize = depth;
            stencilSize = stencil;
        }

        /**
         * Returns defaultValue when eglGetConfigAttrib reports failure, so a failed query reads as
         * 0 in the checks below.
         */
        private int getConfigAttrib(EGL10 egl, EGLDisplay display,
                EGLConfig config, int attribute, int defaultValue) {

            if (egl
                    .eglGetConfigAttrib(display, config, attribute, tmpValue)) {
                return tmpValue[0];
            }
            return defaultValue;
        }

        private void inspectConfigs(EGL10 egl, EGLDisplay display,
                EGLConfig[] configs) {
            for (int i = 0; i < configs.length; i++) {
            }
        }

        public EGLConfig findMatchingConfig(EGL10 egl, EGLDisplay display,
                EGLConfig[] configs) {
            for (EGLConfig config : configs) {
                int d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE,
                        0);
                int s = getConfigAttrib(egl, display, config,
                        EGL10.EGL_STENCIL_SIZE, 0);
                getConfigAttrib(egl, display, config, EGL10.EGL_SAMPLES, 0);
                // Example: with 5, 6, 5, 0 and depth 16 requested, a config with depth 24 passes
                // this test, but an 8, 8, 8, 8 config is rejected by the exact color match.
                if ((d >= depthSize) && (s >= stencilSize)) {
                    int r = getConfigAttrib(egl, display, config,
                            EGL10.EGL_RED_SIZE, 0);
                    int g = getConfigAttrib(egl, display, config,
                            EGL10.EGL_GREEN_SIZE, 0);
                    int b = getConfigAttrib(egl, display, config,
                            EGL10.EGL_BLUE_SIZE, 0);
                    int a = getConfigAttrib(egl, display, config,
                            EGL10.EGL_ALPHA_SIZE, 0);
                    if ((r == redSize) && (g == greenSize) && (b == blueSize) &&
                        (a == alphaSize)) {
                        return config;
                    }
                }
            }
            return null;
        }

        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            int[] num_config = new int[1];
            // First pass with a null array only counts the matches, then the second pass fills an
            // array of that size.
            egl.eglChooseConfig(display, configSpec, null, 0, num_config);
            int numConfigs = num_config[0];

            // Throws when no config meets the minimum spec.
            if (numConfigs <= 0) {
                throw new IllegalArgumentException("No configs match configSpec");
            }
            EGLConfig[] configs = new EGLConfig[numConfigs];
            egl.eglChooseConfig(display, configSpec, configs, numConfigs,
                    num_config);
            inspectConfigs(egl, display, configs);
            EGLConfig config = findMatchingConfig(egl, display, configs);
            return config;
        }

    }
    
    private ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
        	// Set even while a zoom animation runs, so single-finger planet scrolling stays off
        	// until release.
        	isScaleEvent = true;
            if (!isZoomAnimating) {
                float scaleFactor = detector.getScaleFactor();
                // Sensitivity multiplies each event's change. With 1.1, a factor of 1.2 becomes
                // 1.22, and a still pinch (factor 1) leaves the scale as it is. The scale stays in
                // [1, 3].
                currentScale = currentScale * (1 + (scaleFactor - 1) * currentScaleDiff);
                if (currentScale >= 3f) {
                    currentScale = 3f;
                } else if (currentScale <= 1f) {
                    currentScale = 1f;
                }
            }
            return true;
        }
    };

    /**
     * Keeps the bitmap for saveOrigPic and asks for a redraw.
     */
    public void drawFrame(final Bitmap bitmap, final boolean framePortrait) {
		this.currentBitmap = bitmap;
		requestRender();
    }
	
    /**
     * Copies width × height × 3 / 2 bytes into the shared frame buffer. Example: 640×480 copies
     * 460800 bytes. Returns 0 on success and -1 for rejected input.
     */
    public int drawYUVFrame(final byte[] imgBytes,final int width, final int height) {
    	long timeA = System.currentTimeMillis();

		// Null or too-short input returns -1 with nothing copied.
		if(imgBytes == null)
			return -1;
		if(imgBytes.length < width * height * 3 / 2)
			return -1;

		// The first frame allocates a fixed-size buffer and fills it before the field is visible
		// as non-null, so the renderer keeps skipping until it is filled. The byte count must fit
		// that buffer, or System.arraycopy throws IndexOutOfBoundsException.
		if(yuvFrame == null) {
			yuvFrame = new byte[3538944];
			System.arraycopy(imgBytes, 0, yuvFrame, 0, width * height * 3 / 2);
			
			iWidth = width;
			iHeight = height;
		}
		else {
			// Later frames copy under the buffer's lock, so the renderer cannot read a half-copied
			// frame, and width and height are updated together with the bytes.
			synchronized (yuvFrame) {
				if(iWidth != width || iHeight != height) {	
					System.arraycopy(imgBytes, 0, yuvFrame, 0, width * height * 3 / 2);
					iWidth = width;
					iHeight = height;
				}
				else
					System.arraycopy(imgBytes, 0, yuvFrame, 0, width * height * 3 / 2);
			}
		}

		long timeB = System.currentTimeMillis();
		return 0;
    }
}
