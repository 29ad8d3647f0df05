/*
 * Wraps a billing client as a single shared instance. setup stores the activity, builds the client
 * with this instance (which implements f_2 and its onPurchasesUpdated) passed into the builder
 * chain, and calls connect. After a successful connection, connect loads a fixed product list into
 * productDetails; on failure it retries every 5 seconds. getProductPrice and purchaseProduct read
 * productDetails, so both return null or fail until that load succeeds. purchaseProduct parks the
 * caller's Callback and product id in fields, and onPurchasesUpdated takes them and clears them,
 * so one purchase is pending at a time.
 */
package org.cocos2dx.javascript.service;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.app.AppActivity;
import org.cocos2dx.javascript.util.Callback;
import org.cocos2dx.javascript.util.Logger;
import org.cocos2dx.javascript.util.Util;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import s1.b_2;
import s1.f_2;
import s1.g_2;

public class SrvGoogleBilling implements f_2 {

    /**
     * STATUS_OK has the value 0, the same as a successful billing result code, which is why the
     * queryPurchases callback inside onPurchasesUpdated can test result == 0.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_FAIL = 1;

    /**
     * Created on the first call to Inst and reused after that.
     */
    private static SrvGoogleBilling inst;
    /**
     * Checked first in connect and cleared in both connection listener methods.
     */
    private boolean isBillingClientConnecting = false;

    private AppActivity appActivity = null;
    private a_2 billingClient = null;
    /**
     * Set from the latest successful product query in getProducts and null before it;
     * getProductPrice and purchaseProduct treat null as not ready.
     */
    private List<e_2> productDetails = null;
    /**
     * Set only when purchaseProduct gets a 0 launch result, and read and cleared in
     * onPurchasesUpdated. The product id is needed there to match owned purchases when code 7
     * arrives with an empty list.
     */
    private Callback purchaseCallback = null;
    private String purchaseProductId = "";

    public static SrvGoogleBilling Inst(){
        if (inst==null){
            inst = new SrvGoogleBilling();
        }
        return inst;
    }


    /**
     * Returns early if the flag is set or if billingClient.b() returns true. Otherwise it
     * registers a listener whose two methods both end by calling connect again after 5 seconds,
     * except on a 0 result, so reconnecting repeats until a connection succeeds.
     */
    private void connect(){
        if (isBillingClientConnecting){
            return;
        }
        if (billingClient.b()){
            //已经连接
            return;
        }

        Logger.debug("[SrvGoogleBilling connect] \u8fde\u63a5google\u670d\u52a1\u5668");
        this.billingClient.g(new s1.a_2() {
            @Override
            public void a(d_2 billingResult) {
                Logger.debug("[SrvGoogleBilling setup] billingClient\u8fde\u63a5\u6210\u529f");
                isBillingClientConnecting = false;
                // Code 0 means success, and products are fetched only at that point because
                // getProducts uses the client. Any other code is logged through errorHandle and
                // then retried.
                if(billingResult.b() == 0) {
                    getProducts();
                }else {
                    errorHandle(billingResult);
                    //失败后，5s 重新连接
                    Util.runDelayTask(new Runnable() {
                        @Override
                        public void run() {
                            retryAfterSetupFailure();
                        }
                    }, 5);
                }
            }

            private void retryAfterSetupFailure(){
                connect();
            }

            // Unlike a, this method receives no result: it only clears the flag and schedules the
            // same 5-second reconnect.
            @Override
            public void b() {
                Logger.debug("[SrvGoogleBilling setup] billingClient\u8fde\u63a5\u5931\u8d25");
                isBillingClientConnecting = false;
                //失败后，5s 重新连接
                Util.runDelayTask(new Runnable() {
                    @Override
                    public void run() {
                        retryAfterDisconnect();
                    }
                }, 5);
            }

            private void retryAfterDisconnect(){
                connect();
            }
        });
    }


    /**
     * Maps the numeric code from b() to a name for logging. For example, 7 becomes
     * ITEM_ALREADY_OWNED and -1 becomes SERVICE_DISCONNECTED, while any code not listed, including
     * 0, stays UNKNOWN. The value of billingResult.a() is logged as well.
     */
    private void errorHandle(d_2 billingResult){
        int code = billingResult.b();
        String msg = "UNKNOWN";
        if (code == 3){
            msg = "BILLING_UNAVAILABLE";
        }else if (code == 5){
            msg = "DEVELOPER_ERROR";
        }else if (code == 6){
            msg = "ERROR";
        }else if (code == -2){
            msg = "FEATURE_NOT_SUPPORTED";
        }else if (code == 7){
            msg = "ITEM_ALREADY_OWNED";
        }else if (code == 8){
            msg = "ITEM_NOT_OWNED";
        }else if (code == 4){
            msg = "ITEM_UNAVAILABLE";
        }else if (code == -1){
            msg = "SERVICE_DISCONNECTED";
        }else if (code == -3){
            msg = "SERVICE_TIMEOUT";
        }else if (code == 2){
            msg = "SERVICE_UNAVAILABLE";
        }else if (code == 1){
            msg = "USER_CANCELED";
        }
        Logger.error("[SrvGoogleBilling errorHandle] =====\u9519\u8bef\u4fe1\u606f=====");
        Logger.error("[SrvGoogleBilling errorHandle] code:%d", code);
        Logger.error("[SrvGoogleBilling errorHandle] msg:%s", msg);
        Logger.error("[SrvGoogleBilling errorHandle] debug:%s", billingResult.a());
    }


    /**
     * Builds one entry of type "inapp" for each id below and queries them all in a single call. A
     * 0 result replaces productDetails and logs each entry's price fields; any other result reruns
     * the whole query after 5 seconds, repeating until it succeeds.
     */
    private void getProducts(){
        Logger.debug("[SrvGoogleBilling getProducts] \u83b7\u53d6\u5546\u54c1\u4fe1\u606f");
        List<com.android.billingclient.api.f_2.b_2> products = new ArrayList<com.android.billingclient.api.f_2.b_2>();

        // An id missing from this array never reaches productDetails, so purchaseProduct rejects
        // it with STATUS_FAIL.
        String[] productIds = new String[]{"idle.defense.099", "idle.defense.199", "idle.defense.299", "idle.defense.399", "idle.defense.499", "idle.defense.699", "idle.defense.599", "idle.defense.1299", "idle.defense.2699"};
        for (String productId:productIds) {
            com.android.billingclient.api.f_2.b_2 product = com.android.billingclient.api.f_2.b_2.a().b(productId).c("inapp").a();
            products.add(product);
        }

        com.android.billingclient.api.f_2 params =
                com.android.billingclient.api.f_2.a()
                        .b(products)
                        .a();

        billingClient.e(params, (billingResult, productDetailsList) -> {
            if (billingResult.b() == 0) {
                // The list is replaced rather than merged, so only ids returned by the latest
                // successful query can be bought.
                productDetails = productDetailsList;
                for (e_2 product:productDetailsList){
                    Logger.debug("[SrvGoogleBilling getProducts] \u5546\u54c1\u4fe1\u606f:%s", product.b());
                    e_2.a_2 price = product.a();
                    // Entries whose a() returns null are skipped here, and getProductPrice leaves
                    // them out too.
                    if (price!=null){
                        Logger.debug("[SrvGoogleBilling getProducts] \u5546\u54c1\u4ef7\u683c1:%s", price.a());
                        Logger.debug("[SrvGoogleBilling getProducts] \u5546\u54c1\u4ef7\u683c2:%d", price.b());
                        Logger.debug("[SrvGoogleBilling getProducts] \u5546\u54c1\u4ef7\u683c2:%s", price.c());
                    }
                }
            }else {
                Logger.debug("[SrvGoogleBilling getProducts] \u67e5\u8be2\u5546\u54c1\u9519\u8bef code = %d, msg = %s", billingResult.b(), billingResult.a());
                Util.runDelayTask(new Runnable() {
                    @Override
                    public void run() {
                        getProducts();
                    }
                }, 5);
            }
        });
    }


    /**
     * 消耗道具
     */
    public void consumePurchases(String purchaseToken, Callback callback){
        Logger.debug("[SrvGoogleBilling purchaseProduct] \u6d88\u8017\u9053\u5177");

        // The consume parameters hold only the purchase token. The callback is invoked
        // asynchronously on both paths, so it must not be null.
        b_2 consumeParams =
                b_2.b()
                        .b(purchaseToken)
                        .a();

        billingClient.a(consumeParams, (billingResult, token) -> {
            if (billingResult.b() == 0) {
                Logger.debug("[SrvGoogleBilling consume] \u6d88\u8017\u9053\u5177\u6210\u529f,purchaseToken:%s", token);
                callback.result(STATUS_OK);
            }else {
                Logger.debug("[SrvGoogleBilling consume] \u6d88\u8017\u9053\u5177\u5931\u8d25,purchaseToken:%s", token);
                errorHandle(billingResult);
                callback.result(STATUS_FAIL);
            }
        });
    }


    /**
     * 获取本地化之后的商品价格
     */
    public JSONArray getProductPrice(){
        // Returns null until getProducts has stored details, and also when building the JSON
        // throws. Otherwise it returns one {productId, price} object per product whose a() is
        // non-null, e.g. [{"productId":"idle.defense.099","price":...}], with price being the
        // string price.a() returns.
        if (productDetails == null){
            return null;
        }
        try {
            JSONArray data = new JSONArray();
            for (e_2 product:productDetails){
                e_2.a_2 price = product.a();
                if (price!=null){
                    JSONObject item = new JSONObject();
                    item.put("productId", product.b());
                    item.put("price", price.a());
                    data.put(item);
                }
            }
            Logger.debug("[SrvGoogleBilling getProductPrice] \u83b7\u53d6\u5546\u54c1\u672c\u5730\u5316\u4ef7\u683c\u5b57\u7b26\u4e32:%s", data.toString());
            return data;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * google回调
     */
    @Override
    public void onPurchasesUpdated(d_2 result, List<Purchase> purchases) {
        // The pending callback and product id are copied to locals and the fields are cleared
        // before branching. A later purchaseProduct call therefore gets a fresh slot, and the
        // asynchronous query below still sees the values of this purchase.
        int code = result.b();
        Logger.debug("[SrvGoogleBilling onPurchasesUpdated] \u5904\u7406\u652f\u4ed8\u7ed3\u679c,code:%d", code);
        Callback callback = purchaseCallback;
        String productId = purchaseProductId;
        purchaseCallback = null;
        purchaseProductId = "";

        // Code 0 reports STATUS_OK with the c() value of the first purchase only; any further
        // entries in the list are not passed on.
        if (code==0){
            //支付成功
            Logger.debug("[SrvGoogleBilling onPurchasesUpdated] \u652f\u4ed8\u6210\u529f");
            if (purchases != null && purchases.size()>0) {
                Purchase purchase0 = purchases.get(0);
                callback.result(STATUS_OK, purchase0.c());
            }else {
                Logger.error("[SrvGoogleBilling onPurchasesUpdated] \u652f\u4ed8\u6210\u529f,\u4f46\u662flist\u4e3a\u7a7a");
            }
        }else if (code==7){
            //已经购买，未消耗
            Logger.debug("[SrvGoogleBilling onPurchasesUpdated] \u5df2\u7ecf\u8d2d\u4e70,\u672a\u6d88\u8017");
            // Code 7, named ITEM_ALREADY_OWNED in errorHandle, is also reported as STATUS_OK. With
            // an empty list, owned purchases are queried and the first one whose b() list contains
            // the pending product id is reported with its c() value.
            if (purchases != null && purchases.size()>0){
                Purchase purchase0 = purchases.get(0);
                callback.result(STATUS_OK, purchase0.c());
            }else {
                //进行一次手动查询
                queryPurchases(new Callback() {
                    @Override
                    public void result(int result, Object... params) {
                        if (result == 0){
                            // params[0] is the purchase list that queryPurchases passes with
                            // STATUS_OK; the cast is unchecked.
                            List<Purchase> list = (List<Purchase>)params[0];
                            for (Purchase purchase:list){
                                String orderId = purchase.c();
                                for (String sku:purchase.b()){
                                    if (sku.equals(productId)){
                                        callback.result(STATUS_OK, orderId);
                                        return;
                                    }
                                }
                            }
                        }else {
                            callback.result(STATUS_FAIL);
                        }
                    }
                });
            }
        }else {
            // Every other code, including 1 (USER_CANCELED), is reported as a bare STATUS_FAIL.
            Logger.debug("[SrvGoogleBilling onPurchasesUpdated] \u652f\u4ed8\u5931\u8d25");
            callback.result(STATUS_FAIL);
        }
    }


    /**
     * Finds productId in productDetails and launches a purchase flow on appActivity, with
     * profileId and orderId passed through the c_2 builder. Missing details, an unknown id or a
     * nonzero launch result fail at once with STATUS_FAIL. A 0 result only stores the callback,
     * which onPurchasesUpdated answers later.
     */
    public void purchaseProduct(String productId, String profileId, String orderId, Callback callback){
        Logger.debug("[SrvGoogleBilling purchaseProduct] \u8d2d\u4e70\u5546\u54c1,productId:%s, orderId:%s", productId, orderId);
        if (productDetails==null){
            callback.result(STATUS_FAIL);
            return;
        }
        e_2 productDetail = null;
        for (e_2 product:productDetails){
            if (product.b().equals(productId)){
                productDetail = product;
                break;
            }
        }
        if (productDetail==null){
            callback.result(STATUS_FAIL);
            return;
        }
        List<c_2.b_2> productDetailsParamsList = new ArrayList<c_2.b_2>();
        productDetailsParamsList.add(c_2.b_2.a().b(productDetail).a());

        c_2 params =
                c_2.a()
                        .d(productDetailsParamsList)
                        .b(profileId)
                        .c(orderId)
                        .a();

        d_2 result = billingClient.c(appActivity, params);
        if (result.b() != 0){
            errorHandle(result);
            callback.result(STATUS_FAIL);
        }else {
            // Stored only after a 0 launch result, replacing any callback that was still pending.
            purchaseCallback = callback;
            purchaseProductId = productId;
        }
    }


    /**
     * 查询交易
     */
    public void queryPurchases(Callback callback){
        // Queries purchases of type "inapp". On a 0 result the list goes to the callback as
        // params[0] with STATUS_OK; any other code gives STATUS_FAIL with no params.
        Logger.debug("[SrvGoogleBilling queryPurchases] \u67e5\u8be2\u4ea4\u6613");
        g_2 params =
                g_2.a()
                        .b("inapp")
                        .a();
        billingClient.f(params, (billingResult, purchases) -> {
            if (billingResult.b()==0){
                Logger.debug("[SrvGoogleBilling queryPurchases] \u67e5\u8be2\u6210\u529f");
                callback.result(STATUS_OK, purchases);
            }else {
                Logger.debug("[SrvGoogleBilling queryPurchases] \u67e5\u8be2\u5931\u8d25");
                callback.result(STATUS_FAIL);
            }
        });
    }


    /**
     * Must run before any other instance method, since they all use billingClient. It also stores
     * the activity that purchaseProduct uses to launch flows.
     */
    public void setup(AppActivity act){
        Logger.debug("[SrvGoogleBilling setup] \u521d\u59cb\u5316\u670d\u52a1");
        appActivity = act;
        billingClient = a_2.d(act).c(this).b().a();
        connect();
    }
}
