package com.dormeren.app.feat.billing.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * category defaults to "credits", and sinceId defaults to null.
 */
@Keep
data class EarningRequest(
    @b_2("since_id")
    val sinceId: String? = null,
    @b_2("category")
    val type: String = "credits"
)
