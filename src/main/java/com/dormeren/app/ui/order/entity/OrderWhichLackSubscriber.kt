/*
 * Channel id and title read through Gson, with the id taken from the channel_id key.
 */
package com.dormeren.app.ui.order.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class OrderWhichLackSubscriber(
    @FieldKey("channel_id")
    val channelId: String,
    val title: String
)
