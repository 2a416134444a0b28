package com.dormeren.app.ui.healer.entity

import com.google.gson.annotations.SerializedName

/** A healer's price set-up of one kind of service: the services offered, those priced, and the discount choices. */
class PriceConfiguration(
    @SerializedName("service_category") val allServices: List<ServiceConfig> = emptyList(),
    @SerializedName("price_info") val enabledServices: List<ServiceConfig>? = null,
    @SerializedName("open") val open: Int = 0,
    @SerializedName("discount_list") val discountValueOptions: List<ServiceDiscountValueOption>? = null,
    @SerializedName("discount_time_list") val discountDurationOptions: List<ServiceDiscountDurationOption>? = null,
) {
    /** The services priced, as the booking page lists them. */
    val enabledServiceConfigs: List<ServiceConfig> get() = enabledServices.orEmpty()
}
