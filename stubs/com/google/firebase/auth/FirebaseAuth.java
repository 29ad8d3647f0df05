// Stand-in for Firebase Auth, which is not served here; a sign-in service is not rebuilt.
// Nobody is signed in until a test's own call sets a user.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private y_2 user = null;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** The signed-in user, or null. */
    public y_2 f() {
        return user;
    }

    public void setUser(y_2 user) {
        this.user = user;
    }
}
