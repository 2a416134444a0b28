/*
 * Holds a channel id with optional feedback, message-flag and content values, whose JSON keys Gson
 * maps onto the backing fields.
 */
package com.dormeren.app.feat.eventbus

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class LiveEnded(@field:FieldKey("channel_id") val channelId: String,
                     @field:FieldKey("feedback") val allowFeedback: Int? = 0,
                     @field:FieldKey("need_msg") val alertMessage: Boolean? = false,
                     val content: String? = null)
