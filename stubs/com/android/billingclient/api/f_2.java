// Stand-in for Play Billing, which is not served here; a billing service is not rebuilt.
// The product details query.
package com.android.billingclient.api;

import java.util.List;

public class f_2 {
    final List<b_2> products;

    private f_2(List<b_2> products) {
        this.products = products;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private List<b_2> products = null;

        public f_2 a() {
            return new f_2(products);
        }

        public Builder b(List<b_2> products) {
            this.products = products;
            return this;
        }
    }

    /** One asked product. */
    public static class b_2 {
        final String productId;

        private b_2(String productId) {
            this.productId = productId;
        }

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private String productId = null;

            public b_2 a() {
                return new b_2(productId);
            }

            public Builder b(String productId) {
                this.productId = productId;
                return this;
            }

            /**
             * The product type is ignored here; Play Billing requires it and uses it to choose
             * between one-time products and subscriptions.
             */
            public Builder c(String productType) {
                return this;
            }
        }
    }
}
