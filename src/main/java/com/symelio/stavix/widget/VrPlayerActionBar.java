/*
 * Custom top bar for a player screen: it inflates a back arrow, a title, share and settings icons
 * and a status-bar spacer into itself, binds them through ButterKnife and forwards the three icon
 * clicks to one optional OnPlayerActionBarListener. The spacer is sized to the status bar height
 * so the bar's own content sits below it. Bindings are released on detach and restored on attach,
 * so the title and visibility setters work only while the views are bound.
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

public class VrPlayerActionBar extends RelativeLayout {

    @BindView(R.id.player_actionbar_left)
    ImageView leftArrow;
    @BindView(R.id.player_actionbar_title)
    TextView mTitle;
    @BindView(R.id.player_actionbar_share)
    ImageView mShare;
    @BindView(R.id.player_actionbar_settings)
    ImageView mSettings;
    @BindView(R.id.status_bar)
    View statusBar;

    private Context mContext;
    private View mView;
    private Unbinder unbinder;

    private OnPlayerActionBarListener onPlayerActionBarListener;

    public VrPlayerActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // ViewGroup subclasses skip their own onDraw by default; clearing this flag makes the
        // framework run the draw pass for this layout.
        this.setWillNotDraw(false);
        init();
    }

    private void init() {
        // With attachToRoot true the inflated children are added to this bar and the returned view
        // is the bar itself, so mView is this.
        mView = LayoutInflater.from(mContext).inflate(R.layout.action_bar_player, this, true);
        // Binding fills the @BindView fields and wires the click methods; it must come before the
        // next line, which reads statusBar.
        unbinder = ButterKnife.bind(mView);
        // The cast assumes the spacer's parent in the layout is a RelativeLayout; any other parent
        // type throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(mContext);
        statusBar.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.player_actionbar_left)
    public void backDown() {
        // The listener is optional; with none set, taps on the icon are ignored.
        if (onPlayerActionBarListener != null) {
            onPlayerActionBarListener.backDown();
        }
    }

    /**
     * Despite its name, this handler is wired to the share icon and forwards shareClick.
     */
    @OnClick(R.id.player_actionbar_share)
    public void titleClick() {
        if (onPlayerActionBarListener != null) {
            onPlayerActionBarListener.shareClick();
        }
    }

    /**
     * Despite its name, this handler is wired to the settings icon and forwards settingsClick.
     */
    @OnClick(R.id.player_actionbar_settings)
    public void addDeviceClick() {
        if (onPlayerActionBarListener != null) {
            onPlayerActionBarListener.settingsClick();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Afterwards the bound fields are null until the bar is attached again, so the setters
        // must not be called while it is detached.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On the first attach after construction the bindings from init still exist, so rebinding
        // happens only after a detach has cleared them.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(mView);
        }
    }

    /**
     * Only one listener is held; a later call replaces it, and null turns click forwarding off.
     */
    public void setOnPlayerActionBarListener(OnPlayerActionBarListener onPlayerActionBarListener) {
        this.onPlayerActionBarListener = onPlayerActionBarListener;
    }

    public void setTitleRes(int res) {
        mTitle.setText(res);
    }

    public void setTitleText(String res) {
        mTitle.setText(res);
    }

    public void hideShareIcon() {
        mShare.setVisibility(GONE);
    }

    public void hideShareAndSetIcon() {
        mShare.setVisibility(GONE);
        mSettings.setVisibility(GONE);
    }

    public interface OnPlayerActionBarListener {
        void backDown();

        void shareClick();

        void settingsClick();
    }

}
