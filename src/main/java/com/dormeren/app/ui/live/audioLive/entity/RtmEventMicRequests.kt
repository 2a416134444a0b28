package com.dormeren.app.ui.live.audioLive.entity

import androidx.annotation.Keep
import com.dormeren.app.ui.live.entity.LiveCastUser
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * A channel's mic-request event (RTM op 760): [type] says what happened (1 the requests changed,
 * 2 a seat changed, 9 an invite, 11 a guest invite) and [micRequests] holds the pending requests.
 */
@Keep
data class RtmEventMicRequests(
    val type: Int = 0,
    @FieldKey("channel_id")
    val channelId: String? = null,
    @FieldKey("apply_list")
    val micRequests: List<LiveCastUser> = emptyList(),
)
