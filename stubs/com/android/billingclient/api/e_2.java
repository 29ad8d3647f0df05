// Stand-in for Play Billing, which is not served here; a billing service is not rebuilt.
// Product details: b() the id, a() the one-time price.
package com.android.billingclient.api;

public class e_2 {
    private final String productId;
    private final a_2 price;

    e_2(String productId, a_2 price) {
        this.productId = productId;
        this.price = price;
    }

    public a_2 a() {
        return price;
    }

    public String b() {
        return productId;
    }

    /** The one-time price: a() formatted, b() in micros, c() the currency code. */
    public static class a_2 {
        private final String formatted;
        private final long micros;
        private final String currency;

        a_2(String formatted, long micros, String currency) {
            this.formatted = formatted;
            this.micros = micros;
            this.currency = currency;
        }

        public String a() {
            return formatted;
        }

        public long b() {
            return micros;
        }

        public String c() {
            return currency;
        }
    }
}
