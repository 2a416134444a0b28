/*
 * Gson request body naming the order to unlock, with an optional redeem code.
 */
package com.dormeren.app.ui.predictions.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class UnlockAlleriaOrderRequest(
    @FieldKey("order_id")
    val orderId: String,
    @FieldKey("redeem_code")
        val redeemCode: String?=null,
)
