/*
 * Gson-mapped channel record; because every field has a default, absent JSON keys keep "" or 0.
 */
package com.dormeren.app.ui.schedule.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class ChannelInfo (
    @FieldKey("channel_id")
    var channelId: String = "",
    var title: String = "",
    @FieldKey("scheduled_time")
    var scheduledTime: Int = 0
)
