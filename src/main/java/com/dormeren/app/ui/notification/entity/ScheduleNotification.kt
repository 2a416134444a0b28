/*
 * Pairs a schedule type from msg_type with its Schedule body from msg_body.
 */
package com.dormeren.app.ui.notification.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class ScheduleNotification(
    @FieldKey("msg_type")
    val scheduleType: Int,
    @FieldKey("msg_body")
    val schedule: Schedule,
)
