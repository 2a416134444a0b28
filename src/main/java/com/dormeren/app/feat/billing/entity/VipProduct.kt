/*
 * A VIP plan adding duration, trial days and a type code to recharge plan fields.
 */
package com.dormeren.app.feat.billing.entity

import androidx.annotation.Keep
import app.format.NumberUtils
import com.google.gson.annotations.SerializedName

@Keep
class VipProduct(
    @SerializedName("days")
    val vipDurationDays: Int,
    @SerializedName("days_free")
    val freeTrialDays: Int,
    @SerializedName("type")
    val type: String,
) : RechargePlan() {
    // Monthly share of the price for yearly and quarterly plans; other plans show their own price
    val billingPriceForPerMonth: String
        get() {
            return if (type == "1y") {
                // Micros divided by 12 then one million, e.g. 119990000 gives 9.999…, then
                // formatted with the currency symbol.
                billingPriceSymbol + with(NumberUtils) { (billingMicroPrice / 12.0 / 1000000).formatCompact() }
            } else if (type == "3m") {
                billingPriceSymbol + with(NumberUtils) { (billingMicroPrice / 3.0 / 1000000).formatCompact() }
            } else {
                // Empty when no formatted price is set.
                billingPrice ?: ""
            }
        }
}
