// Stand-in for Play Billing, which is not served here; a billing service is not rebuilt.
// The consume listener.
package s1;

import com.android.billingclient.api.d_2;

public interface c_2 {
    void a(d_2 result, String token);
}
