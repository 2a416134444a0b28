/*
 * Request naming a channel and the user to remove, sent under channel_id and op_user and built on
 * SignParameterRequest.
 */
package com.dormeren.app.ui.live.entity

import androidx.annotation.Keep
import com.dormeren.app.base.SignParameterRequest
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class KickOutOfLiveRequest(
    @field:FieldKey("channel_id")
    val channelId: String,
    @field:FieldKey("op_user")
    val userId: String
) : SignParameterRequest()
