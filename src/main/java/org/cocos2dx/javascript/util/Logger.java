/*
 * Formats with String.format and writes to Android's log under the tag cocos2dx, at debug or error
 * level; a bad format throws while formatting.
 */
package org.cocos2dx.javascript.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "cocos2dx";

    public static void debug(String fmt, Object... args) {
        Log.d(TAG, String.format(fmt, args));
    }

    public static void error(String fmt, Object... args) {
        Log.e(TAG, String.format(fmt, args));
    }
}
