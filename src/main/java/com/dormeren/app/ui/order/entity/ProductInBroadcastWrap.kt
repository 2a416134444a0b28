/*
 * Pairs a channel with its product list, which defaults to empty when not given.
 */
package com.dormeren.app.ui.order.entity

import androidx.annotation.Keep

@Keep
data class ProductInBroadcastWrap(
    val product: List<ProductInfo> = emptyList(),
    val channel: String
)
