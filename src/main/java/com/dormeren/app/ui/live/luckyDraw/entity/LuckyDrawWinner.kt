/*
 * Gson entity for one lucky draw winner. Only user_id is renamed (to guid); the other fields map
 * to JSON keys of the same name.
 */
package com.dormeren.app.ui.live.luckyDraw.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class LuckyDrawWinner(
    @field:FieldKey("user_id") val guid: String,
    val username: String,
    val avatar: String,
    val reward: String
)
