/*
 * Gson entity that extends SimpleUser with one extra field, read from the JSON key off_tip and
 * exposed as getDiscountDes.
 */
package com.dormeren.app.ui.healer.entity;

import androidx.annotation.Keep;

import com.dormeren.app.ui.profile.entity.SimpleUser;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Healer extends SimpleUser {

    public static final int $stable = 0;

    @SerializedName("off_tip")
    private String discountDes;

    public final String getDiscountDes() {
        return this.discountDes;
    }
}
