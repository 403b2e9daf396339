package com.quarevo.tteckidi.utils;

/**
 * String checks used by the input pages.
 */
public class StringUtils {

    /**
     * Whether s holds c; false when either is null.
     */
    public static boolean containsChar(String s, String c) {
        return s != null && c != null && s.contains(c);
    }
}
