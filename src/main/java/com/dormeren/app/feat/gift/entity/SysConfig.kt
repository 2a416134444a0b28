/*
 * Holds the gift version number read from the "gift_version" config key.
 */
package com.dormeren.app.feat.gift.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class SysConfig(@FieldKey("gift_version") val giftVersion: Int)
