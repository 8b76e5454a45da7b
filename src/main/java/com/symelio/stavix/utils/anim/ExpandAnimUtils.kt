/*
 * Spins a toggle view half a turn and fades a list of views in or out, sliding them from the
 * toggle's right edge. The open or closed state is never stored: every method reads it from the
 * visibility of the first view in the list. startAnimation therefore runs before openAnim or
 * closeAnimate, because both of those set the views to VISIBLE first, and the arrow direction must
 * be chosen from the state before the change. The companion keeps one shared instance and rebuilds
 * it when a different toggle view or list is passed.
 */
package com.symelio.stavix.utils.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import kotlin.jvm.JvmStatic

class ExpandAnimUtils(val mToggleView: View, val mHideList: List<View>){
    lateinit var animation: RotateAnimation

    companion object {
        var instance: ExpandAnimUtils? = null

        /**
         * The first call builds the instance. Later calls with the same views return that same
         * instance; calls with other views build a new one.
         */
        @JvmStatic
        fun getInstance(toggleView: View, list: List<View>):ExpandAnimUtils {
            val current = instance
            // The toggle view is compared by identity, but the list by content, so a new list
            // holding the same views reuses the cached instance; the check is repeated inside the
            // lock so two threads do not both build one.
            if (current == null || current.mToggleView !== toggleView || current.mHideList != list) {
                synchronized(ExpandAnimUtils::class) {
                    val latest = instance
                    if (latest == null || latest.mToggleView !== toggleView || latest.mHideList != list) {
                        instance =ExpandAnimUtils(toggleView,list)
                    }
                }
            }
            return instance!!
        }
    }
    /**
     * Requires a non-empty mHideList, since index 0 is read here and in isOpened, and an empty
     * list throws IndexOutOfBoundsException.
     */
    fun toggle(){
        startAnimation()
        if (mHideList[0].visibility == View.VISIBLE) {
            closeAnimate()
        } else {
            openAnim()
        }
    }

    fun isOpened():Boolean{
        return mHideList[0].visibility == View.VISIBLE
    }

    fun beginCloseAnim(){
        startAnimation()
        closeAnimate()
    }
    fun beginOpenAnim(){
        startAnimation()
        openAnim()
    }

    private fun startAnimation() {
        // Open state turns the toggle from 180 back to 0 degrees, closed state from 0 to 180, both
        // pivoting on the view's own centre (0.5, 0.5).
        animation = if (mHideList[0].visibility == View.VISIBLE) {
            RotateAnimation(180f, 0f,
                    Animation.RELATIVE_TO_SELF, .5f,
                    Animation.RELATIVE_TO_SELF, .5f)
            } else {
            RotateAnimation(0f, 180f,
                    Animation.RELATIVE_TO_SELF, .5f,
                    Animation.RELATIVE_TO_SELF, .5f)
        }

        animation.duration = 300
        animation.interpolator = LinearInterpolator()
        animation.repeatMode = Animation.REVERSE

        mToggleView.startAnimation(animation)
    }


    //打开动画
    private fun openAnim() {

        val propertyValuesHolder0 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        for (index in mHideList.indices) {
            val view = mHideList[index]
            // Made visible before animating so the fade from alpha 0 and the slide can be seen.
            view.visibility = View.VISIBLE
            //属性动画
            val animator = ObjectAnimator.ofPropertyValuesHolder(view, propertyValuesHolder0,
                    PropertyValuesHolder.ofFloat("translationX", (mToggleView.right - view.right).toFloat(), 0f))
                    .setDuration(500)
            animator.start()
        }
    }

    //关闭动画
    private fun closeAnimate() {
        val propertyValuesHolder0 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
        for (i in mHideList.indices) {
            val view = mHideList[i]
            // Forces VISIBLE so the fade from alpha 1 to 0 plays even if the view was hidden,
            // before the end listener hides it.
            view.visibility = View.VISIBLE
            //属性动画
            //属性动画的X,y设置时相对于当前视图X.Y位置，所以我们设置的时候需要剪去原来的位置
            val animator = ObjectAnimator.ofPropertyValuesHolder(view, propertyValuesHolder0,
                    PropertyValuesHolder.ofFloat("translationX",0f, (mToggleView.right - view.right).toFloat()))
                    .setDuration(500)
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // INVISIBLE rather than GONE, so the views keep their layout space and their
                    // right values stay valid for the next open offset.
                    view.visibility = View.INVISIBLE
                }
            })
            animator.start()

        }
    }

}
