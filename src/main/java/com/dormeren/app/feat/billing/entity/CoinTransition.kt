package com.dormeren.app.feat.billing.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * getGold is kept as a String, so convert it before doing arithmetic.
 */
@Keep
data class CoinTransition(
    val guid: String,
    @b_2("get_gold")
    val getGold: String,
    @b_2("action_note")
    val actionNote: String,
    @b_2("create_ts")
    val createTs: Long,
    val create: String
)
