/*
 * Shows AdMob banner, interstitial and rewarded ads over the game's activity. setup stores the
 * activity. connect then initialises the SDK, adds a hidden banner at the bottom and loads one
 * interstitial and one rewarded ad, and each load callback parks its ad in a field. showInters and
 * showReward consume the parked ad, clear the field and load the next one when that ad is
 * dismissed, so at most one of each kind is held at a time.
 */
package org.cocos2dx.javascript.service;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.cocos2dx.javascript.app.AppActivity;
import org.cocos2dx.javascript.util.Callback;
import org.cocos2dx.javascript.util.Logger;
import org.cocos2dx.javascript.util.Util;

/**
 * Lazily created singleton. setup must run before connect; the ads are shown only after connect
 * has loaded them. The ad unit ids come from the manifest's meta-data.
 */
public class SrvAdMob {
    public static final int STATUS_FAIL = 1;
    public static final int STATUS_OK = 0;

    private static SrvAdMob inst = null;
    /**
     * Set by setup; connect and the loads pass it to the SDK, so they rely on setup having run
     * first.
     */
    private AppActivity appActivity = null;
    /**
     * Null until connect, which is why showBanner and hideBanner do nothing before it.
     */
    private AdView bannerView = null;
    /**
     * Holds the one loaded interstitial; null while none has loaded or after it has been shown.
     */
    private InterstitialAd interstitialAd = null;
    private RewardedAd rewardedAd = null;

    public static SrvAdMob Inst() {
        if (inst == null) {
            inst = new SrvAdMob();
        }
        return inst;
    }

    /**
     * lock and vibration have no counterpart in the ad SDK; speaker false mutes the ads.
     */
    public void connect(boolean lock, boolean vibration, boolean speaker) {
        Logger.debug("[SrvAdMob connect] 初始化广告,speaker:%b", speaker);
        MobileAds.initialize(appActivity);
        MobileAds.setAppMuted(!speaker);
        bannerView = new AdView(appActivity);
        bannerView.setAdUnitId(Util.getMetaDataString(appActivity, "admob_banner_id"));
        bannerView.setAdSize(AdSize.BANNER);
        // The banner starts hidden: it loads now but appears only when showBanner is called.
        bannerView.setVisibility(View.GONE);
        // Added on top of the existing content, centred along the bottom edge and sized to the ad
        // itself.
        appActivity.addContentView(bannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        bannerView.loadAd(new AdRequest.Builder().build());
        // Only a successful load is handled. A failed load leaves its field null, and the shown
        // code starts a new load only after an ad is dismissed.
        loadInters();
        loadReward();
    }

    public void hideBanner() {
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
        }
    }

    private void loadInters() {
        String unitId = Util.getMetaDataString(appActivity, "admob_inters_id");
        // The ad arrives asynchronously in onAdLoaded; the unit id is read from the manifest on
        // every load.
        InterstitialAd.load(appActivity, unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                Logger.debug("[SrvAdMob loadInters] 插屏加载成功");
                interstitialAd = ad;
            }
        });
    }

    private void loadReward() {
        String unitId = Util.getMetaDataString(appActivity, "admob_reward_id");
        RewardedAd.load(appActivity, unitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                Logger.debug("[SrvAdMob loadReward] 激励视频加载成功");
                rewardedAd = ad;
            }
        });
    }

    public void setup(AppActivity activity) {
        Logger.debug("[SrvAdMob setup] 初始化服务");
        appActivity = activity;
    }

    public void showBanner() {
        if (bannerView != null) {
            bannerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the loaded interstitial; the next one is loaded when it closes.
     */
    public void showInters() {
        if (interstitialAd == null) {
            Logger.debug("[SrvAdMob showInters] 插屏未加载");
            return;
        }
        // The callback is set before show so that the next interstitial starts loading as soon as
        // this one closes.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                loadInters();
            }
        });
        interstitialAd.show(appActivity);
        // The field is cleared at once, so a second showInters before the next load finishes logs
        // and returns instead of showing the same ad again.
        interstitialAd = null;
    }

    /**
     * Answers STATUS_OK once the ad closes if the reward was earned, else STATUS_FAIL; at once
     * with STATUS_FAIL when no ad is loaded.
     */
    public void showReward(Callback callback) {
        if (rewardedAd == null) {
            Logger.debug("[SrvAdMob showReward] 激励视频未加载");
            // Here the callback is answered synchronously, whereas a shown ad answers later, from
            // the SDK's dismissal callback.
            callback.result(STATUS_FAIL);
            return;
        }
        // A one-element array, because the reward lambda must change it and Java lambdas can only
        // capture effectively final locals.
        final boolean[] earned = {false};
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                callback.result(earned[0] ? STATUS_OK : STATUS_FAIL);
                loadReward();
            }
        });
        // The reward listener only marks the reward as earned; the answer waits until the ad
        // closes.
        rewardedAd.show(appActivity, reward -> earned[0] = true);
        rewardedAd = null;
    }
}
