/*
 * Describes one service type's price setup as parsed from JSON: the enabled service configs, the
 * full service list and the optional discount choices.
 */
package com.dormeren.app.ui.healer.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Both discount lists default to null, so readers must handle their absence.
 */
@Keep
data class HealingPriceConfiguration (
    var type:String,//服务类别
    var open:Int,//是否开启
    @FieldKey("price_info")
    val enabledServiceConfigs:List<ServiceConfig>,
    @FieldKey("service_category")
    val allServices:List<ServiceConfig>,
    @FieldKey("discount_list")
    val discountValueOptions:List<ServiceDiscountValueOption>? = null,
    @FieldKey("discount_time_list")
    val discountDurationOptions:List<ServiceDiscountDurationOption>? = null
)
