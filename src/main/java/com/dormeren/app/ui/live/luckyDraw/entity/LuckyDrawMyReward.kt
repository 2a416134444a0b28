/*
 * Gson model of a lucky draw reward record keyed by raffle_id. It holds the reward text, join and
 * reward flags, an optional winner id read from user_id, and a remark.
 */
package com.dormeren.app.ui.live.luckyDraw.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class LuckyDrawMyReward(
    @FieldKey("raffle_id")
    val luckyDrawId: Int,
    val joined: Int,
    @FieldKey("get_reward")
    val getReward: Int,
    @FieldKey("reward")
    val reward: String,
    val type: Int,
    @FieldKey("user_id")
    val winnerGuid: String? = null,
    val remark: String? = null,
    // 1 when the session user is the winner; set on the client, not sent by the server
    val winner: Int = 0
)
