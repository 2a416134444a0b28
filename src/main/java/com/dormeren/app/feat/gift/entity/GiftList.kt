/*
 * Gift list payload: the GiftInfo entries plus a gift_version number.
 */
package com.dormeren.app.feat.gift.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class GiftList(val data:List<GiftInfo>, @FieldKey("gift_version")val giftVersion:Int)
