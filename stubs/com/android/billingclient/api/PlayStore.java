// Stand-in for the Play Store's billing service, which can't be had here: the catalog of products the store sells
// (empty until a caller adds one, as the Play Console would), the purchase sheet open on a device, and the purchases
// the user owns. Nothing is bought unless the user pays (pay).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlayStore {
    private PlayStore() { }

    private static final Map<String, ProductDetails> catalog = new LinkedHashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static BillingClient sheetClient;
    private static ProductDetails sheetProduct;
    private static int orders;

    /** Adds a one-time ("inapp") product, or a subscription ("subs") billed every period (e.g. P1M), to the catalog. */
    public static synchronized void addProduct(String productId, String productType, String title, String formattedPrice,
                                               long priceAmountMicros, String currency, String billingPeriod) {
        ProductDetails.PricingPhase price = new ProductDetails.PricingPhase(formattedPrice, priceAmountMicros, currency, billingPeriod);
        boolean subs = BillingClient.ProductType.SUBS.equals(productType);
        List<ProductDetails.SubscriptionOfferDetails> offers = subs ? List.of(new ProductDetails.SubscriptionOfferDetails(
                productId + ":offer", new ProductDetails.PricingPhases(List.of(price)))) : null;
        catalog.put(productId, new ProductDetails(productId, productType, title,
                subs ? null : new ProductDetails.OneTimePurchaseOfferDetails(price), offers));
    }

    /** Forgets the catalog, the owned purchases and any open sheet. */
    public static synchronized void reset() {
        catalog.clear();
        owned.clear();
        sheetClient = null;
        sheetProduct = null;
    }

    /** The product sheet open now, or null. */
    public static synchronized ProductDetails openSheet() { return sheetProduct; }

    /** The user pays for the product of the open sheet: the purchase goes to the app's purchases listener. */
    public static void pay() {
        BillingClient client;
        Purchase purchase;
        synchronized (PlayStore.class) {
            if (sheetProduct == null) throw new IllegalStateException("no purchase sheet is open");
            orders++;
            String json = "{\"orderId\":\"GPA.0000-0000-" + orders + "\",\"packageName\":\"com.dormeren.app\",\"productId\":\""
                    + sheetProduct.getProductId() + "\",\"productType\":\"" + sheetProduct.getProductType()
                    + "\",\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseState\":0,\"purchaseToken\":\"token-"
                    + orders + "-" + sheetProduct.getProductId() + "\",\"quantity\":1,\"acknowledged\":false}";
            try {
                // The signature is empty here, whereas Play delivers each purchase with a
                // signature over its JSON.
                purchase = new Purchase(json, "");
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
            owned.add(purchase);
            client = sheetClient;
            sheetClient = null;
            sheetProduct = null;
        }
        client.listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK, ""), List.of(purchase));
    }

    static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    static synchronized List<ProductDetails> details(List<QueryProductDetailsParams.Product> asked) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : asked) {
            ProductDetails d = catalog.get(p.productId);
            if (d != null && d.getProductType().equals(p.productType)) found.add(d);
        }
        return found;
    }

    static synchronized List<Purchase> owned(String productType) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase p : owned) {
            ProductDetails d = catalog.get(p.getProducts().get(0));
            if (d != null && d.getProductType().equals(productType)) list.add(p);
        }
        return list;
    }

    static synchronized BillingResult open(BillingClient client, ProductDetails product) {
        if (product == null || !catalog.containsKey(product.getProductId()))
            return result(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available for purchase.");
        sheetClient = client;
        sheetProduct = product;
        return result(BillingClient.BillingResponseCode.OK, "");
    }
}
