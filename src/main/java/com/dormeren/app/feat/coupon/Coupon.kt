/*
 * Holds one coupon as Gson parses it from JSON, with each snake_case key mapped onto its camelCase
 * property.
 */
package com.dormeren.app.feat.coupon

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class Coupon(
    @FieldKey("status_txt") var statusTxt: String,
    @FieldKey("coupon_id") val couponId: String,
    var amount: Int,
    @FieldKey("service_type") var couponType: Int,
    @FieldKey("valid_day") var validDay: Int,
    @FieldKey("start_time") var startTime: Long,
    @FieldKey("end_time") var endTime: Long,
    @FieldKey("min_order_amount") var minOrderAmount: Int,
    var available: Int,
    @FieldKey("total_amount") var totalAmount: Int,
    var title: String,
    @FieldKey("sub_title") val subtitle: String,
    @FieldKey("expire_title") val expireTitle: String,
    @FieldKey("expire") val expired: Int,
)
