/*
 * Gson model of a lucky draw preparation notice for a channel; raffle_id maps to luckyDrawId.
 */
package com.dormeren.app.ui.live.luckyDraw.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class Audience100LuckyDrawPreparation(

    @FieldKey("channel_id")
    val channelId: String,

    val msg: String?,

    val type: Int,

    val round: Int,

    @FieldKey("raffle_id")
    val luckyDrawId: Int,
)
