/*
 * Checks the activity's own duties through AppExport. The splash stays until hideSplash, and
 * openStore starts a market view intent. callJsExport turns Java values into script text that runs
 * only once the main looper idles.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import org.cocos2dx.javascript.app.AppExport;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.junit.Test;

public class AppActivityTest extends AppTestBase {
    @Test
    public void startShowsTheSplashUntilHiddenAndOpensTheStore() {
        // The splash is the content's first child because onCreate adds it before any service.
        View splash = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(View.VISIBLE, splash.getVisibility());
        AppExport.hideSplash();
        assertEquals(View.GONE, splash.getVisibility());

        AppExport.openStore();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=ncsupergame.pixel.idle.defense", store.getDataString());
    }

    @Test
    public void callJsExportWritesLiteralsOnTheGlThread() throws Exception {
        // A string's quote comes out escaped and a JSONArray is written as its JSON text, with the
        // arguments joined by a comma and a space.
        AppExport.callJsExport("f", 1, true, "a\"b");
        AppExport.callJsExport("g", new JSONArray("[1,\"x\"]"));
        // Nothing has been evaluated before js() idles the looper, so the calls post their scripts
        // rather than run them.
        assertTrue(Cocos2dxJavascriptJavaBridge.evaluated.isEmpty());
        assertEquals(Arrays.asList("f(1, true, \"a\\\"b\");", "g([1,\"x\"]);"), js());
    }
}
