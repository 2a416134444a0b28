/*
 * Holds system settings read from JSON, with FieldKey as an alias for Gson's SerializedName so
 * each Kotlin name maps to a differently named key. The whitelist field nests UrlChecker entries.
 */
package com.dormeren.app.feat.sys.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class SysConfig(
    @FieldKey(value = "gift_version")
    val giftVersion: Int,
    @FieldKey(value = "moeda_to_estrela_rate")
    val ratioBetweenCoinAndStar: Int,

    @FieldKey(value = "moeda_to_credit_rate")
    val ratioBetweenCoinAndCredit: Int,

    @FieldKey(value = "mute_user")
    val interceptBlackWords: Int?,

    @FieldKey(value = "im_tips")
    val shouldUpgradeIM: String?,

    @FieldKey(value = "sell_goods_users")
    val sellGoodsUsers: MutableList<String>?,

    @FieldKey(value = "white_link_list")
    val urlWhiteList: MutableList<UrlChecker>?
)
