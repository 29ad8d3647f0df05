// Stand-in for the Cocos2d-x engine's helper; the engine is not rebuilt. The main looper stands in
// for the GL thread's queue.
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
