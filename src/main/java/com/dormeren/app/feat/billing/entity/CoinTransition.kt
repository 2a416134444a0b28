package com.dormeren.app.feat.billing.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One coin history record; the amount arrives as a string under get_gold, with a create_ts
 * timestamp.
 */
@Keep
data class CoinTransition(
    val guid: String,
    @SerializedName("get_gold")
    val getGold: String,
    @SerializedName("action_note")
    val actionNote: String,
    @SerializedName("create_ts")
    val createTs: Long,
    val create: String
)
