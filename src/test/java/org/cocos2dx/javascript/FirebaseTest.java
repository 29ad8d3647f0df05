/*
 * Checks sign-in, analytics, sign-out and review through AppExport and SrvFirebase against stubbed
 * Firebase, FirebaseUI and review classes. Sign-in starts an activity for result and shows a
 * progress dialog. answerSignIn plays back the sign-in screen's answer through Robolectric, which
 * reaches AppActivity.onActivityResult and so SrvFirebase. Whether login succeeds depends both on
 * the result code and on the user the FirebaseAuth stub holds.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.javascript.app.AppExport;
import org.cocos2dx.javascript.service.SrvFirebase;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class FirebaseTest extends AppTestBase {
    private static final FirebaseUser USER = new FirebaseUser("uid-7", "Ann", Uri.parse("https://photos.example/ann.png"));

    private void answerSignIn(int resultCode) {
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // The sign-in must be started with SrvFirebase's own request code.
        assertEquals(SrvFirebase.FIREBASE_LOGIN_CODE, signIn.requestCode);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Delivers the result as Android would, with no data intent; the progress dialog must then
        // be closed.
        shadowOf(activity).receiveResult(signIn.intent, resultCode, null);
        assertFalse(progress.isShowing());
    }

    @Test
    public void loginAnswersWithTheSignedInUserOrAFailure() {
        FirebaseAuth.getInstance().setUser(USER);
        AppExport.login();
        answerSignIn(Activity.RESULT_OK);
        assertEquals("Ann", AppExport.getDisplayName());
        assertEquals("https://photos.example/ann.png", AppExport.getUserPhotoUrl());
        AppExport.login();
        // A cancelled sign-in answers 1 with an empty uid, even though a user is still set.
        answerSignIn(Activity.RESULT_CANCELED);
        FirebaseAuth.getInstance().setUser(null);
        // RESULT_OK with no current user also answers 1, so success needs both.
        AppExport.login();
        answerSignIn(Activity.RESULT_OK);
        assertEquals(Arrays.asList("jsExportLogin(0, \"uid-7\");", "jsExportLogin(1, \"\");", "jsExportLogin(1, \"\");"), js());
    }

    @Test
    public void logEventSendsWellFormedEventsOnly() {
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(activity).events;
        // Cleared so that only this test's calls are counted.
        events.clear();
        AppExport.logEvent("{\"eventName\":\"x\",\"param\":{\"k\":\"v\"}}");
        // The next three are rejected: unparseable JSON, no param object, and an empty eventName.
        // Only the first event is logged.
        AppExport.logEvent("{\"eventName\":\"x\"");
        AppExport.logEvent("{\"eventName\":\"x\"}");
        AppExport.logEvent("{\"eventName\":\"\",\"param\":{}}");
        assertEquals(1, events.size());
        assertEquals("x", events.get(0).first);
        assertEquals("v", events.get(0).second.getString("k"));
    }

    @Test
    public void logoutAndDeleteAccountSignTheUserOut() {
        FirebaseAuth.getInstance().setUser(USER);
        // With the AuthUI stub, logout and deleteAccount both end in the same sign-out, so nobody
        // is signed in after either.
        SrvFirebase.Inst().logout();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        FirebaseAuth.getInstance().setUser(USER);
        SrvFirebase.Inst().deleteAccount();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void openReviewAnswersWhetherTheRequestSucceeded() {
        AppExport.openReview();
        ReviewManager.setRequestFails(true);
        try {
            AppExport.openReview();
        } finally {
            // The finally restores the static flag, so a failed assertion cannot leave later tests
            // with failing review requests.
            ReviewManager.setRequestFails(false);
        }
        // Both answers arrive only after idling; a failed request answers false.
        assertEquals(Arrays.asList("jsExportOpenReview(true);", "jsExportOpenReview(false);"), js());
    }
}
