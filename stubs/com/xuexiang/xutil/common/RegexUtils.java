// Stand-in for the XUtil utility library: input checks by regular expression.
package com.xuexiang.xutil.common;

import java.util.regex.Pattern;

/**
 * E-mail address and mobile number checks.
 */
public final class RegexUtils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern MOBILE = Pattern.compile("^\\+?\\d{6,15}$");

    private RegexUtils() {
    }

    /**
     * Whether input is an e-mail address (name@domain.tld); null is not.
     */
    public static boolean isEmail(CharSequence input) {
        return input != null && EMAIL.matcher(input).matches();
    }

    /**
     * Whether input is a mobile number: 6 to 15 digits with an optional leading "+"; null is not.
     */
    public static boolean isMobileSimple(CharSequence input) {
        return input != null && MOBILE.matcher(input).matches();
    }
}
