// Stand-in for Google Play Billing's product query parameters (see BillingClient here): the products asked for.
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    final List<Product> products;

    private QueryProductDetailsParams(List<Product> products) { this.products = products; }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private List<Product> products;

        public Builder setProductList(List<Product> products) { this.products = products; return this; }

        /**
         * Accepts a null or empty list, unlike Play Billing's builder, which throws
         * IllegalArgumentException.
         */
        public QueryProductDetailsParams build() { return new QueryProductDetailsParams(products); }
    }

    public static class Product {
        final String productId;
        final String productType;

        private Product(String productId, String productType) { this.productId = productId; this.productType = productType; }

        public static Builder newBuilder() { return new Builder(); }

        public static class Builder {
            private String productId;
            private String productType;

            public Builder setProductId(String productId) { this.productId = productId; return this; }

            public Builder setProductType(String productType) { this.productType = productType; return this; }

            public Product build() { return new Product(productId, productType); }
        }
    }
}
