// Stand-in for Play Billing, which is not served here; a billing service is not rebuilt.
// The purchase query params.
package s1;

public class g_2 {
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        public g_2 a() {
            return new g_2();
        }

        public Builder b(String productType) {
            return this;
        }
    }
}
