/*
 * Pairs a channel id with an integer type for Gson to send.
 */
package com.dormeren.app.ui.order.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class KeepOrCancelOrder(
    @FieldKey("channel_id") val channelId:String,
    val type :Int
)
