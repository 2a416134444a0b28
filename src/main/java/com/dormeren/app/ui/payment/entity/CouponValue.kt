/*
 * Gson model holding a coupon amount read from the "credist" JSON key.
 */
package com.dormeren.app.ui.payment.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class CouponValue(
    @field:FieldKey("credist")
    val couponValue: Double,
)
