/*
 * Holds an order id and a tracking number, read by Gson from the "order_id" and "delivery_num"
 * keys.
 */
package com.dormeren.app.feat.goods.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class BindTrackingNumberResult(
    @FieldKey("order_id")
    val orderId: String,
    @FieldKey("delivery_num")
    val trackingNumber: String,
)
