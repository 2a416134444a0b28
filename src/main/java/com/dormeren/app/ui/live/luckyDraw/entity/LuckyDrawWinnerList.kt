/*
 * Groups one lucky draw's winners, read from "list" and "raffle_id", with a LuckyDrawWinner for
 * each entry.
 */
package com.dormeren.app.ui.live.luckyDraw.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class LuckyDrawWinnerList(
    @field:FieldKey("list") val winnerList: List<LuckyDrawWinner>,
    @field:FieldKey("raffle_id") val luckyDrawId: String
)
