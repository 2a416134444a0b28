/*
 * Wraps one ProductServiceItem so that Gson sends it under the price_info key.
 */
package com.dormeren.app.ui.healer.entity

import androidx.annotation.Keep
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class UpdateProductConfigRequest(
    @field:FieldKey("price_info")
    val config: ProductServiceItem
)
