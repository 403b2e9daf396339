/*
 * Formats message timestamps for display in the IM kit's app-language locale. getDateCategory
 * places a date relative to midnight boundaries. formatRelativeTime picks a pattern from that
 * category and formats the date through formatDate. formatSmartTime is the public entry to that
 * path.
 */
package com.quarevo.tteckidi.utils;

import android.content.Context;
import android.text.TextUtils;

import io.rong.common.RLog;
import io.rong.imkit.utils.language.LangUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MyRongDateUtils {
    private static final String TAG = "com.quarevo.tteckidi.utils.MyRongDateUtils";

    /**
     * Builds a new SimpleDateFormat on each call with the app-language locale, so month names and
     * digits follow the chosen language. An empty or null pattern returns "", and an invalid
     * pattern is logged and also returns "" instead of throwing.
     */
    public static String formatDate(Context context, Date date, String format) {
        if (TextUtils.isEmpty(format)) {
            return "";
        } else {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat(format, LangUtils.getAppLanguageLocal(context).toLocale());
                return dateFormat.format(date);
            } catch (IllegalArgumentException e) {
                RLog.e(TAG, "the given pattern is invalid.");
                return "";
            }
        }
    }

    /**
     * Today: HH:mm, yesterday: MM-dd HH:mm, otherwise: yyyy-MM-dd HH:mm.
     */
    private static String formatRelativeTime(final long timeInMillis, boolean forHeader, Context context) {
        // Zero or negative timestamps give an empty string instead of a 1970 date.
        if (timeInMillis <= 0L) {
            return "";
        } else {
            Date date = new Date(timeInMillis);
            int ret = getDateCategory(context, date);
            long now = System.currentTimeMillis();
            Locale locale = LangUtils.getAppLanguageLocal(context).toLocale();
            Calendar dueDate = Calendar.getInstance(locale);
            Calendar today = Calendar.getInstance(locale);
            dueDate.setTimeInMillis(timeInMillis);
            today.setTimeInMillis(now);
            int dMonth = dueDate.get(Calendar.MONTH);
            int dYear = dueDate.get(Calendar.YEAR);
            int dWeek = dueDate.get(Calendar.WEEK_OF_MONTH);
            int nMonth = today.get(Calendar.MONTH);
            int nYear = today.get(Calendar.YEAR);
            int nWeek = today.get(Calendar.WEEK_OF_MONTH);
            String ret_temp = null;
            // The switch covers all three values getDateCategory returns, so the result is
            // non-null for any positive timestamp. For example, 23:30 on the previous day gets
            // category 15 and is shown with the "MM-dd HH:mm" pattern.
            switch (ret) {
                case 6:
                    ret_temp = formatDate(context, date, "HH:mm");
                    break;
                case 15:
                    ret_temp = formatDate(context, date, "MM-dd HH:mm");
                    break;
                case 2014:
                    ret_temp = formatDate(context, date, "yyyy-MM-dd HH:mm");
                    break;
            }
            return ret_temp;
        }
    }

    // 6: today, 15: yesterday, 2014: any other day
    public static int getDateCategory(Context context, Date date) {
        Locale locale = LangUtils.getAppLanguageLocal(context).toLocale();
        Calendar today = Calendar.getInstance(locale);
        // Truncates today to 00:00:00.000 of the current day, the lower bound of the category 6
        // range.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // yesterday and tomorrow are midnights at the start of the previous and the next day;
        // together with today they form the half-open ranges [yesterday, today) and [today,
        // tomorrow).
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);
        yesterday.set(Calendar.MILLISECOND, 0);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        Calendar select = Calendar.getInstance(locale);
        select.setTime(date);

        int ret;
        // The checks run from the earliest boundary upward. Anything before yesterday's midnight
        // and anything at or after tomorrow's midnight (future times) both give 2014. With the
        // clock at 10:00, a date at 08:00 today is not before today's midnight but is before
        // tomorrow's, so it gives 6.
        if (select.before(yesterday)) {
            ret = 2014;
        } else if (select.before(today)) {
            ret = 15;
        } else if (select.before(tomorrow)) {
            ret = 6;
        } else {
            ret = 2014;
        }

        return ret;
    }

    /**
     * Returns "" for non-positive timestamps; otherwise returns one of the three patterns chosen
     * by getDateCategory.
     */
    public static String formatSmartTime(final long timeInMillis, Context context) {
        return formatRelativeTime(timeInMillis, true,context);
    }
}
