/*
 * Describes one attribute value of a product, with its price, quantity and stock flag; being
 * Serializable lets it travel in a Bundle or Intent extra.
 */
package com.dormeren.app.ui.order.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey
import java.io.Serializable

@Keep
data class Value(
    val active: String,
    @field:FieldKey("attr_val")
    val attrVal: String,
    val id: String,
    @field:FieldKey("is_in_stock")
    val isInStock: Int,
    val price: String,
    val qty: Int,
    @field:FieldKey("shoes_size")
    val shoesSize: String
) : Serializable
