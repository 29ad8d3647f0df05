/*
 * Gives each test a new AppActivity with empty service state, plus a js() helper that flushes
 * posted work and returns what the scripts received. The services keep static singletons and the
 * bridge keeps a static list. launch must therefore clear them before it builds the activity,
 * whose onCreate calls setup on new instances.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.List;

import org.cocos2dx.javascript.app.AppActivity;
import org.cocos2dx.javascript.service.SrvAdMob;
import org.cocos2dx.javascript.service.SrvFirebase;
import org.cocos2dx.javascript.service.SrvGoogleBilling;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Launches AppActivity with new service singletons, as a fresh start of the app. As in Android's
 * launch, onCreate to onResume run in one go and what they post waits until the main looper runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected AppActivity activity;

    @Before
    public void launch() throws Exception {
        for (Class<?> service : new Class<?>[]{SrvAdMob.class, SrvFirebase.class, SrvGoogleBilling.class}) {
            // Reflection reaches the private static inst field that Inst() fills lazily; setting
            // it to null makes the next Inst() build a fresh instance.
            Field inst = service.getDeclaredField("inst");
            inst.setAccessible(true);
            inst.set(null, null);
        }
        // Cleared before launch so that scripts from earlier tests are not counted.
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        activity = Robolectric.buildActivity(AppActivity.class).create().start().resume().get();
    }

    /** Runs what waits on the main looper, then gives every script that JS has received. */
    protected List<String> js() {
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the live list, not a copy: later calls add to what an earlier return holds, and
        // the tests compare the whole history.
        return Cocos2dxJavascriptJavaBridge.evaluated;
    }
}
