/*
 * Request body naming a car id, gift id and channel id, sent as carid, gift_id and channel_id.
 */
package com.dormeren.app.feat.gift.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class SendingCarGiftRequest(@FieldKey("carid") val carId:Int, @FieldKey("gift_id") val giftId:String, @FieldKey("channel_id")val channelId:String)
