package com.symelio.stavix.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.symelio.stavix.R;

/**
 * 验证码倒计时
 */
public class TimeCount extends CountDownTimer {
    private TextView mButton = null;

    /**
     * @param millisInFuture    倒计时总时长 eg. 1 * 60 * 1000 //1分钟
     * @param countDownInterval 倒计时中变化刷新频率 eg.   1000 //1秒刷新一次
     */
    public TimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * Only this constructor sets mButton; onTick and onFinish skip the button when it is unset.
     */
    public TimeCount(TextView btn, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        mButton = btn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mButton == null) return;
        mButton.setClickable(false);
        // Integer division truncates to whole seconds, e.g. 59,500 ms shows "59S".
        mButton.setText(millisUntilFinished / 1000 + "S");
    }

    @Override
    public void onFinish() {
        // The button is clickable again only once the countdown ends.
        if (mButton == null) return;
        mButton.setClickable(true);
        mButton.setText(R.string.activity_register_get_verify_code_repeat);
    }
}
