// Stand-in for Play Billing, which is not served here; a billing service is not rebuilt.
// The consume params.
package s1;

public class b_2 {
    public final String token;

    private b_2(String token) {
        this.token = token;
    }

    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private String token = null;

        public b_2 a() {
            return new b_2(token);
        }

        public Builder b(String token) {
            this.token = token;
            return this;
        }
    }
}
