/*
 * Decodes the check-in status: whether today is checked, how many days are checked, and the
 * per-day DailyCheckInItem list.
 */
package com.dormeren.app.feat.checkin.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * todayCoinCount is a nullable Int, so callers must handle null.
 */
@Keep
data class DailyCheckInState(
    @SerializedName("is_today_sign") val todayChecked: Boolean,
    @SerializedName("sign_number") val checkedDays: Int,
    @SerializedName("sign_list") val dailyState: List<DailyCheckInItem>,
    @SerializedName("coin") val todayCoinCount: Int?
)
