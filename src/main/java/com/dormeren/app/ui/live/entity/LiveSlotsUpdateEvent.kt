/*
 * Parsed slot-change event for a channel. Slots are keyed by string to LiveCastUser, and
 * videoSlots may be absent.
 */
package com.dormeren.app.ui.live.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class LiveSlotsUpdateEvent(
    val channel_id: String,
    val username: String,
    val op_user: String?,
    @FieldKey("video_slots")
    val videoSlots: SlotsOrder?,
    val slots: Map<String, LiveCastUser>
)
