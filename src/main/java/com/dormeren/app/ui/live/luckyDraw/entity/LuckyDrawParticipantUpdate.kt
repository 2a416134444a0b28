/*
 * Gson payload with a lucky draw's participant count and optional avatar list for a channel.
 */
package com.dormeren.app.ui.live.luckyDraw.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * The avatars field defaults to null, so callers must handle a missing list.
 */
@Keep
data class LuckyDrawParticipantUpdate(
    @field:FieldKey("channel_id") val channelId: String,
    @field:FieldKey("raffle_id") val luckyDrawId: String,
    @field:FieldKey("users_number") val participantCount: Int,
    @field:FieldKey("users_info") val participantAvatars: List<String>? = null
)
