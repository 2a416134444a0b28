/*
 * A Gson request body naming a channel and an event type, with a count that defaults to 1.
 */
package com.dormeren.app.feat.log.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class ChannelEventRequest(
    @FieldKey("channel_id") val channelId: String,
    val type: String,
    val num: Int = 1,
)
