/*
 * Writes debug messages to logcat under one fixed tag.
 */
package com.ELNOVEL.videoeditor.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "VideoEditor";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
