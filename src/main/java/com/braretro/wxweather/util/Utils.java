/*
 * Static helpers for the screens: the status bar height from the system dimension, a night test on
 * the device clock, and date and weekday text in the Chinese locale.
 */
package com.braretro.wxweather.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 工具类
 */
public class Utils {
    /**
     * 状态栏高度，0 when the system names none.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no such resource exists, hence the > 0 check before reading
        // the size.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * True at night: from 18:00 until 06:00.
     */
    public static boolean isNight() {
        // HOUR_OF_DAY runs 0–23 in the device's time zone, so hours 18 to 23 and 0 to 5 count as
        // night and 6:00 is already day.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 18 || hour < 6;
    }

    /**
     * The date line, e.g. "12月16日 星期三".
     */
    public static String formatDate(Date date) {
        // Each call makes a new SimpleDateFormat, because one instance must not be shared across
        // threads.
        return new SimpleDateFormat("M月d日 EEEE", Locale.CHINA).format(date);
    }

    /**
     * The weekday of a yyyy-MM-dd date, e.g. "星期三"; any other text comes back unchanged.
     */
    public static String formatToWeek(String date) {
        try {
            // Parses, then reformats. DateFormat.parse reads a date from the start of the text and
            // ignores anything after it, and lenient parsing rolls an out-of-range month or day
            // into the next one.
            return new SimpleDateFormat("EEEE", Locale.CHINA)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            // Text that does not begin with a date, such as "今天", comes back as given.
            return date;
        }
    }
}
