// Stand-in for the Cocos2d-x JS bridge; the engine and the game's scripts are not here. It logs each
// script it is handed and keeps them, in order, in evaluated.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> evaluated = new ArrayList<>();

    /**
     * Runs no script; the list grows without bound.
     */
    public static void evalString(String script) {
        Log.d("Cocos2dxJavascriptJavaBridge", script);
        evaluated.add(script);
    }
}
