// Stand-in for Play Billing, which is not served here; a billing service is not rebuilt.
// The client: it keeps the store's catalogue and the owned purchases in memory and answers every
// call later, on the main looper. It answers unpaid until a test's own call sets it to pay.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class a_2 {
    /**
     * These maps are static, so every client in the process shares one catalogue and one set of
     * owned purchases, kept until reset. Play Billing gets both from the store instead.
     */
    private static final Map<String, e_2> catalogue = new LinkedHashMap<>();
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static boolean paying = false;
    private static int lastOrder = 0;

    private s1.f_2 purchasesListener = null;
    private boolean ready = false;

    /** A test's own call: the store sells this product. */
    public static void addProduct(String productId, String price, long micros, String currency) {
        catalogue.put(productId, new e_2(productId, new e_2.a_2(price, micros, currency)));
    }

    /** A test's own call: empties the catalogue and the owned purchases, and answers unpaid again. */
    public static void reset() {
        catalogue.clear();
        owned.clear();
        paying = false;
        lastOrder = 0;
    }

    /** A test's own call: whether a purchase flow pays. */
    public static void setPaying(boolean pay) {
        paying = pay;
    }

    public static Builder d(Context context) {
        return new Builder();
    }

    private static void later(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public void a(s1.b_2 params, s1.c_2 listener) {
        int code = owned.remove(params.token) != null ? 0 : 8;
        later(() -> listener.a(new d_2(code, ""), params.token));
    }

    public boolean b() {
        return ready;
    }

    public d_2 c(Activity activity, c_2 params) {
        String productId = params.products.get(0).details.b();
        later(() -> {
            for (Purchase purchase : owned.values()) {
                if (purchase.b().contains(productId)) {
                    purchasesListener.onPurchasesUpdated(new d_2(7, "item already owned"), null);
                    return;
                }
            }
            if (!paying) {
                purchasesListener.onPurchasesUpdated(new d_2(1, "user canceled"), null);
                return;
            }
            // Order ids here count up from 1 after each reset, unlike Play Billing, whose order
            // ids come from the store.
            Purchase purchase = new Purchase("GPA.order." + ++lastOrder, Collections.singletonList(productId));
            owned.put(purchase.c(), purchase);
            purchasesListener.onPurchasesUpdated(new d_2(0, ""), Collections.singletonList(purchase));
        });
        return new d_2(0, "");
    }

    public void e(f_2 params, s1.d_2 listener) {
        List<e_2> details = new ArrayList<>();
        for (f_2.b_2 product : params.products) {
            if (catalogue.containsKey(product.productId)) {
                details.add(catalogue.get(product.productId));
            }
        }
        later(() -> listener.a(new d_2(0, ""), details));
    }

    public void f(s1.g_2 params, s1.e_2 listener) {
        List<Purchase> purchases = new ArrayList<>(owned.values());
        later(() -> listener.a(new d_2(0, ""), purchases));
    }

    public void g(s1.a_2 listener) {
        later(() -> {
            ready = true;
            listener.a(new d_2(0, ""));
        });
    }

    public static class Builder {
        private s1.f_2 listener = null;

        public a_2 a() {
            a_2 client = new a_2();
            client.purchasesListener = listener;
            return client;
        }

        public Builder b() {
            return this;
        }

        public Builder c(s1.f_2 listener) {
            this.listener = listener;
            return this;
        }
    }
}
