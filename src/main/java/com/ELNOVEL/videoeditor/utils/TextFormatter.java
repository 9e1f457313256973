/*
 * Static helpers that turn durations, byte counts and epoch milliseconds into display text, all
 * formatted with Locale.US so the digits don't depend on the device locale.
 */
package com.ELNOVEL.videoeditor.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TextFormatter {
    private static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB"};

    /** mm:ss, or h:mm:ss when there are hours. */
    public static String formatDuration(long millis) {
        // Integer division truncates: 7,999 ms is 7 s, shown as 00:07; 3,661,000 ms is 3661 s,
        // i.e. 1 hour, 1 minute and 1 second.
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Bytes in B, KB, MB or GB, with one decimal above bytes. */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        double size = bytes;
        int unit = 0;
        // Capped at GB, so 2^41 bytes shows as 2048.0 GB.
        while (size >= 1024 && unit < SIZE_UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, SIZE_UNITS[unit]);
    }

    public static String formatDate(long millis, String pattern) {
        // SimpleDateFormat isn't thread-safe, so a new one is made per call.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }
}
