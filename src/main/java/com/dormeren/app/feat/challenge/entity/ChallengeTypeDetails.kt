/*
 * Holds one challenge's details as Gson decodes them from JSON, with SerializedName mapping server
 * keys such as total_day, log_daily_id and badge_id onto Kotlin properties.
 */
package com.dormeren.app.feat.challenge.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * finishedDays, todayDone and challengeModalId are var, so they can change after decoding;
 * dayItems has no default, so every direct construction must pass it.
 */
@Keep
data class ChallengeTypeDetails(
    val type: Int = 0,
    @SerializedName("id") val challengeGroupId: Int = 0,
    val title: String = "",
    val heading: String = "",
    val desc: String = "",
    val img: String = "",
    @SerializedName("total_day") val totalDays: Int = 0,
    @SerializedName("log_daily_id") var finishedDays: Int = 0,
    @SerializedName("today_done") var todayDone: Int = 0,
    @SerializedName("badge_id") var challengeModalId: Long = 0,

    @SerializedName("list") val dayItems: List<ChallengeDayItem>
)
