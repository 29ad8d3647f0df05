// Stand-in for the Google Mobile Ads SDK, which is not served here; an ad service is not rebuilt.
// A load answers later on the main looper with a loaded ad; a shown ad closes.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private static int shownCount = 0;
    private FullScreenContentCallback callback = null;

    /**
     * Always loads here and never fails, unlike the SDK; the ad arrives on the main looper.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    /** How many interstitials have been shown. */
    public static int getShownCount() {
        return shownCount;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Displays nothing; it counts the call and posts the dismiss callback at once.
     */
    public void show(Activity activity) {
        shownCount++;
        new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
    }
}
