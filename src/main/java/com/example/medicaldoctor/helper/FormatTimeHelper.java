/*
 * Formats a duration in whole seconds as clock text.
 */
package com.example.medicaldoctor.helper;

import java.util.Locale;

public class FormatTimeHelper {
    /**
     * Seconds as mm:ss, or hh:mm:ss from an hour up.
     */
    public static String secToTime(int time) {
        // For example, 3725 gives 01:02:05, while 125 gives 02:05 because a zero hour part is
        // dropped; hours have no upper cap.
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }
}
