/*
 * Scanning panel that plays a Lottie animation with a countdown in seconds, then switches to a
 * result layout when the countdown runs out or endScan is called. startScan shows the scan layout,
 * notifies the listener and replaces any running CountDownTimer with a new one built from
 * waitTime. The timer's ticks update the counter text, and its finish calls endScan and then the
 * listener's scanEnd. The retry view starts a fresh scan. endScan uses the timer that startScan
 * creates, so a scan must have been started before endScan runs.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.transition.TransitionManager;

import com.airbnb.lottie.LottieAnimationView;
import com.symelio.stavix.R;

import java.util.Locale;

public class WidgetDeviceScan extends RelativeLayout {

  private final RelativeLayout rootView;
  private final LottieAnimationView animationView;
  private final TextView counterView;
  private final TextView searchView;
  private final RelativeLayout scanLayout;
  private final LinearLayout scanResult;
  private OnScanListener scanListener;
  private CountDownTimer mCountDownTimer;

  /**
   * Milliseconds, 10 s by default; it is read only when createCounter builds a timer, so a change
   * takes effect from the next startScan.
   */
  private long waitTime = 10 * 1000;

  private boolean mCountDone = false;


  public WidgetDeviceScan(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public WidgetDeviceScan(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflating with attachToRoot true returns the root, which is this view, so rootView refers to
    // this layout.
    rootView = (RelativeLayout)
        LayoutInflater.from(context)
            .inflate(R.layout.view_scan_device, this, true);
    animationView = rootView.findViewById(R.id.animation_view_scan);
    counterView = rootView.findViewById(R.id.count_down_text);
    searchView = rootView.findViewById(R.id.tv_retry_search);
    scanLayout = rootView.findViewById(R.id.scan_animation_layout);
    scanResult = rootView.findViewById(R.id.scan_result_layout);
    // Retry goes through startScan, so it also cancels and recreates the timer.
    searchView.setOnClickListener(view -> startScan());
    animationView.setScaleType(ImageView.ScaleType.CENTER);
    animationView.setLayerType(LAYER_TYPE_HARDWARE, null);
    animationView.setScale(0.4f);
  }

  public void setWaitTime(long time) {
    this.waitTime = time;
  }

  public void startScan() {
    // The visibility changes below are animated as one transition.
    TransitionManager.beginDelayedTransition(rootView);
    scanLayout.setVisibility(VISIBLE);
    scanResult.setVisibility(GONE);
    if (animationView != null) {
      animationView.setVisibility(VISIBLE);
      animationView.playAnimation();
    }
    if (scanListener != null) {
      scanListener.scanStart();
    }
    // The old timer is cancelled so its onFinish cannot end the new scan early or call scanEnd
    // twice.
    if (mCountDownTimer != null) {
      mCountDownTimer.cancel();
    }
    createCounter();
    mCountDownTimer.start();
  }

  public void endScan() {
    TransitionManager.beginDelayedTransition(rootView);
    scanLayout.setVisibility(GONE);
    scanResult.setVisibility(VISIBLE);
    // The animation is hidden only if it is still playing; if it has already stopped, its
    // visibility is left as it is.
    if (animationView.isAnimating()) {
      animationView.cancelAnimation();
      animationView.setVisibility(GONE);
    }
    // Ending the scan here does not call scanEnd; only the timer's onFinish notifies the listener.
    mCountDownTimer.cancel();
    mCountDone = false;
  }

  /**
   * This runs whenever any child is removed from this layout, and it stops the countdown so it
   * cannot keep updating the text or end the scan.
   */
  @Override
  public void onViewRemoved(View child) {
    super.onViewRemoved(child);
    if (mCountDownTimer != null) {
      mCountDownTimer.cancel();
    }
  }

  private void createCounter() {
    // The countdown ticks once per second for waitTime milliseconds.
    mCountDownTimer = new CountDownTimer(waitTime, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Set on every tick and cleared when the countdown finishes or the scan ends.
        mCountDone = true;
        // Integer division drops the remainder, so 9400 ms left shows as "9S".
        long second = millisUntilFinished / 1000;
        if (counterView != null) {
          // A fixed locale is used instead of the device default to format the number.
          counterView.setText(String.format(Locale.CHINESE, "%dS", second));
        }
      }

      @Override
      public void onFinish() {
        mCountDone = false;
        // endScan runs before scanEnd, so the listener is told only after the result layout is
        // showing.
        endScan();
        if (WidgetDeviceScan.this.scanListener != null) {
          WidgetDeviceScan.this.scanListener.scanEnd();
        }
      }
    };

  }

  /**
   * Returns true from the first tick until the countdown finishes or endScan runs, and false
   * before the first tick.
   */
  public boolean notCountDown() {
    return mCountDone;
  }


  public void setScanListener(OnScanListener listener) {
    this.scanListener = listener;
  }

  public interface OnScanListener {

    void scanStart();

    void scanEnd();
  }
}
