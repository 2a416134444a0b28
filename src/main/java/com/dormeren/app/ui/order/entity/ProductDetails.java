/*
 * Adds detail fields from JSON to BaseProduct, such as description, images, stock, quantity,
 * rating and review count. It also changes how the cover image is chosen.
 */
package com.dormeren.app.ui.order.entity;

import kotlin.collections.CollectionsKt;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ProductDetails extends BaseProduct {
    public static final int $stable = 8;
    private final String description = "";
    /**
     * Starts as an empty list, so getCover's fallback finds no image rather than failing when the
     * key is absent.
     */
    private final List<String> images = CollectionsKt.emptyList();

    @SerializedName("is_in_stock")
    private int inStock;
    private int qty;

    @SerializedName("review_count")
    private final String reviewCount = "0 review";

    /**
     * Typed as Object, so Gson keeps whatever JSON shape "special_price" has.
     */
    @SerializedName("special_price")
    private Object specialPrice;

    @SerializedName("star_average")
    private float starAverage;

    @Override
    public String getCover() {
        String str = this.imgUrl;
        // Prefers imgUrl and only falls back when it is null. For example, imgUrl null with images
        // ["a","b"] gives "a", and with an empty list gives null.
        return str == null ? (String) CollectionsKt.firstOrNull(this.images) : str;
    }

    public final String getDescription() {
        return this.description;
    }

    public final List<String> getImages() {
        return this.images;
    }

    public final int getInStock() {
        return this.inStock;
    }

    public final int getQty() {
        return this.qty;
    }

    public final String getReviewCount() {
        return this.reviewCount;
    }

    public final Object getSpecialPrice() {
        return this.specialPrice;
    }

    public final float getStarAverage() {
        return this.starAverage;
    }
}
