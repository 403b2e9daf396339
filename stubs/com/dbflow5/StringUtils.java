package com.dbflow5;

/**
 * Stand-in for the database framework's (an ORM over Android SQLite) string helpers: only the
 * column-name quoting the table adapters call.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Quotes a column name with backticks, unless it is already quoted: "imei" and "`imei`" both
     * give "`imei`".
     */
    public static String quoteIfNeeded(String name) {
        if (name.length() > 1 && name.startsWith("`") && name.endsWith("`")) {
            return name;
        }
        return "`" + name + "`";
    }
}
