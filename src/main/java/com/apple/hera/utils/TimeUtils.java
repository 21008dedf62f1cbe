package com.apple.hera.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps as dates.
 */
public class TimeUtils {
    public static final String Format_TIME3 = "yyyy-MM-dd HH:mm";

    /**
     * A time stamp in seconds (up to 10 digits) or milliseconds as a date in the given format;
     * "" when there is none, and text that is no number as it is.
     */
    public static String timeStamp2Date(String timeStamp, String format) {
        if (timeStamp == null || timeStamp.trim().isEmpty()) {
            return "";
        }
        try {
            return timeStamp2Date(Long.parseLong(timeStamp.trim()), format);
        } catch (NumberFormatException e) {
            return timeStamp;
        }
    }

    public static String timeStamp2Date(long timeStamp, String format) {
        long millis = String.valueOf(Math.abs(timeStamp)).length() <= 10 ? timeStamp * 1000 : timeStamp;
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
    }
}
