/*
 * Works out which vendor Android build the device runs, or whether Google Play services can be
 * used. When asked to, getRomType checks Play services first and stores the outcome in shared
 * preferences. Otherwise it probes vendor system properties: through reflection above API 25, or
 * through BuildProperties below that. If nothing matches it falls back to MIUI. getSystemProperty
 * returns the given default whenever reflection fails.
 */
package com.symelio.stavix.utils.rom;

import android.os.Build;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.utils.SharedPreferenceUtil;

import java.io.IOException;
import java.lang.reflect.Method;

public class OSUtils {

    /**
     * A ROM family is recognised when any of its keys has a non-empty value, or below API 26 when
     * the key is present at all.
     */
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
    private static final String KEY_EMUI_VERSION_CODE = "ro.build.version.emui";
    private static final String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    private static final String KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion";
    private static final String KEY_FLYME_SETUP_FALG = "ro.meizu.setupwizard.flyme";
    private static final String KEY_FLYME_PUBLISH_FALG = "ro.flyme.published";
    private static final String KEY_FLYME_ICON_FALG = "persist.sys.use.flyme.icon";
    /**
     * The display id counts as Flyme only when its value contains the keyword below.
     */
    private static final String KEY_FLYME_ID_FALG_KEY = "ro.build.display.id";
    private static final String KEY_FLYME_ID_FALG_VALUE_KEYWORD = "Flyme";

    public enum ROM_TYPE {
        EMUI(1), MIUI(2), FLYME(3), OTHER(4), GOOGLE(6);

        /**
         * Numeric code carried by each constant; the value 5 is not used.
         */
        private int value;

        ROM_TYPE(int i) {
            value = i;
        }

        public static ROM_TYPE valueOf(int i) {
            switch (i) {
                case 1:
                    return EMUI;
                case 2:
                    return MIUI;
                case 3:
                    return FLYME;
                case 4:
                    return MIUI;
                case 6:
                    return GOOGLE;
                default:
                    return MIUI;
            }
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * With the switch on and Play services reporting SUCCESS, Firebase auto-init is enabled,
     * has_google_service is stored as true and GOOGLE is returned at once. In every other case
     * false is stored and property probing follows.
     */
    public static ROM_TYPE getRomType(boolean googleServiceSwitch) {
        if (googleServiceSwitch && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(SmartHomeApplication.getApplication()) == ConnectionResult.SUCCESS) {
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
            SharedPreferenceUtil.putBoolean("USERINFO_SFDDER", "has_google_service", true);
            return ROM_TYPE.GOOGLE;
        } else {
            SharedPreferenceUtil.putBoolean("USERINFO_SFDDER", "has_google_service", false);
        }

        // This is the starting value, so a device that matches none of the checks, or whose
        // property load fails, is reported as MIUI.
        ROM_TYPE type = ROM_TYPE.MIUI;
        // The two branches test families in different orders: here MIUI comes before EMUI, below
        // EMUI comes before MIUI. This matters only on a device that sets keys from both.
        if (android.os.Build.VERSION.SDK_INT > 25) {
            if (ObjUtil.notEmpty(getSystemProperty(KEY_MIUI_VERSION_CODE, "")) || ObjUtil.notEmpty(getSystemProperty(KEY_MIUI_VERSION_NAME, "")) || ObjUtil.notEmpty(getSystemProperty(KEY_MIUI_INTERNAL_STORAGE, ""))) {
                type = ROM_TYPE.MIUI;
            } else if (ObjUtil.notEmpty(getSystemProperty(KEY_EMUI_API_LEVEL, "")) || ObjUtil.notEmpty(getSystemProperty(KEY_EMUI_VERSION_CODE, "")) || ObjUtil.notEmpty(getSystemProperty(KEY_EMUI_CONFIG_HW_SYS_VERSION, ""))) {
                type = ROM_TYPE.EMUI;
            } else if (ObjUtil.notEmpty(getSystemProperty(KEY_FLYME_ICON_FALG, "")) || ObjUtil.notEmpty(getSystemProperty(KEY_FLYME_SETUP_FALG, "")) || ObjUtil.notEmpty(getSystemProperty(KEY_FLYME_PUBLISH_FALG, ""))) {
                type = ROM_TYPE.FLYME;
            } else if (ObjUtil.notEmpty(getSystemProperty(KEY_FLYME_ID_FALG_KEY, ""))) {
                // The id is read again for the keyword test; a display id without "Flyme" keeps
                // the MIUI default.
                String val = getSystemProperty(KEY_FLYME_ID_FALG_KEY, "");
                if (ObjUtil.notEmpty(val) && val.contains(KEY_FLYME_ID_FALG_VALUE_KEYWORD)) {
                    type = ROM_TYPE.FLYME;
                }
            }
        } else {
            BuildProperties prop = null;
            try {
                prop = BuildProperties.newInstance();
                if (prop.containsKey(KEY_EMUI_VERSION_CODE) || prop.containsKey(KEY_EMUI_API_LEVEL) || prop.containsKey(KEY_EMUI_CONFIG_HW_SYS_VERSION)) {
                    type = ROM_TYPE.EMUI;
                } else if (prop.containsKey(KEY_MIUI_VERSION_CODE) || prop.containsKey(KEY_MIUI_VERSION_NAME) || prop.containsKey(KEY_MIUI_INTERNAL_STORAGE)) {
                    type = ROM_TYPE.MIUI;
                } else if (prop.containsKey(KEY_FLYME_ICON_FALG) || prop.containsKey(KEY_FLYME_SETUP_FALG) || prop.containsKey(KEY_FLYME_PUBLISH_FALG)) {
                    type = ROM_TYPE.FLYME;
                } else if (prop.containsKey(KEY_FLYME_ID_FALG_KEY)) {
                    String val = prop.getProperty(KEY_FLYME_ID_FALG_KEY);
                    if (ObjUtil.notEmpty(val) && val.contains(KEY_FLYME_ID_FALG_VALUE_KEYWORD)) {
                        type = ROM_TYPE.FLYME;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return type;
    }

    /**
     * Calls the hidden static android.os.SystemProperties.get(name, default) by reflection; the
     * clazz receiver passed to invoke is ignored for a static method. Any failure, such as the
     * class or method not being found, yields defaultVal.
     */
    private static String getSystemProperty(String propName, String defaultVal) {
        String line;
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            return (String) get.invoke(clazz, propName, defaultVal);
        } catch (Exception ex) {
            line = defaultVal;
        }
        return line;
    }
}
