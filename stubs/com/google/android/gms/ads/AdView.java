// Stand-in for the Google Mobile Ads SDK, which is not served here; an ad service is not rebuilt.
// The banner is a plain view.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Does nothing here, where the SDK would fetch and show a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
