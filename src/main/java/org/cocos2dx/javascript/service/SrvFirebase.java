/*
 * Wraps Firebase Analytics and FirebaseUI Google sign-in behind a lazily created singleton that
 * keeps the activity, the analytics handle, the pending login callback and the signed-in user's
 * name and photo URL. setup must be called first; login then shows a progress dialog and starts
 * the sign-in activity, and the activity has to forward its onActivityResult so the dialog is
 * closed and the stored callback gets either STATUS_OK with the user id or STATUS_FAIL with a
 * message.
 */
package org.cocos2dx.javascript.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.firebase.ui.auth.AuthUI;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import ncsupergame.pixel.idle.defense.R;

import org.cocos2dx.javascript.app.AppActivity;
import org.cocos2dx.javascript.util.Callback;
import org.cocos2dx.javascript.util.Logger;
import org.cocos2dx.javascript.util.ProgressUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class SrvFirebase {
    public static final int FIREBASE_LOGIN_CODE = 1688;
    public static final int STATUS_FAIL = 1;
    public static final int STATUS_OK = 0;

    private static final boolean ENABLE_CRASHLYTICS = false;
    private static SrvFirebase inst = null;
    private AppActivity appActivity = null;
    private FirebaseAnalytics firebaseAnalytics = null;
    private ProgressDialog loadingDlg = null;
    private Callback loginCallback = null;
    private String userDisplayName = "";
    private String userPhotoUrl = "";

    /**
     * Creates the single instance on first call, without locking.
     */
    public static SrvFirebase Inst() {
        if (inst == null) {
            inst = new SrvFirebase();
        }
        return inst;
    }

    public void deleteAccount() {
        // The listener runs on completion and only logs; no result is passed back to the caller.
        AuthUI.getInstance().delete(appActivity).addOnCompleteListener(
                task -> Logger.debug("[SrvFirebase deleteAccount] 删除成功")
        );
    }

    public String getUserDisplayName() {
        return userDisplayName;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    /**
     * Expects JSON like {"eventName":"level_up","param":{"lv":3}}, which sends event level_up with
     * the bundle entry lv="3", since getString turns non-string values into text. Events are
     * dropped before setup, an empty name sends nothing, and a missing key or malformed JSON is
     * caught and only printed.
     */
    public void logEvent(String jsonStr) {
        Logger.debug("[SrvFirebase logEvent] 统计数据:%s", jsonStr);
        if (firebaseAnalytics == null) {
            return;
        }
        try {
            JSONObject eventData = new JSONObject(jsonStr);
            Bundle param = new Bundle();
            String event = eventData.getString("eventName");
            Logger.debug("[SrvFirebase logEvent] 开始统计,event:%s", event);
            JSONObject paramObj = eventData.getJSONObject("param");
            for (Iterator<String> it = paramObj.keys(); it.hasNext(); ) {
                String key = it.next();
                String value = paramObj.getString(key);
                Logger.debug("[SrvFirebase logEvent] 参数,key:%s value:%s", key, value);
                param.putString(key, value);
            }
            if (!event.equals("")) {
                Logger.debug("[SrvFirebase logEvent] 发送统计,event:%s", event);
                firebaseAnalytics.logEvent(event, param);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void login(final Callback callback) {
        // The callback is stored because the result arrives later through onActivityResult, not
        // through the intent launch.
        loginCallback = callback;
        Logger.debug("[SrvFirebase login] 开始登陆");
        loadingDlg = ProgressUtil.show(appActivity, "sign in", "please wait...");
        List<AuthUI.IdpConfig> providers = Collections.singletonList(new AuthUI.IdpConfig.GoogleBuilder().build());
        Intent loginIntent = AuthUI.getInstance().createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .setLogo(R.drawable.game_logo)
                .setTosAndPrivacyPolicyUrls("https://www.studio.example/privacy.html", "https://www.studio.example/privacy.html")
                .build();
        // The request code lets onActivityResult pick out this result from other activity results.
        appActivity.startActivityForResult(loginIntent, FIREBASE_LOGIN_CODE);
    }

    public void logout() {
        Logger.debug("[SrvFirebase logout] 注销账号");
        AuthUI.getInstance().signOut(appActivity).addOnCompleteListener(
                task -> Logger.debug("[SrvFirebase logout] 注销成功")
        );
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, leaving the progress dialog and callback untouched.
        if (requestCode == FIREBASE_LOGIN_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                ProgressUtil.dismiss(loadingDlg);
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                if (user != null) {
                    Logger.debug("[SrvFirebase onActivityResult] 获得用户,id:%s", user.getUid());
                    userDisplayName = user.getDisplayName();
                    // A user without a photo keeps the previous URL, which is empty when none was
                    // stored.
                    if (user.getPhotoUrl() != null) {
                        userPhotoUrl = user.getPhotoUrl().toString();
                    }
                    if (loginCallback != null) {
                        loginCallback.result(STATUS_OK, user.getUid());
                    }
                } else {
                    if (loginCallback != null) {
                        // A RESULT_OK without a current user is still reported as STATUS_FAIL.
                        loginCallback.result(STATUS_FAIL, appActivity.getString(R.string.login_failed));
                    }
                }
            } else {
                ProgressUtil.dismiss(loadingDlg);
                if (loginCallback != null) {
                    loginCallback.result(STATUS_FAIL, appActivity.getString(R.string.login_failed));
                }
            }
        }
    }

    /**
     * login, logout and deleteAccount use the activity set here, and logEvent silently drops
     * events until the analytics handle exists.
     */
    public void setup(AppActivity activity) {
        Logger.debug("[SrvFirebase setup] 初始化服务");
        appActivity = activity;
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }
}
