/*
 * Pairs one gift payload, read from the JSON key "list", with its channel id.
 */
package com.dormeren.app.feat.gift.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class SentGiftMsg(
    @FieldKey("list")
    val innerMsg: SentGiftInnerMsg,
    @FieldKey("channel_id")
    val channelId: String
)
