package com.quarevo.tteckidi.utils;

/**
 * Time zone helpers on the scale of res/xml/timezones.xml.
 */
public class TimeUtils {

    /**
     * The phone's current UTC offset (daylight saving included) in quarter hours from UTC-12:00,
     * so UTC gives 48 and GMT+05:30 gives 70.
     */
    public static int getLocalTimeZoneValue() {
        int offsetMillis = java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis());
        return offsetMillis / (15 * 60 * 1000) + 48;
    }
}
