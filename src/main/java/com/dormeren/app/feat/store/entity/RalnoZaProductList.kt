package com.dormeren.app.feat.store.entity

import androidx.annotation.Keep
import ct.b_2

/**
 * The list is non-null; an empty store gives an empty list.
 */
@Keep
data class RalnoZaProductList(
    @b_2("product_list")
    val data: List<RalnoZaProduct>
)
