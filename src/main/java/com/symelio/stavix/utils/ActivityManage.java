package com.symelio.stavix.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the app's open activities: BaseActivity adds itself when created and removes itself
 * when destroyed.
 */
public class ActivityManage {

    private static final String PELTA_DOR_ACTIVITY = "com.symelio.stavix.module.play.player.PeltaDorActivity";

    private static ActivityManage mInstance;
    private final Stack<Activity> mActivityStack = new Stack<>();

    private ActivityManage() {
    }

    public static synchronized ActivityManage getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityManage();
        }
        return mInstance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !mActivityStack.contains(activity)) {
            mActivityStack.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        if (activity != null) {
            mActivityStack.remove(activity);
        }
    }

    /**
     * @return the activity added last and still open, or null when none is open
     */
    public synchronized Activity getCurrentStackTopActivity() {
        if (mActivityStack.isEmpty()) {
            return null;
        }
        return mActivityStack.lastElement();
    }

    /**
     * @return true when a live-view player page is open
     */
    public synchronized boolean hasPeltaDorActivity() {
        for (Activity activity : mActivityStack) {
            // Matched by name: the player page lives in the play module, which this class does
            // not depend on.
            for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
                if (PELTA_DOR_ACTIVITY.equals(c.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finishes every open activity and empties the stack.
     */
    public synchronized void removeAllActiviy() {
        for (Activity activity : mActivityStack) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityStack.clear();
    }
}
