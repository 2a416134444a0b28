package com.dormeren.app.feat.billing.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields have defaults: zero save percent and an empty discount string.
 */
@Keep
open class RechargePlan(
    @b_2("save")
    val savePercents: Int = 0,
    @b_2("discount")
    val discountPercentValue: String = "",
): BillingProduct()
