package com.rongyun.ui;

import android.content.Context;
import android.text.TextUtils;

import com.quarevo.tteckidi.utils.LanguageUtils;
import com.quarevo.tteckidi.utils.SettingSPUtils;

import java.util.Locale;

/**
 * Sets up the IM service for the app.
 */
public class IMManager {
    private static final IMManager INSTANCE = new IMManager();

    private IMManager() {
    }

    public static IMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the push language from the stored "languages" setting, or the device's language when
     * none is stored.
     */
    public void init(Context context) {
        String language = SettingSPUtils.getInstance().getString("languages", "");
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();
        }
        LanguageUtils.setPushLanguage(context, language);
    }
}
