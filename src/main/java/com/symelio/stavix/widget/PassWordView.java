/*
 * Numeric keypad that reports key presses through an OnKeyboardClickListener. After inflation, the
 * ten digit TextViews share this view as their click listener, and the delete image has a separate
 * listener. A digit press sends the key's label text with isDel false. Delete sends an empty
 * string with isDel true. Without a registered listener, presses are dropped.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symelio.stavix.R;

public class PassWordView extends RelativeLayout implements View.OnClickListener {
    TextView mTvKey0;
    TextView mTvKey1;
    TextView mTvKey2;
    TextView mTvKey3;
    TextView mTvKey4;
    TextView mTvKey5;
    TextView mTvKey6;
    TextView mTvKey7;
    TextView mTvKey8;
    TextView mTvKey9;
    ImageView mIvDel;
    private OnKeyboardClickListener mKeyboardClickListener;

    public PassWordView(Context context) {
        this(context, null);
    }

    public PassWordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassWordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * May be set at any time; later presses go to the new listener.
     */
    public void setKeyboardClickListener(OnKeyboardClickListener keyboardClickListener) {
        mKeyboardClickListener = keyboardClickListener;
    }

    private void initView() {
        // Inflating into this view attaches the keys as its children, so the findViewById calls
        // search the inflated layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_password_view, this);
        mTvKey0 = view.findViewById(R.id.tv_key0);
        mTvKey1 = view.findViewById(R.id.tv_key1);
        mTvKey2 = view.findViewById(R.id.tv_key2);
        mTvKey3 = view.findViewById(R.id.tv_key3);
        mTvKey4 = view.findViewById(R.id.tv_key4);
        mTvKey5 = view.findViewById(R.id.tv_key5);
        mTvKey6 = view.findViewById(R.id.tv_key6);
        mTvKey7 = view.findViewById(R.id.tv_key7);
        mTvKey8 = view.findViewById(R.id.tv_key8);
        mTvKey9 = view.findViewById(R.id.tv_key9);
        mIvDel = view.findViewById(R.id.iv_del);

        mTvKey0.setOnClickListener(this);
        mTvKey1.setOnClickListener(this);
        mTvKey2.setOnClickListener(this);
        mTvKey3.setOnClickListener(this);
        mTvKey4.setOnClickListener(this);
        mTvKey5.setOnClickListener(this);
        mTvKey6.setOnClickListener(this);
        mTvKey7.setOnClickListener(this);
        mTvKey8.setOnClickListener(this);
        mTvKey9.setOnClickListener(this);
        // Delete is kept off the shared onClick because that method casts its argument to TextView
        // and reads its text.
        mIvDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mKeyboardClickListener) {
                    mKeyboardClickListener.onKeyboardClick("", true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The cast holds only because the ten digit TextViews are the only views registered with
        // this listener. The key sent is the label shown, so a key labelled "7" sends "7".
        TextView textView = (TextView) v;
        String key = textView.getText().toString();
        if (null != mKeyboardClickListener) {
            mKeyboardClickListener.onKeyboardClick(key, false);
        }
    }

    /**
     * isDel separates delete from digits; a delete press always carries an empty key.
     */
    public interface OnKeyboardClickListener {
        void onKeyboardClick(String key, boolean isDel);
    }
}
