/*
 * Holds a user's account record as Gson reads it from JSON, adding balances, contact details,
 * tokens and VIP state to the fields inherited from SimpleUser. A few derived checks read those
 * fields to decide whether the profile needs completing and what VIP status applies.
 */
package com.dormeren.app.ui.profile.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
class ProfileUser : SimpleUser() {
    /**
     * Balance properties read server keys whose names differ from their own: coins comes from
     * "u_diamond", stars from "u_coin" and credits from "u_cash".
     */
    @FieldKey("u_diamond")
    var coins = 0L
    @FieldKey("u_coin")
    var stars = 0L
    @FieldKey("u_cash")
    var credits = 0.0
    @FieldKey("u_earning_cash")
    var earningCredits = 0.0

    @FieldKey("country_code")
    var countryCode = ""
    var cellphone = ""
    var email = ""

    var token = ""
    @FieldKey("rtm_token")
    var rtmToken = ""
    @FieldKey("openim_token")
    var openimToken = ""

    @FieldKey("created_at")
    var accountCreateTime: Long = 0
        /**
         * Only deserialization or this class can set the creation time; outside code can read it
         * but not change it.
         */
        private set

    @FieldKey("vip_show_level")
    var vipLevel = 0
    @FieldKey("vip_expire")
    var vipExpireDate = ""
    @FieldKey("vip_expire_date")
    var vipExpireTimestamp: Long? = 0

    @FieldKey("vip_type")
    var vipType = "free"

    @FieldKey("last_vip_type")
    var lastVipType = ""

    @FieldKey("require_info")
    var requireInfo: List<String>? = null
        private set

    @FieldKey("cellphone_number")
    var cellphoneNumber = ""
    @FieldKey("alleria_free_num")
    var timesOfFreeAlleria = 0
    var loginCount = 0

    fun shouldCompleteProfile(): Boolean {
        // True when the server listed at least one required item; a null list and an empty list
        // both mean nothing is required.
        return !requireInfo.isNullOrEmpty()
    }

    fun getRecentFreeVip(): Boolean {
        return lastVipType == "free"
    }

    /**
     * Needs both conditions: a "subscription" user whose vipLevel is 0 gives false, and so does
     * level 3 with the default "free" type.
     */
    val isVVip: Boolean
        get() = vipType == "subscription" && vipLevel > 0
}
