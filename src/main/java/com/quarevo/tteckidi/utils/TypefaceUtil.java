package com.quarevo.tteckidi.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Makes a font from the assets the app's default typeface.
 */
public class TypefaceUtil {

    /**
     * Loads the font at assetPath (relative to the assets folder, e.g. "fonts/arial.ttf") and puts
     * it in place of Typeface.DEFAULT and Typeface.SANS_SERIF, which text views use when no other
     * typeface is given. A missing asset throws RuntimeException.
     */
    public static void setDefaultFont(Context context, String assetPath) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
        replaceField("DEFAULT", typeface);
        replaceField("SANS_SERIF", typeface);
    }

    private static void replaceField(String name, Typeface typeface) {
        try {
            Field field = Typeface.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException("cannot replace Typeface." + name, e);
        }
    }
}
