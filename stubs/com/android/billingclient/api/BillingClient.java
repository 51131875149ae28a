// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing), whose real client
// needs the Play Store app. It connects at once; it lists the products asked for (without prices, as no
// store is reached); it holds no purchases, so the app sees an unpaid user; a purchase flow ends as
// cancelled by the user. Only a test's own call (setTestPurchases) records paid products: then the
// purchase queries list them and a flow for one of them ends purchased.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    /**
     * This stub lacks the library's FEATURE_NOT_SUPPORTED (-2), SERVICE_TIMEOUT (-3) and
     * NETWORK_ERROR (12) codes, so code that names them won't build against it.
     */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    /** Paid products by product id (purchase JSON), only ever filled by a test's call. */
    private static final Map<String, JSONObject> testPurchases = new LinkedHashMap<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private PendingPurchasesParams pendingPurchasesParams;

        private Builder(Context context) {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            this.pendingPurchasesParams = params;
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            if (pendingPurchasesParams == null) throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * No service is bound: setup always reports OK on the main looper, and
     * onBillingServiceDisconnected is never called, whereas the library can report billing
     * unavailable or a lost connection.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        main.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!ready) {
            main.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED,
                    "Billing service is not connected."), new QueryProductDetailsResult(new ArrayList<>())));
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.getProductList()) {
            // Every id asked for comes back as a product, with no check that it exists; the
            // library leaves unknown ids out of the returned details.
            details.add(new ProductDetails(p.getProductId(), p.getProductType()));
        }
        main.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""),
                new QueryProductDetailsResult(details)));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!ready) {
            main.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED,
                    "Billing service is not connected."), new ArrayList<>()));
            return;
        }
        List<Purchase> purchases = new ArrayList<>();
        synchronized (testPurchases) {
            for (JSONObject json : testPurchases.values()) {
                // Only purchases recorded by setTestPurchases are listed, all of type inapp, so a
                // subs query always comes back empty; the library lists the user's own purchases.
                if (params.getProductType().equals(json.optString("productType"))) purchases.add(toPurchase(json));
            }
        }
        main.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
    }

    /**
     * Starts the flow and returns OK; the flow's end reaches the PurchasesUpdatedListener: cancelled by the
     * user, unless a test's call recorded the product as paid.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected.");
        // Only the first product in the params is looked at, and no purchase screen is shown,
        // unlike the library, which opens the Play Store dialog.
        String productId = params.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
        JSONObject paid;
        synchronized (testPurchases) {
            paid = testPurchases.get(productId);
        }
        if (paid == null) {
            main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "User canceled."), null));
        } else {
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(toPurchase(paid));
            main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases));
        }
        return result(BillingResponseCode.OK, "");
    }

    /**
     * Unlike the library, no connection check is made: with the client not ready it still
     * acknowledges and answers OK or ITEM_NOT_OWNED rather than SERVICE_DISCONNECTED.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        boolean found = false;
        synchronized (testPurchases) {
            for (JSONObject json : testPurchases.values()) {
                if (params.getPurchaseToken().equals(json.optString("purchaseToken"))) {
                    try {
                        json.put("acknowledged", true);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    found = true;
                }
            }
        }
        BillingResult r = found ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.");
        if (listener != null) main.post(() -> listener.onAcknowledgePurchaseResponse(r));
    }

    private static Purchase toPurchase(JSONObject json) {
        try {
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Test hook: records these one-time products as paid (not yet acknowledged); no ids clears them, and
     * the client answers unpaid again.
     */
    public static void setTestPurchases(String... productIds) {
        synchronized (testPurchases) {
            testPurchases.clear();
            int n = 0;
            for (String id : productIds) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("orderId", "TEST." + (++n));
                    json.put("packageName", "");
                    json.put("productIds", new JSONArray().put(id));
                    json.put("productId", id);
                    json.put("productType", ProductType.INAPP);
                    json.put("purchaseTime", System.currentTimeMillis());
                    json.put("purchaseState", 0);
                    json.put("purchaseToken", "test-token-" + id);
                    json.put("acknowledged", false);
                    testPurchases.put(id, json);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
