/*
 * Static view helpers: picking a level icon for a percentage, scaling bitmaps, switching between
 * two loading indicators, and animating a screenshot thumbnail. updateIVProgress turns a percent
 * into a level from 1 to 5 and asks getImageResourceTypeID for the drawable; only the signal type
 * has drawables, so the other percentage types leave the image cleared. showLoadingView shows
 * either the Lottie view or a rotating image depending on CompanyUtil.isTANAKA(), hideLoadingView
 * hides both, and isLoadingAnima reads the visibility they set. animScreenShot chains three
 * animation stages on one AnimatorSet.
 */
package com.symelio.stavix.utils;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.anim.Rotate3dAnimation;
import com.symelio.stavix.widget.SettingItemView;

public class ViewUtils {

    /**
     * Icon types accepted by updateIVProgress, which rejects anything outside 1 to 4.
     */
    public static final int TYPE_ICON_DIANLIANG = 1;
    public static final int TYPE_ICON_CHARGING = 2;
    public static final int TYPE_ICON_CHARGING_USB = 3;
    public static final int TYPE_ICON_SIGNAL = 4;

    public static void updateLottieProgress(LottieAnimationView lottieAnimationView, float mProgress) {
        if (lottieAnimationView != null) {
            // The progress is moved just below and just above the target before the final call, so
            // that call always sets a value different from the current one.
            lottieAnimationView.setProgress(mProgress - 0.1f);
            lottieAnimationView.setProgress(mProgress + 0.1f);
            lottieAnimationView.setProgress(mProgress);
        }
    }

    /***
     * 更新进度条
     */
    public static void updateIVProgress(ImageView imageView, int type, int percent) {
        // Invalid types are rejected and logged before the null check on the view.
        if (type <= 0 || type > 4) {
            KLog.e("updateIVProgress type=" + type + ", percent=" + percent);
            return;
        }

        if (imageView == null) {
            return;
        }
        KLog.e("updateIVProgress type=" + type + ", percent=" + percent);
        // USB charging shows a fixed icon whatever the percent.
        if (type == TYPE_ICON_CHARGING_USB) {
            imageView.setImageResource(R.drawable.usb_power);
            return;
        }
        // Out-of-range percents are not rejected but replaced by 50, so the level lookup below
        // always gets 0 to 100.
        if (percent < 0 || percent > 100) {
            KLog.e("updateIVProgress eeee type=" + type + ", percent=" + percent);
            percent = 50;
        }

        // Clearing first matters: for non-signal types the lookup yields -1, and the view ends up
        // with no image.
        imageView.setImageDrawable(null);
        int level3From = 40, level4From = 60, level5From = 80;
        // The signal type uses lower thresholds: 55 percent is level 3 by default (40 to 59) but
        // level 4 for signal (50 to 59).
        if (type == TYPE_ICON_SIGNAL) {
            level3From = 35;
            level4From = 50;
            level5From = 60;
        }
        int resultType = -1;
        // With percent already in 0 to 100 exactly one branch matches; level 1 covers 0 to 19.
        if (percent >= 0 && percent < 20) {
            resultType = getImageResourceTypeID(type, 1);
        } else if (percent >= 20 && percent < level3From) {
            resultType = getImageResourceTypeID(type, 2);
        } else if (percent >= level3From && percent < level4From) {
            resultType = getImageResourceTypeID(type, 3);
        } else if (percent >= level4From && percent < level5From) {
            resultType = getImageResourceTypeID(type, 4);
        } else if (percent >= level5From) {
            resultType = getImageResourceTypeID(type, 5);
        }

        if (resultType != -1) {
            imageView.setImageResource(resultType);
        }
    }

    /**
     * Indexed by level minus one, so level 1 is the first drawable.
     */
    private static int[] sSignalIDs = new int[]{R.drawable.ic_wifi_1, R.drawable.ic_wifi_2,
            R.drawable.ic_wifi_3, R.drawable.ic_wifi_4, R.drawable.ic_wifi_5};

    /***
     * 根据标记类型获取展示图片资源ID
     *
     * @param position 格数（1 ~ 5）
     * @return 资源ID，非信号类型返回 -1
     */
    public static int getImageResourceTypeID(int type, int position) {
        if (type != TYPE_ICON_SIGNAL) {
            return -1;
        }

        // position must be 1 to 5; any other value is outside the five-entry array and throws.
        return sSignalIDs[position - 1];
    }

    /**
     * 更新设置
     */
    public static void updateSettingItemView(Context context, SettingItemView settingItemView, int switchState) {
        if (settingItemView != null) {
            // A switchState of 1 shows the open label; every other value shows the closed label.
            settingItemView.setSubtitle(context.getString(switchState == 1 ? R.string.str_open : R.string.str_close));
        }
    }

    public static Bitmap getNewBitmap(Bitmap mBitmap, int scalaW, int scalaH) {
        // 获得图片的宽高
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();

        Matrix matrix = new Matrix();
        // Separate factors per axis, so the result is exactly scalaW by scalaH: a 200x100 bitmap
        // scaled to 100x100 uses 0.5 and 1.0.
        matrix.postScale((float) scalaW / width, (float) scalaH / height);

        // 得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(mBitmap, 0, 0, width, height, matrix, true);
        return newBitmap;
    }


    public static Rotate3dAnimation getTanakaLoadingAnim(View ib) {
        // The pivot comes from the view's current size, which is zero before layout;
        // showLoadingView posts the call for that reason.
        float centerX = ib.getWidth() / 2.0f, centerY = ib.getHeight() / 2.0f;
        // One full turn from 0 to 360 degrees about the Y axis around the view's centre, each
        // second, repeated without end.
        Rotate3dAnimation rotation = new Rotate3dAnimation(0, 360, centerX, centerY, 0, Rotate3dAnimation.ROTATE_Y_AXIS, true);
        rotation.setDuration(1000);
        rotation.setRepeatCount(Animation.INFINITE);
        return rotation;
    }

    public static void showLoadingView(View gaussianView, LottieAnimationView lottieAnimationView, ImageView tanakaLoading) {
        if (gaussianView != null) {
            gaussianView.setVisibility(View.VISIBLE);
        }

        if (CompanyUtil.isTANAKA()) {
            if (tanakaLoading != null) {
                tanakaLoading.setVisibility(View.VISIBLE);
                // Posting defers starting the animation until after the view has been laid out, so
                // getTanakaLoadingAnim reads a real width and height.
                tanakaLoading.post(new Runnable() {
                    @Override
                    public void run() {
                        tanakaLoading.startAnimation(getTanakaLoadingAnim(tanakaLoading));
                    }
                });
            }
            // Only one indicator is kept visible; the Lottie view is stopped and hidden in this
            // branch.
            if (lottieAnimationView != null) {
                lottieAnimationView.cancelAnimation();
                lottieAnimationView.setVisibility(View.GONE);
            }
        } else {
            if (lottieAnimationView != null) {
                lottieAnimationView.setVisibility(View.VISIBLE);
                lottieAnimationView.playAnimation();
            }
            if (tanakaLoading != null) {
                tanakaLoading.clearAnimation();
                tanakaLoading.setVisibility(View.GONE);
            }
        }
    }

    public static void hideLoadingView(View gaussianView, LottieAnimationView lottieAnimationView, ImageView tanakaLoading) {
        if (gaussianView != null) {
            gaussianView.setVisibility(View.GONE);
        }
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.setVisibility(View.GONE);
        }
        if (tanakaLoading != null) {
            tanakaLoading.clearAnimation();
            tanakaLoading.setVisibility(View.GONE);
        }
    }

    public static boolean isLoadingAnima(LottieAnimationView lavRefresh, ImageView tanakaLoading) {
        // The Lottie view is checked first and counts only while it is actually animating; the
        // rotating image counts as loading whenever it is visible.
        if (lavRefresh != null && lavRefresh.getVisibility() == View.VISIBLE) {
            return lavRefresh.isAnimating();
        } else if (tanakaLoading != null && tanakaLoading.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    public static void animScreenShot(Context context, AnimatorSet animatorSet, ImageView ivScreenShot,
                                      RelativeLayout rlVideoScreenshot, RelativeLayout rlVideoScreenshotList,
                                      Bitmap bitmap, Animator.AnimatorListener animatorListener) {
        ivScreenShot.setBackground(new BitmapDrawable(bitmap));
        Animator shake = AnimatorInflater.loadAnimator(context, R.animator.anim_alpha_scale);
        shake.setTarget(ivScreenShot);

        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(ivScreenShot, "scaleX", 0.25f);
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(ivScreenShot, "scaleY", 0.25f);

        // Offset from where a box the size of rlVideoScreenshot would sit centred in
        // rlVideoScreenshotList to where rlVideoScreenshot really is: left 600, width 200, list
        // width 1000 gives 600 - (500 - 100) = 200.
        int dX = rlVideoScreenshot.getLeft() - (rlVideoScreenshotList.getWidth() / 2 - rlVideoScreenshot.getWidth() / 2);
        int dY = rlVideoScreenshot.getTop() - (rlVideoScreenshotList.getHeight() / 2 - rlVideoScreenshot.getHeight() / 2);
        ObjectAnimator animTranslationX = ObjectAnimator.ofFloat(ivScreenShot, "translationX", dX);
        ObjectAnimator animTranslationY = ObjectAnimator.ofFloat(ivScreenShot, "translationY", dY);

        // A bob of 3 pixels around the final dY, 500 ms per pass, played five times in total; the
        // caller's listener is attached only to this last stage.
        ObjectAnimator anim = ObjectAnimator.ofFloat(ivScreenShot, "translationY", dY - 3, dY + 3, dY - 3);
        anim.setDuration(500);
        anim.setRepeatCount(4);
        anim.addListener(animatorListener);

        // Order is the inflated shake first, then scale and move together, then the bobbing.
        animatorSet.play(animScaleX).with(animScaleY).with(animTranslationX).with(animTranslationY).after(shake).before(anim);
        animatorSet.start();
    }
}
