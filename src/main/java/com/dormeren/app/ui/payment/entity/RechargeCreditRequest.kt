/*
 * Gson body for a recharge of one product; with Gson's default settings, a null discountCode or
 * instalments is left out, and payment_type defaults to "creditcard".
 */
package com.dormeren.app.ui.payment.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class RechargeCreditRequest(
    @field:FieldKey("product_id")
    val productId: String,
    @field:FieldKey("payment_type")
    val payMethodId: String = "creditcard",
    @field:FieldKey("turntable_round_id")
    val discountCode: String? = null,
    val instalments: Int? = null,
)
