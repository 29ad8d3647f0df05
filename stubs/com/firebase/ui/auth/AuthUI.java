// Stand-in for the sign-in screen's library, FirebaseUI Auth; a sign-in service is not rebuilt.
// The screen itself is not here: its answer is the activity result that Android hands on.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public class AuthUI {
    private static final AuthUI instance = new AuthUI();

    public static AuthUI getInstance() {
        return instance;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /** Deletes the account: as after signing out, nobody is signed in afterwards. */
    public Task<Void> delete(Context context) {
        // This stub only signs out; FirebaseUI's delete also removes the Firebase account itself.
        return signOut(context);
    }

    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().setUser(null);
        return new Task<>(true, null);
    }

    public static class SignInIntentBuilder {
        public Intent build() {
            return new Intent("com.firebase.ui.auth.SIGN_IN");
        }

        /**
         * Providers, logo and policy links are ignored here, unlike FirebaseUI, which shows them
         * on its sign-in screen.
         */
        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            return this;
        }

        public SignInIntentBuilder setTosAndPrivacyPolicyUrls(String tosUrl, String privacyUrl) {
            return this;
        }
    }

    /** A sign-in provider's config. */
    public static class IdpConfig {
        /** The Google provider. */
        public static class GoogleBuilder {
            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }
}
