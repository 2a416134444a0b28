/*
 * Open so VipProduct can extend it; adds save percentage and discount text from JSON.
 */
package com.dormeren.app.feat.billing.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class RechargePlan(
    @SerializedName("save")
    val savePercents: Int = 0,
    @SerializedName("discount")
    val discountPercentValue: String = "",
): BillingProduct()
