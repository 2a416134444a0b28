package com.dormeren.app.ui.payment.entity

import androidx.annotation.Keep
import json.FieldKey

@Keep
data class CouponValue(
    @field:FieldKey("credist")
    val couponValue: Double,
)
