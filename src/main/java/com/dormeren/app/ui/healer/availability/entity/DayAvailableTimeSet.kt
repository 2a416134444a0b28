package com.dormeren.app.ui.healer.availability.entity

import com.google.gson.annotations.SerializedName

/** The sets that give a day ([belongDay], epoch seconds) free time. */
class DayAvailableTimeSet(
    @SerializedName("date_time") val belongDay: Long = 0,
    @SerializedName("list") val list: List<AvailableTimeSet> = emptyList(),
)
