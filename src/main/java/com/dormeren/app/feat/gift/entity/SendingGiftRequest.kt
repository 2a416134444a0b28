/*
 * Request body for sending a gift. num defaults to one and app_time to the current Unix time in
 * seconds, taken when the object is built.
 */
package com.dormeren.app.feat.gift.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
class SendingGiftRequest(
    @FieldKey("gift_id")
    val giftId:String,
    @FieldKey("channel_id")
    val channelId:String?,
    @FieldKey("to_user_id")
    val sendToUserId:Array<String>? = null,

    val num:Int = 1,
    @FieldKey("app_time")
    val appTime:Long = System.currentTimeMillis() / 1000
) {
}
