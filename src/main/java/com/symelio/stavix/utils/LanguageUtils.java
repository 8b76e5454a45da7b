/*
 * Stores the app's chosen language code in shared preferences and applies it to resources.
 * initLanguage picks a code, either the saved value or one chosen by user region, and passes it to
 * updateLanguageConfiguration. That method saves the code, maps it to a Locale through
 * getLocalByLanguage, pushes the locale into both the given context's and the application's
 * resources, and may report it through the MkIot user manager. Above API level N_MR1,
 * attachBaseContext instead wraps a context in a new configuration context. The getters read the
 * same "language" preference, so until a code is saved they fall back to region-based choices.
 */
package com.symelio.stavix.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;

import java.util.Locale;

public class LanguageUtils {
    //返回当前语言的显示名称，未设置语言时按用户地区取中文或英文
    public static String getLanguageCode(Context context) {


        // Only an empty or unset code reaches the region choice. A stored code missing from
        // language_code returns the code_zh_CN string.
        int country = AppUtil.getUserRegion();
        // This reads the preference that updateLanguageConfiguration writes. Once initLanguage has
        // stored a code it is non-empty, unless the preference is cleared.
        String language = getAppLanguage(context);
        String mDefaultLanguage = context.getString(R.string.code_zh_CN);
        if (language.equals("")) {
            if (country == AppUtil.CHINA) {
                // Only China gets Chinese here. Unlike initLanguage, an Indonesian region falls
                // through to English.
                language = context.getResources().getString(R.string.language_chinese);
            } else {
                language = context.getResources().getString(R.string.language_english);
            }
            return language;
        } else {
            String[] code = context.getResources().getStringArray(R.array.language_code);
            String[] title = context.getResources().getStringArray(R.array.language_title);
            // This walks title indices and reads code[i], so language_code and language_title must
            // be parallel arrays, and code needs at least as many entries as title.
            for(int i=0; i<title.length; i++){
                if(language.equals(code[i])) return title[i];
            }
            return mDefaultLanguage;
        }
    }

    /**
     * Makes the same decision as getLanguageCode but returns the code itself. A supported saved
     * code comes back unchanged, an empty one becomes code_zh_CN or code_en_US by region, and an
     * unsupported one becomes code_zh_CN.
     */
    public static String getLanguageCodeOnly(Context context) {



        int country = AppUtil.getUserRegion();
        String language = getAppLanguage(context);
        String mDefaultLanguage = context.getString(R.string.code_zh_CN);
        if (language.equals("")) {
            if (country == AppUtil.CHINA) {
                language = context.getResources().getString(R.string.code_zh_CN);
            } else {
                language = context.getResources().getString(R.string.code_en_US);
            }
            return language;
        } else {
            String[] code = context.getResources().getStringArray(R.array.language_code);
            for (String s : code) {
                if (language.equals(s)) return s;
            }
            return mDefaultLanguage;
        }
    }

    public static boolean isChineseLang(Context context){
        // True only when the effective code is code_zh_CN, which includes the case of a saved code
        // not found in language_code.
        return context.getString(R.string.code_zh_CN).equals(getLanguageCodeOnly(context));
    }

    /**
     * The catch turns any failure, such as a null language throwing on equals, into false;
     * updateLanguageConfiguration then substitutes "en".
     */
    public static boolean hasLanguage(Context mContext, String language) {
        try {
            String[] supportedLanguage = mContext.getResources().getStringArray(R.array.language_code);
            for (String s : supportedLanguage) {
                if (language.equals(s)) return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * language must be non-null, since equals is called on it with no guard. Both Indonesian codes
     * map to the same in/ID locale, and any unlisted code falls back to the device's system locale
     * rather than a fixed default.
     */
    public static Locale getLocalByLanguage(Context mContext, String language) {
        Locale locale = null;
        if (language.equals(mContext.getString(R.string.code_en_US))) {
            locale = Locale.US;
        } else if (language.equals(mContext.getString(R.string.code_zh_CN))) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (language.equals(mContext.getString(R.string.code_pt_PT))) {
            locale = new Locale("pt", "PT");
        } else if (language.equals(mContext.getString(R.string.code_it_IT))) {
            locale = Locale.ITALY;
        } else if (language.equals(mContext.getString(R.string.code_ru_RU))) {
            locale = new Locale("ru", "RU");
        } else if (language.equals(mContext.getString(R.string.code_in_ID)) || language.equals(mContext.getString(R.string.code_in_ID_639))) {
            locale = new Locale("in", "ID");
        } else if (language.equals(mContext.getString(R.string.code_es_ES))) {
            locale = new Locale("es", "ES");
        } else if (language.equals(mContext.getString(R.string.code_nl_NL))) {
            locale = new Locale("nl", "NL");
        } else if (language.equals(mContext.getString(R.string.code_de_DE))) {
            locale = new Locale("de", "DE");
        } else if (language.equals(mContext.getString(R.string.code_fr_FR))) {
            locale = new Locale("fr", "FR");
        } else {
            locale = getSystemLocale();
        }
        return locale;
    }

    /**
     * 更新Activity, app中语言设置
     */
    public static void updateLanguageConfiguration(Context mContext, String language, boolean boot, boolean changed) {
        // The substituted "en" is what gets saved and uploaded. getLocalByLanguage gives it a
        // fixed locale only if it equals one of the code strings; otherwise the system locale is
        // used.
        if (!hasLanguage(mContext, language)) {
            language = "en";
        }

        Resources resources = mContext.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale local = getLocalByLanguage(mContext, language);
        // Above API 25 setLocale is used; older levels assign the deprecated locale field
        // directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            configuration.setLocale(local);
        } else {
            configuration.locale = local;
        }

        // Saving before applying means later getAppLanguage calls, including initLanguage on the
        // next start, see this code.
        SharedPreferenceUtil.putString("language", "language", language);
        KLog.e("updateConfiguration language locale:" + local.toString() + ", language:" + language);
        // Both the passed context and the application resources are updated, so strings loaded
        // through either follow the new locale.
        mContext.getResources().updateConfiguration(configuration, mContext.getResources().getDisplayMetrics());
        SmartHomeApplication.getApplication().getResources().updateConfiguration(configuration, mContext.getResources().getDisplayMetrics());

        languageUpload(mContext, language, boot, changed);
    }

    private static void languageUpload(Context context, String code, boolean boot, boolean changed) {
        //两种情况需要数据上报
        //1.boot有值,表示应用重启后需要更新语言.
        //2.changed有值,表示应用语言变化后需要更新语言.
        if (boot || changed) {
            //印尼语，修正language_code
            String language = code.equals(context.getString(R.string.code_in_ID_639)) ?
                    context.getString(R.string.code_in_ID) : code;
            // The ISO 639 Indonesian variant has been replaced by code_in_ID. The result is handed
            // to the MkIot user manager with null as the second argument.
            MkIot.getInstance().getUserManager().languageChange(language, null);
        }
    }

    public static Context attachBaseContext(Context mContext, String mCurrentLanguage) {
        // At API 25 and below the context is returned untouched, relying on
        // updateLanguageConfiguration having changed its resources. Above that, a new context
        // carrying the locale is returned.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            return mContext;
        } else {
            return updateResources(mContext, mCurrentLanguage);
        }
    }

    /**
     * 获取Activity 以及 App要显示的语言
     */
    public static String getAppLanguage(Context mContext) {
        //获取保存的语言代码
        String language = SharedPreferenceUtil.getString(mContext, "language", "language", "");
        return language;
    }

    private static Context updateResources(Context mContext, String language) {
        Resources resources = mContext.getResources();
        Locale local = getLocalByLanguage(mContext, language);

        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(local);
        KLog.e("createConfigurationContext language locale:" + local.toString() + ", language:" + language);

        // The locale lives on the returned context, not on mContext, so the caller must use the
        // returned one.
        return mContext.createConfigurationContext(configuration);
    }

    //初始化语言，未设置语言时按用户地区选择，默认是英文
    public static void initLanguage(Context context, boolean reboot, boolean changed) {
        // When the CompanyUtil check passes, Indonesian is forced on every start, ignoring both
        // the saved code and the user region.
        if (CompanyUtil.isTANAKA() ) {
            updateLanguageConfiguration(context, context.getString(R.string.code_in_ID), reboot, changed);//印尼语
            return;
        }

        String language = getAppLanguage(context);
        // Unlike getLanguageCode, the region choice here includes Indonesia. The chosen code is
        // saved by updateLanguageConfiguration, so this branch normally runs only until a code has
        // been stored.
        if (language.equals("")) {
            int country = AppUtil.getUserRegion();

            if (country == AppUtil.CHINA) {
                updateLanguageConfiguration(context, context.getString(R.string.code_zh_CN), reboot, changed);
            } else if (country == AppUtil.INDONESIA) {
                updateLanguageConfiguration(context, context.getString(R.string.code_in_ID), reboot, changed);
            } else {
                updateLanguageConfiguration(context, context.getString(R.string.code_en_US), reboot, changed);//默认英文
            }
        } else {
            updateLanguageConfiguration(context, language, reboot, changed);
        }
    }

    /**
     * Reads the app's own resources, which reflect updateLanguageConfiguration. getSystemLocale
     * below reads the device-wide Resources.getSystem() configuration instead, and is the fallback
     * in getLocalByLanguage.
     */
    public static Locale getAppLocale(Context context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            return context.getResources().getConfiguration().getLocales().get(0);
        } else {
            return context.getResources().getConfiguration().locale;
        }
    }

    public static Locale getSystemLocale() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            return Resources.getSystem().getConfiguration().locale;
        }
    }
}
