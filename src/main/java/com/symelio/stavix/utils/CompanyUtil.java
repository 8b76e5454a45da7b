package com.symelio.stavix.utils;

import com.symelio.stavix.BuildConfig;

/**
 * Brand switches. The brand is the build flavour (BuildConfig.FLAVOR); each customer build turns
 * on its own screens and rules, and the stavix build answers false to every check.
 */
public class CompanyUtil {

    private static final String FLAVOR_DMC = "dmc";
    private static final String FLAVOR_NGM = "ngm";
    private static final String FLAVOR_TANAKA = "tanaka";
    private static final String FLAVOR_SECURE_HOME = "securehome";
    private static final String FLAVOR_XSARIUS = "xsarius";
    private static final String FLAVOR_LIVETREND = "livetrend";

    private static boolean isFlavor(String flavor) {
        return flavor.equalsIgnoreCase(BuildConfig.FLAVOR);
    }

    public static boolean isDMCorNGM() {
        return isFlavor(FLAVOR_DMC) || isFlavor(FLAVOR_NGM);
    }

    public static boolean isTANAKA() {
        return isFlavor(FLAVOR_TANAKA);
    }

    public static boolean isSecureHome() {
        return isFlavor(FLAVOR_SECURE_HOME);
    }

    public static boolean isXSARIUS() {
        return isFlavor(FLAVOR_XSARIUS);
    }

    public static boolean isLivetrend() {
        return isFlavor(FLAVOR_LIVETREND);
    }
}
