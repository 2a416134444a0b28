/*
 * Gson reads the order-creation reply into this, mapping u_cash to credits as a string.
 */
package com.dormeren.app.ui.order.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class CreateOrderResponse(
    @FieldKey("order_status") val orderStatus: Int,
    @FieldKey("u_cash") val credits: String
)
