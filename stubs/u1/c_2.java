// Stand-in for the sign-in screen's library, which is not served here; a sign-in service is not
// rebuilt. The screen itself is not here: its answer is the activity result that Android hands on.
package u1;

import android.content.Context;
import android.content.Intent;

import a5.i_2;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public class c_2 {
    private static final c_2 instance = new c_2();

    public static c_2 l() {
        return instance;
    }

    public Builder c() {
        return new Builder();
    }

    /** Deletes the account: as after signing out, nobody is signed in afterwards. */
    public i_2 d(Context context) {
        return q(context);
    }

    /** Signs out. */
    public i_2 q(Context context) {
        FirebaseAuth.getInstance().setUser(null);
        return new i_2(true, null);
    }

    public static class Builder {
        public Intent a() {
            return new Intent("u1.SIGN_IN");
        }

        public Builder c(List providers) {
            return this;
        }

        public Builder d(int logo) {
            return this;
        }

        public Builder e(String tosUrl, String privacyUrl) {
            return this;
        }
    }

    /** A sign-in provider's config. */
    public static class f_2 {
        /** The Google provider. */
        public static class e_2 {
            public f_2 b() {
                return new f_2();
            }
        }
    }
}
