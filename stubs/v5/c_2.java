// Stand-in for Play In-App Review, which is not served here; the review service is not rebuilt.
// The review manager: the request succeeds unless a test's own call makes it fail.
package v5;

import android.app.Activity;

import a5.i_2;

public class c_2 {
    private static boolean requestFails = false;

    public static void setRequestFails(boolean fails) {
        requestFails = fails;
    }

    public i_2 a(Activity activity, b_2 info) {
        return new i_2(true, null);
    }

    public i_2 b() {
        return new i_2(!requestFails, new b_2());
    }
}
