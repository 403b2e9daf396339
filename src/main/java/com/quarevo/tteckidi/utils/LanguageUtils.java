/*
 * Switches the app's display language from a short language code and keeps the IM kit's own locale
 * and push language in step with it. createLocale maps each supported code (pt, es, fr, de, ar,
 * ru, en, el, bg) to a language-only Locale and falls back to Turkish for anything else, including
 * null. wrapContext builds a locale-specific Context on API 24 and later. setLanguage rewrites the
 * existing Resources configuration and saves the matching RCLocale through LangUtils.
 * setPushLanguage works on its own and passes a language_COUNTRY code to RongIMClient.
 */
package com.quarevo.tteckidi.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import io.rong.imkit.utils.language.LangUtils;
import io.rong.imlib.RongIMClient;

import java.util.Locale;

public class LanguageUtils {

    /**
     * Returns a new Context whose configuration carries the chosen locale on Android N (API 24)
     * and later; below that the same context comes back unchanged and no locale is applied here.
     */
    public static Context wrapContext(final Context context, String language) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, language);
        }
        return context;
    }

    /**
     * Changes the locale on the context's Resources configuration, then gives the same Locale to
     * LangUtils and saves an RCLocale choice; an unknown or null code gives a Turkish Locale and
     * saves "tr", matching createLocale's fallback.
     */
    public static void setLanguage(Context context, String language) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        Locale locale = createLocale(language);

        config.setLocale(locale);
        // Changing config alone is not enough; updateConfiguration applies it to the Resources so
        // later lookups through this Resources object use the new locale.
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        io.rong.imkit.utils.language.LangUtils.setSystemLocale(locale);

        // These branches must list the same codes as createLocale: a code added there but not here
        // would show that language while the IM kit saves the Turkish fallback.
        if ("pt".equals(language)) {
            io.rong.imkit.utils.language.LangUtils.saveLocale(context, io.rong.imkit.utils.language.LangUtils.RCLocale.valueOf("pt"));
        } else if ("es".equals(language)) {
            io.rong.imkit.utils.language.LangUtils.saveLocale(context, io.rong.imkit.utils.language.LangUtils.RCLocale.valueOf("es"));
        } else if ("ar".equals(language)) {
            io.rong.imkit.utils.language.LangUtils.saveLocale(context, io.rong.imkit.utils.language.LangUtils.RCLocale.valueOf("ar"));
        } else if ("ru".equals(language)) {
            io.rong.imkit.utils.language.LangUtils.saveLocale(context, io.rong.imkit.utils.language.LangUtils.RCLocale.valueOf("ru"));
        } else if ("fr".equals(language)) {
            io.rong.imkit.utils.language.LangUtils.saveLocale(context, io.rong.imkit.utils.language.LangUtils.RCLocale.valueOf("fr"));
        } else if ("de".equals(language)) {
            io.rong.imkit.utils.language.LangUtils.saveLocale(context, io.rong.imkit.utils.language.LangUtils.RCLocale.valueOf("de"));
       } else if ("en".equals(language)) {
            // English is the only branch that saves the LOCALE_US constant instead of looking a
            // value up by name.
            io.rong.imkit.utils.language.LangUtils.saveLocale(context, io.rong.imkit.utils.language.LangUtils.RCLocale.LOCALE_US);
        } else if ("el".equals(language)) {
            io.rong.imkit.utils.language.LangUtils.saveLocale(context, io.rong.imkit.utils.language.LangUtils.RCLocale.valueOf("el"));
        } else if ("bg".equals(language)) {
            io.rong.imkit.utils.language.LangUtils.saveLocale(context, io.rong.imkit.utils.language.LangUtils.RCLocale.valueOf("bg"));
        } else {
            io.rong.imkit.utils.language.LangUtils.saveLocale(context, LangUtils.RCLocale.valueOf("tr"));
        }
    }

    /**
     * Builds a language-only Locale with no country. Codes are compared case-sensitively and
     * exactly, so "PT" or "pt-BR" fall through to the Turkish default.
     */
    private static Locale createLocale(String language) {
        if ("pt".equals(language)) {
            return new Locale("pt");
        } else if ("es".equals(language)) {
            return new Locale("es");
        } else if ("fr".equals(language)) {
            return new Locale("fr");
        } else if ("de".equals(language)) {
            return new Locale("de");
        }else if ("ar".equals(language)) {
            return new Locale("ar");
        } else if ("ru".equals(language)) {
            return new Locale("ru");
        }else if ("en".equals(language)) {
            return new Locale("en");
        }else if ("el".equals(language)) {
            return new Locale("el");
        }else if ("bg".equals(language)) {
            return new Locale("bg");
        } else {
            return new Locale("tr");
        }
    }

    /**
     * Every branch first sets the kit's PushLanguage to EN_US and then sends a language_COUNTRY
     * code to RongIMClient with null as the second argument; for example "ar" sends ar_AE, and any
     * unknown code sends tr_TR, matching the Turkish fallback used elsewhere.
     */
    public static void setPushLanguage(Context context, String language) {
        if ("pt".equals(language)) {
            io.rong.imkit.utils.language.LangUtils.setPushLanguage(context, RongIMClient.PushLanguage.EN_US);
            RongIMClient.getInstance().setPushLanguageCode("pt_PT", null);
        } else if ("es".equals(language)) {
            io.rong.imkit.utils.language.LangUtils.setPushLanguage(context, RongIMClient.PushLanguage.EN_US);
            RongIMClient.getInstance().setPushLanguageCode("es_ES", null);
        } else if("ar".equals(language)){
            io.rong.imkit.utils.language.LangUtils.setPushLanguage(context, RongIMClient.PushLanguage.EN_US);
            RongIMClient.getInstance().setPushLanguageCode("ar_AE", null);
        } else if("ru".equals(language)){
            io.rong.imkit.utils.language.LangUtils.setPushLanguage(context, RongIMClient.PushLanguage.EN_US);
            RongIMClient.getInstance().setPushLanguageCode("ru_RU", null);
        } else if("fr".equals(language)) {
            io.rong.imkit.utils.language.LangUtils.setPushLanguage(context, RongIMClient.PushLanguage.EN_US);
            RongIMClient.getInstance().setPushLanguageCode("fr_FR",null);
        }  else if("de".equals(language)){
            io.rong.imkit.utils.language.LangUtils.setPushLanguage(context, RongIMClient.PushLanguage.EN_US);
            RongIMClient.getInstance().setPushLanguageCode("de_DE", null);
        } else if ("en".equals(language)) {
            io.rong.imkit.utils.language.LangUtils.setPushLanguage(context, RongIMClient.PushLanguage.EN_US);
            RongIMClient.getInstance().setPushLanguageCode("en_US", null);
        } else if("el".equals(language)){
            io.rong.imkit.utils.language.LangUtils.setPushLanguage(context, RongIMClient.PushLanguage.EN_US);
            RongIMClient.getInstance().setPushLanguageCode("el_GR", null);
        } else if("bg".equals(language)){
            io.rong.imkit.utils.language.LangUtils.setPushLanguage(context, RongIMClient.PushLanguage.EN_US);
            RongIMClient.getInstance().setPushLanguageCode("bg_BG", null);
        } else {
            io.rong.imkit.utils.language.LangUtils.setPushLanguage(context, RongIMClient.PushLanguage.EN_US);
            RongIMClient.getInstance().setPushLanguageCode("tr_TR", null);
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createLocaleContext(Context context, String language) {
        // An empty or null language uses the device default language; for example, a default of
        // fr_FR gives "fr". A default outside the supported list still ends at Turkish through
        // createLocale.
        final String languageToSelect = TextUtils.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
        Resources resources = context.getResources();
        Locale locale = createLocale(languageToSelect);
        Configuration config = resources.getConfiguration();

        config.setLocale(locale);
        // The locale list is set to just this one locale, so this context has no further preferred
        // languages to fall back on.
        config.setLocales(new LocaleList(locale));

        // The locale takes effect only through the returned Context; the caller must use that
        // object and not the one passed in.
        return context.createConfigurationContext(config);
    }
}
