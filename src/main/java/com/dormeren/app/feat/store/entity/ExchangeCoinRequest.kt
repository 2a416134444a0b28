/*
 * Request body for a coin exchange, sent with JSON keys mall_id and exchange_num; product is
 * marked @Transient, so Gson leaves it out of the JSON and it is kept only in memory.
 */
package com.dormeren.app.feat.store.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

@Keep
data class ExchangeCoinRequest(
    @SerializedName("mall_id")
    val productId: String,
    @SerializedName("exchange_num")
    val exchangeNum: Int,
    @Transient
    val product: RalnoZaProduct? = null
)
