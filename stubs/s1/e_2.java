// Stand-in for Play Billing, which is not served here; a billing service is not rebuilt.
// The purchase query listener.
package s1;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;

import java.util.List;

public interface e_2 {
    void a(d_2 result, List<Purchase> purchases);
}
