/*
 * Stateless static helpers: numeric comparison of dotted version strings, reading int or string
 * entries from the application's manifest meta-data, stripping a string to digits and dots,
 * scheduling a task on the main thread, and showing formatted toasts.
 */
package org.cocos2dx.javascript.util;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Formatter;

public class Util {

    /**
     * Compares dot-separated integers field by field and returns 1, 0 or -1, with missing trailing
     * fields counting as zero. For example, "1.2.0" vs "1.2" matches two fields, finds only a
     * leftover 0 and returns 0, while "1.10" vs "1.9" returns 1 because 10 - 9 > 0. Any
     * non-numeric field makes Integer.parseInt throw NumberFormatException.
     */
    public static int compareVersion(String version1, String version2) {
        if(version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        Logger.debug("version1Array==" + version1Array.length);
        Logger.debug("version2Array==" + version2Array.length);
        int index = 0;
        // 获取最小长度值
        int minLen = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        // 循环判断每位的大小
        while(index < minLen && (diff = Integer.parseInt(version1Array[index]) - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        // Only the leftover fields of the longer string are still unread here; any positive one
        // decides the result.
        if(diff == 0) {
            // 如果位数不一致，比较多余位数
            for(int i = index; i < version1Array.length; i++) {
                if(Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for(int i = index; i < version2Array.length; i++) {
                if(Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }

    /**
     * Returns 0 for a null activity, an empty key, or missing package info or meta-data, so a
     * failure looks the same as a stored 0. Bundle.getInt also yields 0 when the key is absent or
     * not an int.
     */
    public static int getMetaDataInt(Activity act, String meta){
        if (act==null || TextUtils.isEmpty(meta)){
            return 0;
        }
        ApplicationInfo app = null;
        try {
            PackageManager pm = act.getPackageManager();
            if (pm == null){
                return 0;
            }
            app = pm.getApplicationInfo(act.getPackageName(), PackageManager.GET_META_DATA);
            if (app==null || app.metaData==null){
                return 0;
            }
            return app.metaData.getInt(meta);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Uses get plus toString instead of getString, so numeric or boolean entries come back as
     * text, e.g. an integer entry 5 gives "5". Every missing case gives null.
     */
    public static String getMetaDataString(Activity act, String meta){
        if (act==null || TextUtils.isEmpty(meta)){
            return null;
        }
        ApplicationInfo app = null;
        try {
            PackageManager pm = act.getPackageManager();
            if (pm == null){
                return null;
            }
            app = pm.getApplicationInfo(act.getPackageName(), PackageManager.GET_META_DATA);
            if (app==null){
                return null;
            }
            Bundle metaData = app.metaData;
            if (metaData==null){
                return null;
            }
            Object value = metaData.get(meta);
            return value != null ? value.toString() : null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps digits and dots in their original order, e.g. "$1,299.00" becomes "1299.00". A null s
     * throws.
     */
    public static String getNumericPoints(String s){
        char[] chars = s.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (char c:chars){
            if ("0123456789.".contains(c+"")){
                sb.append(c);
            }
        }
        return sb.toString();
    }


    /**
     * Converts delay from seconds to milliseconds, truncating (5 gives 5000, 0.0015 gives 1). The
     * billing retries rely on this for their 5-second waits. If postDelayed returns false, the
     * task runs at once on the calling thread instead.
     */
    public static void runDelayTask(Runnable task, float delay){
        Handler handler = new Handler(Looper.getMainLooper());
        if (!handler.postDelayed(task, (long)(delay*1000))){
            task.run();
        }
    }


    /**
     * Formats with java.util.Formatter syntax, e.g. "%d left" with 3 gives "3 left", then shows a
     * short toast.
     */
    public static void toast(final Activity act, final String fmt, final Object... args){
        String msg = new Formatter().format(fmt, args).toString();
        Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Same as toast but shows the message for LENGTH_LONG.
     */
    public static void toastForUser(final Activity act, final String fmt, final Object... args) {
        String msg = new Formatter().format(fmt, args).toString();
        Toast.makeText(act, msg, Toast.LENGTH_LONG).show();
    }
}
