/*
 * Carries one sent-gift event mapped by Gson: the gift's identity, animation URL and count, the
 * sender's name, id and avatar, and the receivers. Every constructor field has a default, so
 * Kotlin adds a no-argument constructor and any key missing from the JSON keeps its default.
 */
package com.dormeren.app.feat.gift.entity

import androidx.annotation.Keep
import com.dormeren.app.entities.BaseUser
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class SentGiftInnerMsg(
    // 送礼物逻辑
    @FieldKey("gift_guid")
    val giftGuid: String = "",
    @FieldKey("gift_name")
    val giftName: String = "",
    @FieldKey("json_url")
    var jsonUrl: String = "",
    val type: Int = 0,
    @FieldKey("gift_type")
    val giftType: String = "",
    @FieldKey("file_type")
    val fileType: Int = 0,
    val num: Int = 0,
    @FieldKey("username")
    val sendFromUsername: String = "", // 送礼物人名字
    @FieldKey("guid")
    val sendFromGuid: String = "",
    @FieldKey("avatar_small")
    val sendFromAvatarSmall: String = "",
    @FieldKey("challenge_icon")
    val challengeCrown: String? = null,
    val receivers: List<BaseUser> = emptyList()
) {
    // 不在构造参数中，不参与 equals/hashCode/toString
    var linkedGift: GiftInfo? = null
}
