/*
 * The user's VIP state: gift count, levels, expiry, type and subscription status, read from JSON.
 */
package com.dormeren.app.feat.billing.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VipInfo(
    @SerializedName("send_num")
    var activatedGiftVipNum: Int,
    @SerializedName("max_level")
    val maxLevel: Int = 1,
    @SerializedName("current_level")
    var currentLevel: Int = 1,
    @SerializedName("vip_show_level")
    var vipLevel: Int = 1,
    @SerializedName("vip_expire")
    var vipExpire: String = "",
    @SerializedName("vip_type")
    var vipType: String = "",
    @SerializedName("subscription_status")
    var subscriptionStatus: String = "",
) {
    fun isVVip(): Boolean {
        // True only for a positive show level on a subscription; vipLevel 0, or type other than
        // "subscription", gives false.
        return vipLevel > 0 && vipType == "subscription"
    }
}
