/*
 * Microphone operation request for a channel. Type defaults to 1 and opUser is optional.
 */
package com.dormeren.app.ui.live.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
class OpUserMicRequest(
    @FieldKey("channel_id")
    val channelId: String,

    val type: Int = 1,

    @FieldKey("op_user")
    val opUser: String? = null
)
