/*
 * Request body that sends channelId as channel_id, while linkPage keeps its own name as the key.
 */
package com.dormeren.app.feat.referral.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class CreateShareUrl(
    @FieldKey("channel_id") val channelId: String,
    val linkPage: String
)
