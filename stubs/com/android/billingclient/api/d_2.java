// Stand-in for Play Billing, which is not served here; a billing service is not rebuilt.
// The result of a call: b() its code, a() its debug message.
package com.android.billingclient.api;

public class d_2 {
    private final int code;
    private final String message;

    d_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String a() {
        return message;
    }

    public int b() {
        return code;
    }
}
