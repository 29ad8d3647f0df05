/*
 * Bridges the game's JavaScript layer and Android services: static entry points hop onto the
 * activity's UI thread to call the AdMob, billing, Firebase and in-app review services, and
 * asynchronous results return to JavaScript through callJsExport, which builds a call statement
 * and evaluates it on the GL thread. setup must run before any method that posts to the UI thread,
 * since they all read the shared static activity.
 */
package org.cocos2dx.javascript.app;

import android.annotation.SuppressLint;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.List;

import org.cocos2dx.javascript.service.SrvAdMob;
import org.cocos2dx.javascript.service.SrvFirebase;
import org.cocos2dx.javascript.service.SrvGoogleBilling;
import org.cocos2dx.javascript.util.Logger;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;

public class AppExport {
    @SuppressLint("StaticFieldLeak")
    private static AppActivity appActivity = null;

    public static void admobConnect(boolean lock, boolean vibration, boolean speaker) {
        appActivity.runOnUiThread(() -> SrvAdMob.Inst().connect(lock, vibration, speaker));
    }

    /**
     * Turns the name and arguments into one statement and evaluates it on the engine's GL thread
     * rather than the caller's; for example callJsExport("jsExportLogin", 0, "abc") runs
     * jsExportLogin(0, "abc");.
     */
    public static void callJsExport(String jsExportFunction, Object... params) {
        StringBuilder js = new StringBuilder();
        js.append(jsExportFunction).append("(");
        for (int i = 0; i < params.length; i++) {
            Object o = params[i];
            // Booleans, integers, floats and JSON arrays print as valid JavaScript literals; other
            // types are only logged.
            if (o instanceof Boolean || o instanceof Integer || o instanceof Float) {
                js.append(o);
            } else if (o instanceof String) {
                // Backslashes are escaped before quotes, otherwise the backslash put in front of
                // each quote would be doubled again and the quote would close the literal; the
                // value a"b is written as "a\"b".
                js.append("\"");
                // escape so the value stays inside the JS string literal
                js.append(o.toString().replace("\\", "\\\\").replace("\"", "\\\""));
                js.append("\"");
            } else if (o instanceof JSONArray) {
                js.append(o);
            } else {
                Logger.error("[AppExport callJsExport] 类型不支持:%s", o.getClass().toString());
            }
            // The separator goes only between arguments, so no arguments yields name();.
            if (i < params.length - 1) {
                js.append(", ");
            }
        }
        js.append(");");
        Logger.debug("[AppExport callJsExport] 执行JS代码:%s", js.toString());
        final String execCode = js.toString();
        Cocos2dxHelper.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(execCode));
    }

    public static void consumePurchase(String orderId) {
        appActivity.runOnUiThread(() -> SrvGoogleBilling.Inst().consumePurchases(orderId, (code, params) -> callJsExport("jsExportConsumePurchase", code)));
    }

    /**
     * Returns the cached name on the caller's thread; it stays empty until SrvFirebase handles a
     * successful sign-in.
     */
    public static String getDisplayName() {
        return SrvFirebase.Inst().getUserDisplayName();
    }

    public static void getProductPrice() {
        appActivity.runOnUiThread(() -> {
            // A null price list produces no JS callback at all.
            JSONArray priceData = SrvGoogleBilling.Inst().getProductPrice();
            if (priceData != null) {
                callJsExport("jsExportGetProductPrice", priceData);
            }
        });
    }

    public static String getUserPhotoUrl() {
        return SrvFirebase.Inst().getUserPhotoUrl();
    }

    public static void hideBanner() {
        appActivity.runOnUiThread(() -> SrvAdMob.Inst().hideBanner());
    }

    public static void hideSplash() {
        appActivity.runOnUiThread(() -> appActivity.hideSplash());
    }

    public static void logEvent(String jsonStr) {
        appActivity.runOnUiThread(() -> SrvFirebase.Inst().logEvent(jsonStr));
    }

    public static void login() {
        // On STATUS_OK params[0] is the Firebase user id; the failure message SrvFirebase passes
        // is replaced by an empty id, so JS always gets (code, id).
        appActivity.runOnUiThread(() -> SrvFirebase.Inst().login((code, params) -> {
            String id = "";
            if (code == SrvFirebase.STATUS_OK) {
                id = (String) params[0];
            }
            callJsExport("jsExportLogin", code, id);
        }));
    }

    public static void openReview() {
        appActivity.runOnUiThread(() -> {
            ReviewManager reviewManager = ReviewManagerFactory.create(appActivity);
            Task<ReviewInfo> request = reviewManager.requestReviewFlow();
            // JS gets true once the launched flow completes, whatever its outcome, and false only
            // when requesting the review info fails.
            request.addOnCompleteListener(creation -> {
                if (creation.isSuccessful()) {
                    ReviewInfo reviewInfo = creation.getResult();
                    Task<Void> flow = reviewManager.launchReviewFlow(appActivity, reviewInfo);
                    flow.addOnCompleteListener(result -> callJsExport("jsExportOpenReview", true));
                } else {
                    callJsExport("jsExportOpenReview", false);
                }
            });
        });
    }

    public static void openStore() {
        appActivity.runOnUiThread(() -> appActivity.openStore());
    }

    public static void purchaseProduct(String storeId, String orderId, String customId) {
        // Only code 0 reads params[0] as the order id; any other code sends an empty string
        // instead.
        appActivity.runOnUiThread(() -> SrvGoogleBilling.Inst().purchaseProduct(storeId, orderId, customId, (code, params) -> {
            String iOsOrderId = "";
            if (code == 0) {
                iOsOrderId = (String) params[0];
            }
            callJsExport("jsExportPurchaseProduct", code, iOsOrderId);
        }));
    }

    public static void queryPurchase() {
        appActivity.runOnUiThread(() -> SrvGoogleBilling.Inst().queryPurchases((code, params) -> {
            // ids stays empty on failure, so JS always receives two arguments.
            JSONArray ids = new JSONArray();
            if (code == SrvGoogleBilling.STATUS_OK) {
                for (Purchase purchase : (List<Purchase>) params[0]) {
                    ids.put(purchase.c());
                }
            }
            callJsExport("jsExportQueryPurchase", code, ids);
        }));
    }

    /**
     * Calling it again replaces the activity that all later calls use.
     */
    public static void setup(AppActivity activity) {
        appActivity = activity;
    }

    public static void showBanner() {
        appActivity.runOnUiThread(() -> SrvAdMob.Inst().showBanner());
    }

    public static void showInters() {
        appActivity.runOnUiThread(() -> SrvAdMob.Inst().showInters());
    }

    public static void showReward() {
        // The reward result code is forwarded to JS as the only argument.
        appActivity.runOnUiThread(() -> SrvAdMob.Inst().showReward((code, params) -> callJsExport("jsExportReward", code)));
    }
}
