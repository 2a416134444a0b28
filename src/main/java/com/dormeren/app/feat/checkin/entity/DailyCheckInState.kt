package com.dormeren.app.feat.checkin.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Kept for serialization; todayCoinCount is nullable, so callers must handle a missing coin value.
 */
@Keep
data class DailyCheckInState(
    @b_2("is_today_sign") val todayChecked: Boolean,
    @b_2("sign_number") val checkedDays: Int,
    @b_2("sign_list") val dailyState: List<DailyCheckInItem>,
    @b_2("coin") val todayCoinCount: Int?
)
