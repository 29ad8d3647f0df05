/*
 * Checks purchases and product prices through AppExport against the billing stub, which keeps its
 * catalogue and owned purchases in static maps and answers on the main looper. launch fills the
 * catalogue before the activity is built. Every answer appears only once js() idles the looper.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.a_2;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.javascript.app.AppExport;
import org.junit.Before;
import org.junit.Test;

public class BillingTest extends AppTestBase {
    /**
     * The expected answer to a paid purchase: code 0 and the stub's first order id, since reset
     * restarts the numbering at 1.
     */
    private static final String BOUGHT = "jsExportPurchaseProduct(0, \"GPA.order.1\");";

    @Override
    @Before
    public void launch() throws Exception {
        // The stub's static state survives between tests, so it is emptied first.
        a_2.reset();
        a_2.addProduct("idle.defense.099", "$0.99", 990000, "USD");
        a_2.addProduct("idle.defense.199", "$1.99", 1990000, "USD");
        super.launch();
    }

    private void buy(String productId) {
        // Idles before buying so that the answers already posted by launch are delivered first.
        js();
        a_2.setPaying(true);
        AppExport.purchaseProduct(productId, "order", "custom");
        js();
    }

    @Test
    public void getProductPriceAnswersOnceTheStoreHasAnswered() {
        // The first call comes before the store has answered and yields nothing. After idling, the
        // second call answers with both products in catalogue order.
        AppExport.getProductPrice();
        assertEquals(Collections.emptyList(), js());
        AppExport.getProductPrice();
        assertEquals(Collections.singletonList("jsExportGetProductPrice([{\"productId\":\"idle.defense.099\",\"price\":\"$0.99\"},"
                + "{\"productId\":\"idle.defense.199\",\"price\":\"$1.99\"}]);"), js());
    }

    @Test
    public void purchaseProductAnswersUnpaidUnknownPaidAndAlreadyOwned() {
        js();
        // The stub is not paying, so it cancels and the game gets 1 with an empty order id.
        AppExport.purchaseProduct("idle.defense.099", "order", "custom");
        js();
        // An id missing from the catalogue also answers 1.
        AppExport.purchaseProduct("idle.defense.299", "order", "custom");
        buy("idle.defense.099");
        // Buying an owned product again answers with the same order id, which is why BOUGHT
        // appears twice.
        AppExport.purchaseProduct("idle.defense.099", "order", "custom");
        assertEquals(Arrays.asList("jsExportPurchaseProduct(1, \"\");", "jsExportPurchaseProduct(1, \"\");", BOUGHT, BOUGHT), js());
    }

    @Test
    public void consumePurchaseConsumesAnOwnedPurchaseOnce() {
        buy("idle.defense.199");
        AppExport.consumePurchase("GPA.order.1");
        js();
        // The first consume removed the purchase from the stub, so a second consume of the same
        // order answers 1.
        AppExport.consumePurchase("GPA.order.1");
        assertEquals(Arrays.asList(BOUGHT, "jsExportConsumePurchase(0);", "jsExportConsumePurchase(1);"), js());
    }

    @Test
    public void queryPurchaseAnswersTheOwnedPurchases() {
        buy("idle.defense.199");
        AppExport.queryPurchase();
        assertEquals(Arrays.asList(BOUGHT, "jsExportQueryPurchase(0, [\"GPA.order.1\"]);"), js());
    }
}
