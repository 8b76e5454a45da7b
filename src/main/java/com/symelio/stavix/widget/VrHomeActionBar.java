/*
 * Home-screen title bar that inflates its layout, binds a title, four image buttons and a
 * status-bar spacer with ButterKnife, and forwards button clicks to an optional listener. The
 * binding adds click listeners that call the annotated methods, which then call the listener if
 * one is set. On detach the binding is released and the Unbinder field set to null; on attach a
 * null field triggers a new bind.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.symelio.stavix.R;
import com.symelio.stavix.utils.StatusBarUtil;

public class VrHomeActionBar extends RelativeLayout {

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.home_actionbar_title)
    TextView mTitle;
    @BindView(R.id.home_actionbar_add)
    ImageView mMenuAdd;
    @BindView(R.id.home_actionbar_menu)
    ImageView mMenuText;
    @BindView(R.id.home_actionbar_share)
    ImageView mMenuShare;
    @BindView(R.id.home_actionbars_witch_user)
    ImageView mSwitchUser;

    private Context mContext;

    private View mView;
    private Unbinder Unbinder;
    private OnHomeActionBarListener onHomeActionBarListener;

    /**
     * Only toggles the menu button's visibility; -1 hides it, and any other value shows it without
     * changing its image.
     */
    public void setLeftIconRes(int resId) {
        if (resId == -1) {
            mMenuText.setVisibility(GONE);
        } else {
            mMenuText.setVisibility(VISIBLE);
        }

    }
    public void setMenuAddVisible(boolean isVisible){
        mMenuAdd.setVisibility(isVisible?VISIBLE:GONE);
    }

    public void setMenuShareVisible(boolean isVisible){
        mMenuShare.setVisibility(isVisible?VISIBLE:GONE);
    }

    public VrHomeActionBar(Context context, AttributeSet attribute) {
        super(context, attribute);
        mContext = context;
        setWillNotDraw(false);
        init();
    }

    private void init() {
        mView = (LayoutInflater.from(mContext)).inflate(R.layout.action_bar_main, this, true);
        // inflate with attachToRoot true returns this bar, so binding on mView finds the inflated
        // children and wires their click listeners.
        Unbinder = ButterKnife.bind(mView);
        //初始化状态栏
        RelativeLayout.LayoutParams paramsStatus=(RelativeLayout.LayoutParams)statusBar.getLayoutParams();
        // The spacer always takes the status-bar height here, with no option to collapse it.
        paramsStatus.height = StatusBarUtil.getStatusBarHeight(mContext);
        statusBar.setLayoutParams(paramsStatus);

    }

    public void setmSwitchUserImageResource(int resId) {
        mSwitchUser.setImageResource(resId);
    }

    public String getmTitle(){
        return mTitle.getText().toString().trim();
    }

    public void setmTitle(String title){
        mTitle.setText(title);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulls the bound fields and removes the click listeners, so the bar must not be used
        // while detached; they are bound again when the bar is reattached.
        Unbinder.unbind();
        // The null value marks the bar as unbound, which is what onAttachedToWindow checks before
        // binding again.
        Unbinder = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebinds only after a detach has released the previous binding, so the first attach after
        // construction reuses the binding made in init.
        if (Unbinder == null) {
            Unbinder = ButterKnife.bind(mView);
        }
    }

    public void setOnHomeActionBarListener(OnHomeActionBarListener listener) {
        this.onHomeActionBarListener = listener;
    }

    @OnClick(R.id.home_actionbar_title)
    public void titleClick() {
        // The title click is reported as switchUserClick, the same callback as the switch-user
        // button.
        if (onHomeActionBarListener != null) {
            onHomeActionBarListener.switchUserClick();
        }
    }

    @OnClick(R.id.home_actionbar_add)
    public void addDeviceClick() {
        if (onHomeActionBarListener != null) {
            onHomeActionBarListener.addDeviceClick();
        }
    }

    @OnClick(R.id.home_actionbar_share)
    public void shareDeviceClick() {
        if (onHomeActionBarListener != null) {
            onHomeActionBarListener.shareDeviceClick();
        }
    }

    @OnClick(R.id.home_actionbars_witch_user)
    public void switchUserClick() {
        if (onHomeActionBarListener != null) {
            onHomeActionBarListener.switchUserClick();
        }
    }

    @OnClick(R.id.home_actionbar_menu)
    public void menuClick() {
        if (onHomeActionBarListener != null) {
            onHomeActionBarListener.menuClick();
        }
    }

    /**
     * Each method matches one button, except switchUserClick, which both the title and the
     * switch-user button trigger.
     */
    public interface OnHomeActionBarListener {
        void addDeviceClick();

        void shareDeviceClick();

        void switchUserClick();

        void menuClick();
    }
}
