// Stand-in for Play In-App Review, which is not served here; the review service is not rebuilt.
package v5;

import android.content.Context;

public class d_2 {
    public static c_2 a(Context context) {
        return new c_2();
    }
}
