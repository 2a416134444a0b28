/*
 * Describes a healer's product setup as read by Gson: the enabled product types, the full list of
 * types, and optional discount value and duration choices.
 */
package com.dormeren.app.ui.healer.productService.entity

import androidx.annotation.Keep
import com.dormeren.app.ui.healer.entity.ServiceDiscountDurationOption
import com.dormeren.app.ui.healer.entity.ServiceDiscountValueOption
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Here price_info holds a list of types, while UpdateProductConfigRequest sends one item under
 * that key.
 */
@Keep
data class HealingProductConfiguration(

    @field:FieldKey("price_info")
    val enabledProducts: List<ProductType>?,
    @field:FieldKey("service_category")
    val allProducts: List<ProductType>,
    @field:FieldKey("discount_list")
    val discountValueOptions: List<ServiceDiscountValueOption>? = null,
    @field:FieldKey("discount_time_list")
    val discountDurationOptions: List<ServiceDiscountDurationOption>? = null,
)
