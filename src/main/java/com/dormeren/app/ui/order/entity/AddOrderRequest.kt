/*
 * Carries an order request that Gson writes as JSON, with the annotation renaming keys, so
 * sessionItemPriceId is sent as meal_id.
 */
package com.dormeren.app.ui.order.entity

import androidx.annotation.Keep
import app.profile.ui.UserSession
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * email is read from the current session when the object is built; eventFrom has no default and
 * must be given, possibly as null.
 */
@Keep
data class AddOrderRequest(
    @FieldKey("book_type") var bookType: String = "",
    var healer: String = "",
    @FieldKey("channel_id") var channelId: String? = null,
    @FieldKey("meal_id") var sessionItemPriceId: String? = null,
    @FieldKey("schedule_time") var scheduleTime: Long = 0,
    var email: String? = UserSession.currentUser()?.email,
    @FieldKey("report_method") var reportMethod: String? = null,
    @FieldKey("report_question") var reportQuestion: String? = null,
    @FieldKey("coupon_id") var couponId: String? = null,
    @FieldKey("user_source_from") var eventFrom: String?
)
