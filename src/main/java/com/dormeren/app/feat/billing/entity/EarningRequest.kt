/*
 * Serialized with sinceId as since_id and type as category; defaults are null and "credits".
 */
package com.dormeren.app.feat.billing.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EarningRequest(
    @SerializedName("since_id")
    val sinceId: String? = null,
    @SerializedName("category")
    val type: String = "credits"
)
