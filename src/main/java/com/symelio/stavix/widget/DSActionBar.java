/*
 * Builds a custom action bar by inflating its own layout into this RelativeLayout, binding the
 * child views with ButterKnife, and offering setters for the title, the left and right buttons,
 * colors, header height and a small badge. The constructor inflates, binds, sizes the status-bar
 * spacer and wires the Wi-Fi/Bluetooth icon clicks, in that order, because the spacer and the
 * listeners both need the bound fields. Bindings are released on detach and rebuilt on the next
 * attach, so the view fields are null while the bar is detached. The Wi-Fi/Bluetooth pair, shown
 * by showWifiBlueTooth, highlights whichever icon is tapped and reports the choice through
 * FanLightTypeListener.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.symelio.stavix.R;
import com.symelio.stavix.utils.StatusBarUtil;

public class DSActionBar extends RelativeLayout {

    /**
     * Arguments for setLeftButton: BACK_ICON shows the left image, and NONE_ICON sets it to GONE
     * so it takes no space.
     */
    public enum LEFT_BUTTON {
        BACK_ICON,
        NONE_ICON
    }
    /**
     * Which transport icon was tapped; passed to byWifiOrBlueTooth for the icon swap and then to
     * FanLightTypeListener.
     */
    public enum  FanLight{
        Wifi ,
        Bluetooth
    }
    /**
     * Holder for a single FanLight value, which stays null until setFanLight is called.
     */
    public static class FanLightEvent {
        private FanLight fanLight;

        public FanLight getFanLight() {
            return fanLight;
        }

        public void setFanLight(FanLight fanLight) {
            this.fanLight = fanLight;
        }
    }

    private Context mContext;
    private View mView;
    /**
     * Last listener given to setBackDownListner, kept so that getOnClickListener can hand back the
     * same instance.
     */
    private View.OnClickListener onClickListener;
    /**
     * Set by showWifiBlueTooth and may be null, which is why both icon click handlers check it
     * before calling.
     */
    private FanLightTypeListener listener;
    /**
     * Non-null while the bindings are live; onDetachedFromWindow sets it to null so that
     * onAttachedToWindow knows it must bind again.
     */
    private Unbinder unbinder;

    @BindView(R.id.actionbar_layout)
    RelativeLayout actionbarLayout;
    @BindView(R.id.actionbar_right_img)
    ImageView mImageRight;
    @BindView(R.id.actionbar_right_img2)
    ImageView mImageRight2;
    @BindView(R.id.actionbar_right_txt)
    TextView mTxtRight;
    @BindView(R.id.actionbar_left)
    ImageView mImageLeft;
    @BindView(R.id.actionbar_title)
    TextView mTextTitle;
    @BindView(R.id.status_bar)
    View statusBar;

    /**
     * Differs from actionbarLayout only by letter case: this one is resized by setactionBarHeight,
     * while actionbarLayout receives the background color.
     */
    @BindView(R.id.action_bar_devce_set_height) RelativeLayout actionBarLayout;
    @BindView(R.id.item_my_family_msg_num) TextView familyMsgBall;//这是我的家小红点
    @BindView(R.id.actionbar_wifi_bluetooth) ConstraintLayout clWifiBlueTooth;
    @BindView(R.id.actionbar_wifi) AppCompatImageView acimWifi;
    @BindView(R.id.actionbar_bluetooth) AppCompatImageView acimBlueTooth;

    public DSActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // A ViewGroup skips its own drawing by default; clearing the flag lets this view's draw
        // pass run.
        setWillNotDraw(false);
        // Runs after mContext is stored, because inflation in init reads it.
        init();
    }

    //暴露只可设置标题资源, 无需返回
    public void setTitleRes(int strResId) {
        mTextTitle.setText(strResId);
    }
    //暴露只可设置标题内容, 无需返回
    public void setTitleText(String strTitle) {
        mTextTitle.setText(strTitle);
    }
    //暴露右侧按钮以设置资源
    public void setRightButtonText(int strResId){
        // Clears any background image that setRightButtonResource put on the text view, and hides
        // the right image so that text and image never show together.
        mTxtRight.setBackground(null);
        mTxtRight.setText(strResId);
        mTxtRight.setVisibility(VISIBLE);
        mImageRight.setVisibility(View.GONE);
    }
    //右侧按钮字体颜色设置
    public void setRightButtonTextColor(int textColorResId) {
        // The argument must be a color resource id, because getColor looks it up; a raw ARGB value
        // would fail the lookup.
        final int Mcolor = this.getResources().getColor(textColorResId);
        mTxtRight.setTextColor(Mcolor);
    }
    //设置右侧背景图
    public void setRightButtonResource(int rightBackgroundResId) {
        // Turns the text view into an image-only button by blanking its text; the visibility of
        // mImageRight is left unchanged.
        mTxtRight.setVisibility(VISIBLE);
        mTxtRight.setBackgroundResource(rightBackgroundResId);
        mTxtRight.setText("");
    }

    private void init() {
        // With attachToRoot true the layout's children are added to this view and inflate returns
        // this view, so ButterKnife binds against the action bar itself.
        mView = LayoutInflater.from(mContext).inflate(R.layout.action_bar_device_seting, this, true);
        //绑定在 onDetachedFromWindow() 中解除
        unbinder = ButterKnife.bind(mView);
        // Must come after binding, because it reads statusBar's layout params.
        initStatusBar(true);
        initListener();
    }
    public void initListener(){
        // Each handler swaps the icons first, so the tapped one is already highlighted when the
        // listener is told.
        acimWifi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                byWifiOrBlueTooth(FanLight.Wifi);
                if(listener !=null){
                    listener.controlType(FanLight.Wifi);
                }
            }
        });
        acimBlueTooth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                byWifiOrBlueTooth(FanLight.Bluetooth);
                if(listener !=null){
                    listener.controlType(FanLight.Bluetooth);
                }
            }
        });
    }
    public void initStatusBar(boolean visible){
        if(visible){
            // The cast requires statusBar's parent to be a RelativeLayout. true sets the spacer to
            // the system status-bar height, and false collapses it to 0.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statusBar.getLayoutParams();
            params.height = StatusBarUtil.getStatusBarHeight(mContext);
            statusBar.setLayoutParams(params);
        }else{
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statusBar.getLayoutParams();
            params.height = 0;
            statusBar.setLayoutParams(params);
        }
    }

    //设置是否隐藏我的家小红点
    public void setSmallBallVisible(int visible) {
        // Takes View.VISIBLE, INVISIBLE or GONE.
        familyMsgBall.setVisibility(visible);
    }
    //设置头部高度
    public void setactionBarHeight(int actionBarHeight) {
        // Sets the height in pixels and relies on the same cast to RelativeLayout params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) actionBarLayout.getLayoutParams();
        params.height =actionBarHeight;
        actionBarLayout.setLayoutParams(params);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binds again only after a detach has cleared the unbinder; the first attach after
        // construction keeps the constructor's bindings.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(mView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Every bound field becomes null here, so any setter called afterwards throws
        // NullPointerException until the view is attached again.
        unbinder.unbind();
        // Null marks the bindings as gone, so the next attach creates new ones.
        unbinder = null;
    }
    // 暴露字体设置
    public void setTitleColorResource(int resourceId) {
        mTextTitle.setTextColor(mContext.getResources().getColor(resourceId));
    }
    // 暴露背景颜色设置
    public void setBackgroundColorResource(int resourceId){
        actionbarLayout.setBackgroundColor(mContext.getResources().getColor(resourceId));
    }
    // 暴露返回键监听
    public void setBackDownListner(OnClickListener listener) {
        // The reference is stored as well as set on the view, so a later getOnClickListener
        // returns exactly this listener.
        this.onClickListener = listener;
        mImageLeft.setOnClickListener(this.onClickListener);
    }
    // 暴露返回键监听引用
    public OnClickListener getOnClickListener() {
        return this.onClickListener;
    }
    // 暴露设置返回键显示
    public void setLeftButton(LEFT_BUTTON desc) {
        // Passing a null desc throws NullPointerException, because a switch on an enum needs a
        // value.
        switch (desc) {
            case BACK_ICON:
                mImageLeft.setVisibility(View.VISIBLE);
                break;
            case NONE_ICON:
                mImageLeft.setVisibility(View.GONE);
                break;
        }
    }
    // 暴露设置返回键替换
    public void setLeftButtonImage(int resourseId) {
        // -1 acts as a sentinel that hides the image; any other value is used as a drawable id.
        if (resourseId == -1) {
            mImageLeft.setVisibility(View.GONE);
        } else {
            mImageLeft.setVisibility(View.VISIBLE);
            mImageLeft.setImageResource(resourseId);
        }
    }
    // 暴露设置右侧按钮监听
    public void setOnRightButtonClickListner(OnClickListener listener) {
        // The same listener goes on both the right image and the right text, so either control
        // triggers it.
        mImageRight.setOnClickListener(listener);
        mTxtRight.setOnClickListener(listener);
    }
    // 暴露设置右侧按钮替换
    public void setRightButtonImage(int resourseId) {
        if (-1 == resourseId) {
            mImageRight.setVisibility(View.GONE);
        } else {
            mImageRight.setVisibility(View.VISIBLE);
            mImageRight.setImageResource(resourseId);
        }
    }

    //暴露第二个右侧图片按钮的监听
    public void setOnRight2ButtonClickListner(OnClickListener listener){
        mImageRight2.setOnClickListener(listener);
    }
    //暴露第二个右侧图片按钮的图片设置
    public void setRight2ButtonImage(int resourseId) {
            // Unlike setRightButtonImage, there is no -1 sentinel here: the image is always made
            // visible.
            mImageRight2.setVisibility(View.VISIBLE);
            mImageRight2.setImageResource(resourseId);
    }
    public void showWifiBlueTooth(FanLightTypeListener typeListener){
        // Replaces any earlier listener. Taps made before this call still swap the icons but reach
        // no listener.
        clWifiBlueTooth.setVisibility(View.VISIBLE);
        this.listener =typeListener;
    }
    /**
     * Leaves exactly one icon in its "light" drawable and the other in "normal"; the state before
     * the first tap comes from the layout.
     */
    private void byWifiOrBlueTooth(FanLight typeId){
        switch (typeId){
            case Wifi:
                acimBlueTooth.setImageResource(R.drawable.lamp_bluetooth_normal);
                acimWifi.setImageResource(R.drawable.lamp_wifi_light);
                break;
            case Bluetooth:
                acimBlueTooth.setImageResource(R.drawable.lamp_bluetooth_light);
                acimWifi.setImageResource(R.drawable.lamp_wifi_normal);
                break;
        }
    }
    /**
     * Called with the tapped FanLight after the icons have been swapped.
     */
    public interface FanLightTypeListener{
        public void controlType(FanLight fanLight);
    }
}
