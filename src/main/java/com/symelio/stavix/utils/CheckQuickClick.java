package com.symelio.stavix.utils;

/**
 * Guards a button against repeated taps.
 */
public class CheckQuickClick {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * @return true when at least MIN_CLICK_DELAY_TIME ms passed since the previous call, so the
     * click may be handled; false for a quick repeat
     */
    public static boolean isClickAllowed() {
        boolean allowed = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            allowed = true;
        }
        lastClickTime = curClickTime;
        return allowed;
    }
}
