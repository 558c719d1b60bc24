package com.jalnetra.michat.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app language ("en", "zh-Hans", "zh-Hant"): kept in the prefs and applied to the resources.
 */
public class LanguageHelper {

    static final String KEY = "app_language";

    public static void setLanguage(Context context, String languageTag) {
        PrefsHelper.putString(KEY, languageTag);
        apply(context, languageTag);
    }

    public static String getLanguage() {
        return PrefsHelper.getString(KEY, null);
    }

    static Locale toLocale(String tag) {
        if ("zh-Hans".equals(tag)) return Locale.SIMPLIFIED_CHINESE;
        if ("zh-Hant".equals(tag)) return Locale.TRADITIONAL_CHINESE;
        return Locale.forLanguageTag(tag);
    }

    @SuppressWarnings("deprecation")
    private static void apply(Context context, String tag) {
        if (context == null || tag == null) return;
        Locale locale = toLocale(tag);
        Locale.setDefault(locale);
        for (Context c : new Context[]{context, context.getApplicationContext()}) {
            if (c == null) continue;
            Resources res = c.getResources();
            Configuration config = new Configuration(res.getConfiguration());
            config.setLocale(locale);
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }
}
