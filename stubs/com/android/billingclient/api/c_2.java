// Stand-in for Play Billing, which is not served here; a billing service is not rebuilt.
// The purchase flow's params.
package com.android.billingclient.api;

import java.util.List;

public class c_2 {
    final List<b_2> products;

    private c_2(List<b_2> products) {
        this.products = products;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private List<b_2> products = null;

        public c_2 a() {
            return new c_2(products);
        }

        /**
         * The account and profile ids are dropped in this stub, while Play Billing hands them on
         * with the purchase.
         */
        public Builder b(String accountId) {
            return this;
        }

        public Builder c(String profileId) {
            return this;
        }

        public Builder d(List<b_2> products) {
            this.products = products;
            return this;
        }
    }

    /** One product to buy. */
    public static class b_2 {
        final e_2 details;

        private b_2(e_2 details) {
            this.details = details;
        }

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private e_2 details = null;

            public b_2 a() {
                return new b_2(details);
            }

            public Builder b(e_2 details) {
                this.details = details;
                return this;
            }
        }
    }
}
