package com.dormeren.app.feat.goods.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * 绑定运单号请求
 */

@Keep
data class BindTrackingNumber(
    @FieldKey("order_id")
    val orderId: String,
    @FieldKey("delivery_num")
    val trackingNumber: String,
)
