// Stand-in for Firebase Auth, which is not served here; a sign-in service is not rebuilt.
// Nobody is signed in until a test's own call sets a user.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser user = null;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** The signed-in user, or null. */
    public FirebaseUser getCurrentUser() {
        // Null until setUser is called; nothing here signs anyone in.
        return user;
    }

    public void setUser(FirebaseUser user) {
        this.user = user;
    }
}
