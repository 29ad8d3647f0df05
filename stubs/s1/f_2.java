// Stand-in for Play Billing, which is not served here; a billing service is not rebuilt.
// The listener that every purchase flow answers.
package s1;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;

import java.util.List;

public interface f_2 {
    void onPurchasesUpdated(d_2 result, List<Purchase> purchases);
}
