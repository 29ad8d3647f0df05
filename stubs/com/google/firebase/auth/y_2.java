// Stand-in for Firebase Auth, which is not served here; a sign-in service is not rebuilt.
// The user: D0() the uid, w0() the display name, A0() the photo (may be null).
package com.google.firebase.auth;

import android.net.Uri;

public class y_2 {
    private final String uid;
    private final String displayName;
    private final Uri photoUrl;

    public y_2(String uid, String displayName, Uri photoUrl) {
        this.uid = uid;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public Uri A0() {
        return photoUrl;
    }

    public String D0() {
        return uid;
    }

    public String w0() {
        return displayName;
    }
}
