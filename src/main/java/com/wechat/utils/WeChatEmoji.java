package com.wechat.utils;

import android.content.Context;

/**
 * Chat emoji support; holds the application context.
 */
public class WeChatEmoji {
    private static Context appContext;

    private WeChatEmoji() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
