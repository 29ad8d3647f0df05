// Stand-in for Play Billing, which is not served here; a billing service is not rebuilt.
// The connection listener.
package s1;

import com.android.billingclient.api.d_2;

public interface a_2 {
    void a(d_2 result);

    void b();
}
