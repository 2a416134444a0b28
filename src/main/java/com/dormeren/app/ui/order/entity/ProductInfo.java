/*
 * Extends ProductDetails with a brand id read from the "brand_id" key and nothing more.
 */
package com.dormeren.app.ui.order.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class ProductInfo extends ProductDetails {
    public static final int $stable = 0;

    @SerializedName("brand_id")
    private final String brandId = "";

    public final String getBrandId() {
        return this.brandId;
    }
}
