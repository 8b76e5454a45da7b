/*
 * Side popup menu with two groups of controls. Three text buttons each pick one of the codes 502,
 * 501 or 500 and highlight the chosen one. Four image-and-label items each report an index from 0
 * to 3. Both groups report through a single OnGraphicWindowListener: the codes go to
 * progressChanged and the indexes to graphicType. The constructor inflates and wires everything
 * and applies the first highlight from defaultVal; callers then set the listener and call show and
 * dismiss.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;

public class GraphicSetWindow {
    /**
     * Stays null until setOnGraphicWindowListener is called; every callback site checks for null,
     * so taps made before then only update the visuals.
     */
    private OnGraphicWindowListener onGraphicWindowListener;

    /**
     * A single touch listener is shared by the four items; it tells them apart by view id.
     */
    private MyOnTouchListener mMyOnTouchListener = new MyOnTouchListener();
    private MyOnClickListener mMyOnClickListener = new MyOnClickListener();
    private Context mContext;
    private CustomPopWindow moreMenuWindow;
    private SeekBar seekBar;

    private TextView mVideoLeft;
    private TextView mVideoCenter;
    private TextView mVideoRight;
    private GraphicSetItemView leftTop;
    private GraphicSetItemView rightTop;
    private GraphicSetItemView leftBottom;
    private GraphicSetItemView rightBottom;

    private View rootView;

    public GraphicSetWindow(Context context, int defaultVal) {
        mContext = context;

        // Inflated without a parent because the popup window hosts this view; the same view is
        // later passed to showAtLocation.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_player_more_menu, null);
        // The popup takes its content's width and the full height, and the background is not
        // dimmed.
        moreMenuWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(rootView)
                .size(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT)
                .enableBackgroundDark(false)
                .setBgDarkAlpha(1.0f)
                .create();
        seekBar = rootView.findViewById(R.id.dialog_player_more_menu_seekbar);

        mVideoLeft = rootView.findViewById(R.id.dialog_player_tv_video_left);
        mVideoCenter = rootView.findViewById(R.id.dialog_player_tv_video_center);
        mVideoRight = rootView.findViewById(R.id.dialog_player_tv_video_right);
        leftTop = rootView.findViewById(R.id.dialog_player_more_menu_1);
        rightTop = rootView.findViewById(R.id.dialog_player_more_menu_2);
        leftBottom = rootView.findViewById(R.id.dialog_player_more_menu_3);
        rightBottom = rootView.findViewById(R.id.dialog_player_more_menu_4);

        // The highlight is applied before the click listeners are attached, so the initial state
        // fires no callback.
        updateQualtyView(defaultVal);
        mVideoLeft.setOnClickListener(mMyOnClickListener);
        mVideoCenter.setOnClickListener(mMyOnClickListener);
        mVideoRight.setOnClickListener(mMyOnClickListener);
        // These touch listeners only change colors and images; the click listeners below still
        // fire because onTouch returns false.
        leftTop.setOnTouchListener(mMyOnTouchListener);
        rightTop.setOnTouchListener(mMyOnTouchListener);
        leftBottom.setOnTouchListener(mMyOnTouchListener);
        rightBottom.setOnTouchListener(mMyOnTouchListener);

        // Each item sends a fixed index: leftTop 0, rightTop 1, leftBottom 2, rightBottom 3.
        leftTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGraphicWindowListener != null) {
                    onGraphicWindowListener.graphicType(0);
                }
            }
        });
        rightTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onGraphicWindowListener != null) {
                    onGraphicWindowListener.graphicType(1);
                }
            }
        });
        leftBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGraphicWindowListener != null) {
                    onGraphicWindowListener.graphicType(2);
                }
            }
        });
        rightBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGraphicWindowListener != null) {
                    onGraphicWindowListener.graphicType(3);
                }
            }
        });
    }

    /**
     * Exactly one text button gets the selected background: 501 selects center, 500 selects right,
     * and any other value, including 502 or an unexpected defaultVal such as 0, selects left.
     */
    public void updateQualtyView(int qualty){
        KLog.i("GraphicWindow 111 qualty="+qualty);
        if(qualty == 501){
            mVideoLeft.setBackgroundResource(R.drawable.fullscreen_box_normal);
            mVideoCenter.setBackgroundResource(R.drawable.bg_rectangle_qualty_sel);
            mVideoRight.setBackgroundResource(R.drawable.fullscreen_box_normal);
        }else if(qualty == 500){
            mVideoLeft.setBackgroundResource(R.drawable.fullscreen_box_normal);
            mVideoCenter.setBackgroundResource(R.drawable.fullscreen_box_normal);
            mVideoRight.setBackgroundResource(R.drawable.bg_rectangle_qualty_sel);
        }else {
            mVideoLeft.setBackgroundResource(R.drawable.bg_rectangle_qualty_sel);
            mVideoCenter.setBackgroundResource(R.drawable.fullscreen_box_normal);
            mVideoRight.setBackgroundResource(R.drawable.fullscreen_box_normal);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops all callbacks.
     */
    public void setOnGraphicWindowListener(OnGraphicWindowListener onGraphicWindowListener) {
        this.onGraphicWindowListener = onGraphicWindowListener;
    }

    public void show() {
        // Pins the popup to the right edge with no offset.
        moreMenuWindow.showAtLocation(rootView, Gravity.RIGHT, 0, 0);
    }

    public void dismiss() {
        moreMenuWindow.dissmiss();
    }

    /**
     * progressChanged carries the 500, 501 or 502 code picked on the text buttons, and graphicType
     * carries the item index 0 to 3.
     */
    public interface OnGraphicWindowListener {
        void progressChanged(int progress);

        void graphicType(int type);
    }

    /**
     * Press feedback: DOWN tints the pressed item's label with the theme color, and UP or CANCEL
     * turns the label white again and resets the item's image to its fixed drawable.
     */
    private class MyOnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Masking removes the pointer-index bits from the action before it is compared.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    if (v.getId() == R.id.dialog_player_more_menu_1) {
                        leftTop.setTextColor(R.color.app_theme_color);
                    } else if (v.getId() == R.id.dialog_player_more_menu_2) {
                        rightTop.setTextColor(R.color.app_theme_color);
                    } else if (v.getId() == R.id.dialog_player_more_menu_3) {
                        leftBottom.setTextColor(R.color.app_theme_color);
                    } else if (v.getId() == R.id.dialog_player_more_menu_4) {
                        rightBottom.setTextColor(R.color.app_theme_color);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (v.getId() == R.id.dialog_player_more_menu_1) {
                        leftTop.setImageResource(R.drawable.fullscreen_rectify);
                        leftTop.setTextColor(R.color.white);
                    } else if (v.getId() == R.id.dialog_player_more_menu_2) {
                        rightTop.setImageResource(R.drawable.fullscreen_horizongtal);
                        rightTop.setTextColor(R.color.white);
                    } else if (v.getId() == R.id.dialog_player_more_menu_3) {
                        leftBottom.setImageResource(R.drawable.fullscreen_vertical);
                        leftBottom.setTextColor(R.color.white);
                    } else if (v.getId() == R.id.dialog_player_more_menu_4) {
                        rightBottom.setImageResource(R.drawable.fullscreen_180);
                        rightBottom.setTextColor(R.color.white);
                    }
                    break;
            }
            return false;
        }
    }

    /**
     * Maps the tapped text button to its code, moves the highlight, then reports the code.
     */
    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Starting at 502, the same value as the left button, makes any unmatched view id
            // behave like left.
            int val = 502;
            KLog.i("GraphicWindow 222 qualty="+val);

            if(v.getId() == R.id.dialog_player_tv_video_left){
                val = 502;
            }else if(v.getId() == R.id.dialog_player_tv_video_center){
                val = 501;
            }else if(v.getId() == R.id.dialog_player_tv_video_right){
                val = 500;
            }

            // The highlight moves even when no listener is set.
            updateQualtyView(val);
            if (onGraphicWindowListener != null) {
                KLog.d("s0816 video set qualty="+val);
                onGraphicWindowListener.progressChanged(val);
            }

        }
    }
}
