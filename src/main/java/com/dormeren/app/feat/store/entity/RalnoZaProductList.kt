package com.dormeren.app.feat.store.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * The list is non-null; an empty store gives an empty list.
 */
@Keep
data class RalnoZaProductList(
    @b_2("product_list")
    val data: List<RalnoZaProduct>
)
