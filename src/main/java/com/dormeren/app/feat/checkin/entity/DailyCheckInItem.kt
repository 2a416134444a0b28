package com.dormeren.app.feat.checkin.entity

import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName as b_2

/**
 * Kept for serialization; checked is a public mutable field so bindings can flip it in place.
 */
@Keep
data class DailyCheckInItem(
    @b_2("day") val dayIdx: Int,
    @b_2("signin") @JvmField var checked: Boolean = false,
    @b_2("value") val coinCount: Int,
    val extra: Int?
) : BaseObservable()
