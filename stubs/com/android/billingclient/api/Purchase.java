// Stand-in for Play Billing, which is not served here; a billing service is not rebuilt.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String orderId;
    private final List<String> products;

    Purchase(String orderId, List<String> products) {
        this.orderId = orderId;
        this.products = products;
    }

    public List<String> b() {
        return products;
    }

    public String c() {
        return orderId;
    }
}
