/*
 * Gson-parsed event pairing a coupon activity id with its message.
 */
package com.dormeren.app.feat.coupon

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class NewCouponEvent(
    @FieldKey("activity_id")
    val activityId: String,
    val msg: String
)
