/*
 * Carries one repeating availability set as the server sends it and builds the label shown for it
 * on a given day.
 */
package com.dormeren.app.ui.healer.availability.entity

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A healer's free time ranges from [startDate] (epoch seconds of a day), repeated by
 * [frequencyType]: 0 that day only, 1 on the weekdays in [frequencyValue] (1 Monday .. 7 Sunday),
 * 2 every [intervalValue] days, 3 on the month days in [frequencyValue] every [intervalValue] months.
 */
class AvailableTimeSet(
    @SerializedName("id") var id: String = "",
    @SerializedName("start_date") var startDate: Long = 0,
    @SerializedName("frequency_type") var frequencyType: Int = 0,
    @SerializedName("frequency_value") var frequencyValue: List<Int> = emptyList(),
    @SerializedName("interval_value") var intervalValue: Int = 1,
    @SerializedName("time_slot_list") var timeSlotList: List<AvailableTime> = emptyList(),
) : BaseObservable() {
    /** The set's title on the day [time] (epoch seconds): that date, or its repetition. */
    fun getAvailableTimeTitle(time: Long): String {
        // A type 0 set always shows its own startDate, while the other types show the day passed
        // in. Seconds become milliseconds and are formatted in the device's zone and locale.
        val day = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date((if (frequencyType == 0) startDate else time) * 1000))
        // Type 2 with intervalValue 3 gives the date followed by " · every 3 days". Any type
        // outside 1 to 3 shows only the date.
        return when (frequencyType) {
            1 -> "$day · weekly"
            2 -> "$day · every $intervalValue days"
            3 -> "$day · every $intervalValue months"
            else -> day
        }
    }
}
