// Stand-in for the IM service SDK (UI kit): the kit's language settings.
package io.rong.imkit.utils.language;

import android.content.Context;
import android.content.SharedPreferences;

import io.rong.imlib.RongIMClient;

import java.util.Locale;

/**
 * Keeps the kit's app language (saved in its own SharedPreferences) and the system locale.
 */
public class LangUtils {
    private static final String PREFS = "rc_lang_utils";
    private static final String KEY_LOCALE = "app_locale";

    private static Locale systemLocale;

    private LangUtils() {
    }

    public static void setSystemLocale(Locale locale) {
        systemLocale = locale;
    }

    /**
     * Saves the app language that getAppLanguageLocal returns.
     */
    public static void saveLocale(Context context, RCLocale locale) {
        prefs(context).edit().putString(KEY_LOCALE, locale.tag).apply();
    }

    /**
     * The saved app language; without one, the system locale (set with setSystemLocale, else
     * the default locale).
     */
    public static RCLocale getAppLanguageLocal(Context context) {
        String tag = prefs(context).getString(KEY_LOCALE, null);
        if (tag != null) {
            return RCLocale.valueOf(tag);
        }
        Locale locale = systemLocale != null ? systemLocale : Locale.getDefault();
        return RCLocale.valueOf(locale.toLanguageTag());
    }

    public static void setPushLanguage(Context context, RongIMClient.PushLanguage language) {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * A language by its tag ("pt", "en-US"; "_" is read as "-").
     */
    public static class RCLocale {
        public static final RCLocale LOCALE_US = new RCLocale("en-US");

        private final String tag;

        private RCLocale(String tag) {
            this.tag = tag;
        }

        /**
         * The locale of any tag.
         */
        public static RCLocale valueOf(String tag) {
            return new RCLocale(tag.replace('_', '-'));
        }

        public Locale toLocale() {
            return Locale.forLanguageTag(tag);
        }
    }
}
