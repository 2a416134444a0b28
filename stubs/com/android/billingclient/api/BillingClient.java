// Stand-in for Google Play Billing's client (com.android.billingclient:billing), whose Play Store billing service can't be had here: the members the app calls, answered by PlayStore.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public @interface ConnectionState {
        int DISCONNECTED = 0;
        int CONNECTING = 1;
        int CONNECTED = 2;
        int CLOSED = 3;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        Builder(Context context) { }

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        public Builder enablePendingPurchases() { return this; }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    final PurchasesUpdatedListener listener;
    private int connectionState = ConnectionState.DISCONNECTED;

    BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    public static Builder newBuilder(Context context) { return new Builder(context); }

    public int getConnectionState() { return connectionState; }

    public boolean isReady() { return connectionState == ConnectionState.CONNECTED; }

    /**
     * Connects at once and reports OK before returning. Play Billing binds to the Play Store's
     * service and delivers the result later, possibly as an error.
     */
    public void startConnection(BillingClientStateListener listener) {
        connectionState = ConnectionState.CONNECTED;
        listener.onBillingSetupFinished(PlayStore.result(BillingResponseCode.OK, ""));
    }

    public void endConnection() { connectionState = ConnectionState.CLOSED; }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!isReady()) {
            listener.onProductDetailsResponse(PlayStore.result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."), new java.util.ArrayList<>());
            return;
        }
        listener.onProductDetailsResponse(PlayStore.result(BillingResponseCode.OK, ""), PlayStore.details(params.products));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!isReady()) {
            listener.onQueryPurchasesResponse(PlayStore.result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."), new java.util.ArrayList<>());
            return;
        }
        listener.onQueryPurchasesResponse(PlayStore.result(BillingResponseCode.OK, ""), PlayStore.owned(params.productType));
    }

    /** Opens the purchase sheet: nothing is bought until the user pays (PlayStore.pay). */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) return PlayStore.result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
        // Reads only the first product, and never its offer token or the activity. Play Billing
        // instead shows its own purchase screen over the activity.
        return PlayStore.open(this, params.productDetailsParamsList.get(0).productDetails);
    }
}
