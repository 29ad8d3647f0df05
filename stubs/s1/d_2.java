// Stand-in for Play Billing, which is not served here; a billing service is not rebuilt.
// The product details listener.
package s1;

import com.android.billingclient.api.e_2;

import java.util.List;

public interface d_2 {
    void a(com.android.billingclient.api.d_2 result, List<e_2> details);
}
