package com.dormeren.app.feat.billing.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class VipInfo(
    @b_2("send_num")
    var activatedGiftVipNum: Int,
    @b_2("max_level")
    val maxLevel: Int = 1,
    @b_2("current_level")
    var currentLevel: Int = 1,
    @b_2("vip_show_level")
    var vipLevel: Int = 1,
    @b_2("vip_expire")
    var vipExpire: String = "",
    @b_2("vip_type")
    var vipType: String = "",
    @b_2("subscription_status")
    var subscriptionStatus: String = "",
) {
    /**
     * True only for a positive vipLevel with vipType exactly "subscription"; default values give
     * false.
     */
    fun isVVip(): Boolean {
        return vipLevel > 0 && vipType == "subscription"
    }
}
