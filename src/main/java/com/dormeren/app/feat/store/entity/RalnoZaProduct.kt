/*
 * Gson model of one store product whose counts arrive as strings, apart from exchangeRate;
 * productType maps the raw type string to a ResponseContinuation value.
 */
package com.dormeren.app.feat.store.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import producttype.CreditProductType
import producttype.DefaultProductType
import producttype.RequestContinuation
import producttype.ResponseContinuation

@Keep
data class RalnoZaProduct(
    @SerializedName("mall_id")
    val productId: String,
    val type: String,
    @SerializedName("exchange_title")
    val exchangeTitle: String,
    @SerializedName("exchange_type")
    val exchangeType: String,
    @SerializedName("exchange_num")
    val exchangeNum: String,
    @SerializedName("cost_num")
    val costNum: String,
    @SerializedName("exchange_rate")
    val exchangeRate: Int,
) {
    /**
     * Recomputed on every read from type: "alleria" gives RequestContinuation, "credit" gives
     * CreditProductType, and "estrela" or any unrecognised string falls back to
     * DefaultProductType.
     */
    val productType: ResponseContinuation get() = when (type) {
        "alleria" -> RequestContinuation
        "estrela" -> DefaultProductType
        "credit" -> CreditProductType
        else -> DefaultProductType
    }
}
