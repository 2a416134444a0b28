package com.dormeren.app.feat.challenge.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Kept so field names survive shrinking; dayItems has no default, so a payload without "list"
 * cannot be mapped by Kotlin defaults.
 */
@Keep
data class ChallengeTypeDetails(
    val type: Int = 0,
    @b_2("id") val challengeGroupId: Int = 0,
    val title: String = "",
    val heading: String = "",
    val desc: String = "",
    val img: String = "",
    @b_2("total_day") val totalDays: Int = 0,
    @b_2("log_daily_id") var finishedDays: Int = 0,
    @b_2("today_done") var todayDone: Int = 0,
    @b_2("badge_id") var challengeModalId: Long = 0,

    @b_2("list") val dayItems: List<ChallengeDayItem>
)
