/*
 * Gson body carrying order_id and schedule_time; scheduleTime is a nullable Long that stays null
 * unless given.
 */
package com.dormeren.app.ui.order.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class ResetScheduleTimeRequest(
    @FieldKey("order_id")
    var orderId: String,
    @FieldKey("schedule_time")
    var scheduleTime: Long? = null
)
