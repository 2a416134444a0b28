/*
 * Product model filled from JSON by Gson and observable by data binding. Subclasses add detail
 * fields and may override getCover. switchThumbStatus is the one method that notifies bound views.
 */
package com.dormeren.app.ui.order.entity;

import androidx.annotation.Keep;
import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class BaseProduct extends BaseObservable implements Serializable {
    public static final int $stable = 8;
    /**
     * Has no SerializedName, so Gson matches the JSON key "checked" literally.
     */
    public boolean checked;
    @SerializedName("is_collect")
    public boolean collected;

    @SerializedName("img_url")
    public String imgUrl;
    private final String name = "";

    @SerializedName("brand_name")
    public final String brandName = "";
    private final String price = "";

    /**
     * Gson reads the key "id" and also accepts "product_id" as an alternate name for the same
     * field.
     */
    @SerializedName(alternate = "product_id", value = "id")
    public final String productId = "";
    private final String sku = "";

    /**
     * Holds the raw "spu_options" value, which getReadableOptionValue returns unchanged.
     */
    @SerializedName("spu_options")
    public String readableOption;
    /**
     * Defaults to 1 when nothing else sets it.
     */
    private final Integer status = 1;

    /**
     * Returns imgUrl as is, which may be null; ProductDetails overrides this to fall back to its
     * image list.
     */
    public String getCover() {
        return this.imgUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPrice() {
        return this.price;
    }

    public String getReadableOptionValue() {
        return this.readableOption;
    }

    public final String getSku() {
        return this.sku;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public void setItemOrientationDrag(int i) {
        this.itemOrientationDrag = i;
    }

    /**
     * Flips the collected flag, then notifies observers of binding property id 16 so bound views
     * redraw; without that call the UI would keep the old state.
     */
    public final void switchThumbStatus() {
        this.collected = !this.collected;
        notifyPropertyChanged(16);
    }

    public int getItemOrientationDrag() {
        return 0;
    }

    private int itemOrientationDrag;
}
