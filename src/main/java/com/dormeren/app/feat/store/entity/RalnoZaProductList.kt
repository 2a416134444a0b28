/*
 * Gson wrapper for the product listing, reading the products from JSON key product_list into data.
 */
package com.dormeren.app.feat.store.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RalnoZaProductList(
    @SerializedName("product_list")
    val data: List<RalnoZaProduct>
)
