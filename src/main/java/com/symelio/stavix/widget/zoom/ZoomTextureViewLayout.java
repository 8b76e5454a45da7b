/*
 * Hosts one video rendering view, chosen by a styled attribute, inside the inflated layout's
 * llyt_parent container, and resizes it to the layout's own bounds whenever a layout pass changes
 * them. The constructor reads the attribute, measures the screen ratio, and builds a ZoomListenter
 * from the activity, this layout and that ratio. It then creates the child and registers the
 * listener as its touch handler. Only the child of the chosen type is created, so the other
 * getters return null.
 */
package com.symelio.stavix.widget.zoom;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.peltador.smarthome.PeltaDorTextureView;

public class ZoomTextureViewLayout extends LinearLayout {
    /**
     * Overwritten in the constructor by the screen's short side divided by its long side.
     */
    private float mRatio = 0.6f; //宽:高 = 0.6f
    private static final int FLAG_MKPLAYERTEXTUREVIEW=0;
    private static final int FLAG_TEXTUREVIEW=1;
    private static final int FLAG_SURFACEVIEW=2;
    /**
     * Also selects which branch setSurfaceViewSize takes, so it must match the child that was
     * created.
     */
    private int mChild_Type = FLAG_MKPLAYERTEXTUREVIEW;
    private Activity mActivity;
    private Context mContext;
    private LinearLayout mRootLinearLayout;
    private PeltaDorTextureView mPeltaDorTextureView;
    private TextureView mTextureView;
    private SurfaceView mSurfaceView;

    private ZoomListenter mZoomListenter;
    public static final float ASPECT_RATIO = 0.6f;  //宽:高 = 0.6F

    public ZoomTextureViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ZoomLayout);
        // Attribute index 0 selects the child: 0 PeltaDorTextureView (also the default when
        // unset), 1 TextureView, 2 SurfaceView. Any other value adds no child.
        mChild_Type = array.getInteger(0,FLAG_MKPLAYERTEXTUREVIEW);
        this.mContext = context;
        // The cast requires the Context to be an Activity; any other Context throws
        // ClassCastException here.
        this.mActivity = (Activity)context;
        // inflate with this as root attaches the layout and returns this, so findViewById then
        // finds the inner container that receives the child.
        mRootLinearLayout  = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.zoom_texture_view_layout,this).findViewById(R.id.llyt_parent);

        mRatio = getScreenSizeRatio();
        // The listener is built before initAddView because each child registers it as its touch
        // listener.
        mZoomListenter = new ZoomListenter(mActivity,this,mRatio);
        initAddView(mChild_Type);
        // The attribute is read before this call, since a recycled TypedArray must not be used
        // again.
        array.recycle();
    }

    public ZoomListenter getZoomListenter(){
        return mZoomListenter;
    }

    private void initAddView(int child_type) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        switch (child_type){
            case FLAG_MKPLAYERTEXTUREVIEW:
                mPeltaDorTextureView = new PeltaDorTextureView(mContext);
                mPeltaDorTextureView.setLayoutParams(lp);
                mRootLinearLayout.addView(mPeltaDorTextureView);
                mPeltaDorTextureView.setOnTouchListener(mZoomListenter);
                break;
            case FLAG_TEXTUREVIEW:
                mTextureView = new TextureView(mContext);
                mTextureView.setLayoutParams(lp);
                mRootLinearLayout.addView(mTextureView);
                mTextureView.setOnTouchListener(mZoomListenter);
                break;
            case FLAG_SURFACEVIEW:
                mSurfaceView = new SurfaceView(mContext);
                mSurfaceView.setLayoutParams(lp);
                mRootLinearLayout.addView(mSurfaceView);
                mSurfaceView.setOnTouchListener(mZoomListenter);
                break;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Log.d("shinn", "shinn zoom onLayout changed="+changed+";l,t,r,b="+l+","+t+","+r+","+b);
        // Resizing only on change avoids calling setLayoutParams, which requests another layout,
        // on every pass.
        if (changed){
            setSurfaceViewSize(r-l,b-t);
        }
    }

    /**
     * Sets the child to exactly width by height pixels. The cast holds because initAddView gave
     * the child LinearLayout.LayoutParams; with an unknown child type no case matches and nothing
     * changes.
     */
    public void setSurfaceViewSize(int width, int height) {
        switch (mChild_Type){
            case FLAG_MKPLAYERTEXTUREVIEW:
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mPeltaDorTextureView.getLayoutParams();
                lp.width=width;
                lp.height=height;
                mPeltaDorTextureView.setLayoutParams(lp);
                break;
            case FLAG_TEXTUREVIEW:
                lp = (LinearLayout.LayoutParams)mTextureView.getLayoutParams();
                lp.width=width;
                lp.height=height;
                mTextureView.setLayoutParams(lp);
                break;
            case FLAG_SURFACEVIEW:
                lp = (LinearLayout.LayoutParams)mSurfaceView.getLayoutParams();
                lp.width=width;
                lp.height=height;
                mSurfaceView.setLayoutParams(lp);
                break;
        }
    }

    public PeltaDorTextureView getPeltaDorTextureView(){
        return mPeltaDorTextureView;
    }
    public TextureView getTextureView(){
        return mTextureView;
    }
    public SurfaceView getSurfaceView(){
        return mSurfaceView;
    }

    /**
     * Returns whichever child was created, checked in the order PeltaDorTextureView, TextureView,
     * SurfaceView.
     */
    public View getChildView(){
        if(mPeltaDorTextureView!=null)return mPeltaDorTextureView;
        if(mTextureView!=null) return mTextureView;
        if(mSurfaceView!=null) return mSurfaceView;
        return null;
    }

    /**
     * Works in either orientation: 1080 by 1920 gives 1080/1920 = 0.5625, and 1920 by 1080 gives
     * 1.78, which is flipped to 0.5625.
     */
    private float getScreenSizeRatio() {
        WindowManager windowManager = mActivity.getWindowManager();
        DisplayMetrics metric = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metric);
        float w = metric.widthPixels;
        float h = metric.heightPixels;
        float ratio = w/h;
        KLog.d("zoom xxx w/h=" + ratio+", w="+w+", h="+h);
        if(ratio > 1) ratio = h/w;
        return ratio;
    }
}
