package com.dormeren.app.feat.store.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2
import producttype.CreditProductType
import producttype.DefaultProductType
import producttype.RequestContinuation
import producttype.ResponseContinuation

/**
 * exchangeNum and costNum are Strings while exchangeRate is an Int, so any arithmetic must parse
 * the first two first.
 */
@Keep
data class RalnoZaProduct(
    @b_2("mall_id")
    val productId: String,
    val type: String,
    @b_2("exchange_title")
    val exchangeTitle: String,
    @b_2("exchange_type")
    val exchangeType: String,
    @b_2("exchange_num")
    val exchangeNum: String,
    @b_2("cost_num")
    val costNum: String,
    @b_2("exchange_rate")
    val exchangeRate: Int,
) {
    /**
     * Recomputed on every access. "estrela" and any unrecognised type both map to
     * DefaultProductType, so new server types never throw.
     */
    val productType: ResponseContinuation get() = when (type) {
        "alleria" -> RequestContinuation
        "estrela" -> DefaultProductType
        "credit" -> CreditProductType
        else -> DefaultProductType
    }
}
