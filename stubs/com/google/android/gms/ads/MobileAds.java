// Stand-in for the Google Mobile Ads SDK, which is not served here; an ad service is not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static boolean appMuted = false;

    /**
     * Does nothing here; the SDK would start itself up.
     */
    public static void initialize(Context context) {
    }

    public static boolean isAppMuted() {
        return appMuted;
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }
}
