package com.dormeren.app.ui.live.audioLive.entity

import androidx.annotation.Keep
import com.dormeren.app.ui.live.entity.LiveCastUser
import com.google.gson.annotations.SerializedName

/** An RTM event (op 760) of a live room: its type, the channel and the users asking for a mic. */
@Keep
class RtmEventMicRequests(
    @SerializedName("type") val type: Int = 0,
    @SerializedName("channel_id") val channelId: String? = null,
    @SerializedName("apply_list") val micRequests: List<LiveCastUser> = emptyList(),
)
