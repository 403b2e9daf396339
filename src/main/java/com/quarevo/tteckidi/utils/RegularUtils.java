package com.quarevo.tteckidi.utils;

import java.util.regex.Pattern;

/**
 * Input rules for account forms.
 */
public class RegularUtils {
    /** 6 to 20 letters or digits. */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,20}$");

    /**
     * Whether the password has 6 to 20 characters, all letters or digits. Null is not valid.
     */
    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
