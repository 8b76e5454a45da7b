/*
 * Title bar that inflates a layout holding a status-bar spacer, a left image button, a title, a
 * right text button and a divider line, and binds them to fields with ButterKnife. Public setters
 * change the text, visibility, colours and backgrounds of these views. The right button switches
 * between an 18dp icon mode and text mode, which puts back the size recorded at init. Bindings are
 * released on detach and made again on attach, and since the setters dereference the bound fields
 * they need the bar to be bound.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.symelio.stavix.R;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.StatusBarUtil;

public class VrActionBar extends RelativeLayout {

    public enum LEFT_BUTTON {
        BACK_ICON,
        NONE_ICON,
    }

    /**
     * These fields are filled by VrActionBar_ViewBinding when ButterKnife.bind runs and set to
     * null again by its unbind.
     */
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.actionbar_left)
    ImageView mImageLeft;
    @BindView(R.id.actionbar_right)
    TextView mTextRight;
    @BindView(R.id.actionbar_title)
    TextView mTextTitle;
    @BindView(R.id.action_bar_normal_height)
    RelativeLayout actionBarLayout;
    @BindView(R.id.v_divider_line)
    View mDividerLine;
    @BindView(R.id.actionbar_layout)
    RelativeLayout actionbarLayout;

    private Context mContext;
    private View mView;
    /**
     * Holds the binding from the latest bind call so onDetachedFromWindow can release it.
     */
    private Unbinder Unbinder;
    private OnClickListener onClickListener;
    /**
     * Only decides which of two strings the right button shows; it changes nothing else.
     */
    private boolean bEditable = false;
    /**
     * The right button's width and height from the layout file, captured at init before any icon
     * mode overrides them, so text mode can restore them.
     */
    private int mRightButtonWidth;
    private int mRightButtonHeight;

    public VrActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // ViewGroups skip their own drawing by default; clearing that flag makes this bar draw
        // itself.
        setWillNotDraw(false);
        init();
    }

    public void showDividerLine(boolean isShow){
        mDividerLine.setVisibility(isShow?VISIBLE:GONE);
    }

    public void setTitleRes(int resId) {
        mTextTitle.setText(resId);
    }

    public void setTitleText(String text){
        mTextTitle.setText(text);
    }

    public void setRightButtonTextColor(int colorId){
        int color = getResources().getColor(colorId);
        mTextRight.setTextColor(color);
    }

    public String getmTextTitle(){
        return mTextTitle.getText().toString().trim();
    }

    private void init() {
        // With attachToRoot true, inflate returns the root, so mView is this bar itself and the
        // layout's views become its children.
        mView = (LayoutInflater.from(mContext)).inflate(R.layout.action_bar_normal, this, true);
        Unbinder = ButterKnife.bind(mView);
        // Read immediately after binding, while the params still hold the sizes from the layout
        // file.
        mRightButtonWidth = mTextRight.getLayoutParams().width;
        mRightButtonHeight = mTextRight.getLayoutParams().height;
        // The bar reserves status-bar height by default; callers can pass false later to collapse
        // the spacer.
        initStatusBar(true);
    }

    private void restoreRightButtonSize() {
        // The cast assumes the right button's parent is a RelativeLayout; any other parent would
        // throw ClassCastException here.
        LayoutParams layoutParams = (LayoutParams) mTextRight.getLayoutParams();
        layoutParams.width = mRightButtonWidth;
        layoutParams.height = mRightButtonHeight;
        mTextRight.setLayoutParams(layoutParams);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Bindings cleared at detachment are restored when the bar is attached again.
        if (mTextTitle == null) {
            Unbinder = ButterKnife.bind(mView);
        }
    }

    public void initStatusBar(boolean isAddStatusBar){
        //初始化状态栏
        if(isAddStatusBar) {
            RelativeLayout.LayoutParams paramsStatus = (RelativeLayout.LayoutParams) statusBar.getLayoutParams();
            // Sizes the spacer to the system status bar height so the rest of the bar sits below
            // it.
            paramsStatus.height = StatusBarUtil.getStatusBarHeight(mContext);
            statusBar.setLayoutParams(paramsStatus);
        }else {
            RelativeLayout.LayoutParams paramsStatus = (RelativeLayout.LayoutParams) statusBar.getLayoutParams();
            paramsStatus.height = 0;
            statusBar.setLayoutParams(paramsStatus);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding nulls every bound field until the bar is attached again, when
        // onAttachedToWindow binds them anew.
        Unbinder.unbind();
    }

    public void setTitleColorResource(int color){
        // Takes a colour resource id, not a colour value.
        this.mTextTitle.setTextColor(mContext.getResources().getColor(color));

    }

    public void setBackgroundColorResource(int color){
        this.actionbarLayout.setBackgroundColor(mContext.getResources().getColor(color));
    }

    public void setBackDownListner(OnClickListener listner){
        this.onClickListener = listner;
        // Kept in a field so getOnClickListener can hand the same listener back.
        this.mImageLeft.setOnClickListener(onClickListener);
    }

    public OnClickListener getOnClickListener(){
        return this.onClickListener;
    }

    public void setLeftButton(LEFT_BUTTON buttonEnum){
        // A null argument throws NullPointerException from the switch.
        switch (buttonEnum){
            case BACK_ICON:
                this.mImageLeft.setVisibility(VISIBLE);
                break;
            case NONE_ICON:
                this.mImageLeft.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    public void setLeftButtonImage(int resID){
        // -1 is the value that hides the left button; any other value is loaded as a drawable and
        // shows it.
        if( resID == -1 ) {
            mImageLeft.setVisibility(GONE);
        }else {
            mImageLeft.setVisibility(VISIBLE);
            mImageLeft.setImageResource( resID );
        }
    }

    public void setOnRightButtonClickListner(View.OnClickListener listener) {
        this.mTextRight.setOnClickListener(listener);
    }

    public void setRightButtonResource(int id) {
        this.mTextRight.setVisibility(VISIBLE);
        LayoutParams layoutParams = (LayoutParams) mTextRight.getLayoutParams();
        // Icon mode: an 18dp square whose background is the icon and whose text is cleared; the
        // size stays until a setRightButtonText call restores it.
        layoutParams.height = DensityUtil.dp2px(18);
        layoutParams.width = DensityUtil.dp2px(18);
        mTextRight.setLayoutParams(layoutParams);
        this.mTextRight.setBackgroundResource(id);
        this.mTextRight.setText("");
    }

    public ImageView getImageLeft(){
        return this.mImageLeft;
    }

    public String getRightButtonText(){
        return mTextRight.getText().toString().trim();
    }

    public void setRightButtonText(int resId) {
        // Restores the recorded size first, so text shown after icon mode is not squeezed into the
        // 18dp square, and removes the icon background.
        restoreRightButtonSize();
        this.mTextRight.setVisibility(VISIBLE);
        this.mTextRight.setText(resId);
        this.mTextRight.setBackground(null);
    }

    public void setRightButtonText(String string) {
        // Same steps as the resource-id overload, for a plain string.
        restoreRightButtonSize();
        this.mTextRight.setVisibility(VISIBLE);
        this.mTextRight.setText(string);
        this.mTextRight.setBackground(null);
    }

    public boolean getEditable(){
        return this.bEditable;
    }

    public void setEditable( boolean bEditable ){
        this.bEditable = bEditable;
        // Only the right button text changes; its visibility and listener are left as they are.
        if (bEditable) {
            mTextRight.setText(R.string.activity_share_device_delete);
        } else {
            mTextRight.setText(R.string.activity_multi_media_edit);
        }
    }

    public void setBarBackgroundColor(int color) {
        actionbarLayout.setBackground(null);
        this.actionbarLayout.setBackgroundColor(getResources().getColor(color));
    }

    public void setBarBackgroundDrawable(Drawable drawable) {
        this.actionbarLayout.setBackground(drawable);
    }

    public void setActionbarLayoutBackground(){
        // Preset look: translucent bar background, white title and right-button text, and the scan
        // divider colour on the line.
        actionbarLayout.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.translucent_time_line_land, null));
        mTextTitle.setTextColor(ResourcesCompat.getColor(getResources(),R.color.white, null));
        mTextRight.setTextColor(ResourcesCompat.getColor(getResources(),R.color.white, null));
        mDividerLine.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.QRScanDivider, null));
    }
}
