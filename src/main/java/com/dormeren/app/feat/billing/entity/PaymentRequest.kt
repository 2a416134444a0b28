/*
 * Payment request body with Gson key names; type defaults to 3 and both ids default to null.
 */
package com.dormeren.app.feat.billing.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentRequest(
    val type: Int = 3,
    @SerializedName("product_id") val productId: String? = null,
    @SerializedName("turntable_round_id") val discountId: String? = null
)
