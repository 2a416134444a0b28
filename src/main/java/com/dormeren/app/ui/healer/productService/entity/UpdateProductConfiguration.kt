/*
 * Wraps a list of product types under the JSON key price_info.
 */
package com.dormeren.app.ui.healer.productService.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class UpdateProductConfiguration(
    @field:FieldKey("price_info") val products: List<ProductType>
)
