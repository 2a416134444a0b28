/*
 * Describes one product type as Gson reads it: each FieldKey alias of SerializedName maps a JSON
 * key onto a Kotlin property, and @Keep stops shrinking from removing or renaming the class.
 */
package com.dormeren.app.ui.healer.productService.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class ProductType(
    @field:FieldKey("id") val productTypeId: Int,
    val name: String,
    @field:FieldKey("txt_input")
    var inputContent: Int? = null,
    @field:FieldKey("meal_list")
    var enabledProducts: List<ProductServiceItem>? = null,
    @field:FieldKey("coupon_service_type")
    val couponType: Int = 0,
    @field:FieldKey("goods")
    val productGoods: Int? = 0
)
