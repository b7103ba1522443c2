package com.hyphenate.util;

/** Stand-in for the chat SDK's (com.hyphenate) date helper. */
public class DateUtils {
    /** Two message times within one minute share one time label in the chat list. */
    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < 60 * 1000;
    }
}
