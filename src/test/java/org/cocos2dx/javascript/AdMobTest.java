/*
 * Drives the AdMob service through AppExport on a freshly launched activity, then checks what
 * reaches the scripts and the views. Ads load only after admobConnect, and their load callbacks
 * run when js() idles the main looper. Each test therefore idles once before it expects a loaded
 * ad.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Arrays;

import org.cocos2dx.javascript.app.AppExport;
import org.junit.Test;

public class AdMobTest extends AppTestBase {
    @Test
    public void showRewardAnswersFailBeforeAnAdLoadedAndOkOnceEarned() {
        // No ad is loaded before connect, so this call answers 1 at once.
        AppExport.showReward();
        AppExport.admobConnect(false, false, true);
        // Idling lets the rewarded ad's load callback run, so the second call finds an ad. js()
        // returns the same growing list, so the final assertion sees both answers.
        js();
        AppExport.showReward();
        assertEquals(Arrays.asList("jsExportReward(1);", "jsExportReward(0);"), js());
    }

    @Test
    public void showBannerAndHideBannerToggleTheBannerAtTheBottom() {
        AppExport.admobConnect(false, false, true);
        assertFalse(MobileAds.isAppMuted());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // connect adds the banner last, so it is the content's last child.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner instanceof AdView);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        AppExport.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        AppExport.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void showIntersShowsTheLoadedAdAndLoadsTheNextOnceClosed() {
        // The counts are compared with the value read at the start rather than with zero, so shows
        // from earlier tests do not matter.
        int shown = InterstitialAd.getShownCount();
        AppExport.admobConnect(false, false, true);
        js();
        AppExport.showInters();
        // The second call finds the field already cleared, so the count rises by one, not two.
        AppExport.showInters();
        assertEquals(shown + 1, InterstitialAd.getShownCount());
        // Idling lets the load started at dismissal finish, so a third call shows an ad again.
        js();
        AppExport.showInters();
        assertEquals(shown + 2, InterstitialAd.getShownCount());
    }

    @Test
    public void admobConnectWithoutSpeakerMutesTheAds() {
        AppExport.admobConnect(false, false, false);
        assertTrue(MobileAds.isAppMuted());
    }
}
