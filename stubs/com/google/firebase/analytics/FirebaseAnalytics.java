// Replacement for Firebase Analytics, which is not served here: it logs each event and keeps it
// with its params, in order, in events.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance = null;
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Sends nothing; it logs the event and appends it to events.
     */
    public void logEvent(String event, Bundle params) {
        Log.d("FirebaseAnalytics", event + " " + params);
        events.add(new Pair<>(event, params));
    }
}
