/*
 * One redemption history record that Gson fills from the snake_case keys in the annotations;
 * exchangedTime stays null when "redeem_time" is absent.
 */
package com.dormeren.app.feat.giftCard.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class GiftCardHistory(
    val id: String,

    @FieldKey("user_id")
    val userId: String,

    val status: Int,

    @FieldKey("redeem_code")
    val giftCardCode: String,

    @FieldKey("redeem_user")
    val redeemUser: String,

    @FieldKey("obj_username")
    val objUsername: String,

    @FieldKey("credits_num")
    val giftCardValue: String,

    @FieldKey("redeem_time")
    val exchangedTime: Long? = null
) {
    /**
     * Built anew on each access from this record's code and its "credits_num" value, so the two
     * never drift apart.
     */
    val giftCard: GiftCard
        get() = GiftCard(
            giftCardCode = giftCardCode,
            giftCardValue = giftCardValue
        )
}
