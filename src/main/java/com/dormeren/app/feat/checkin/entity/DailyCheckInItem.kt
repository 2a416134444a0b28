/*
 * Describes one day of the check-in list as decoded by Gson; it extends BaseObservable for use
 * with data binding.
 */
package com.dormeren.app.feat.checkin.entity

import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

/**
 * checked is a var with JvmField, so Java code sees it as a plain mutable field.
 */
@Keep
data class DailyCheckInItem(
    @SerializedName("day") val dayIdx: Int,
    @SerializedName("signin") @JvmField var checked: Boolean = false,
    @SerializedName("value") val coinCount: Int,
    val extra: Int?
) : BaseObservable()
