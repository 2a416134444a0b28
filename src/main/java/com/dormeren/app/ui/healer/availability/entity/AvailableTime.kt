/*
 * Stores a range as two counts of seconds and exposes hour and minute views of each for data
 * binding. Every setter rebuilds the count from the other part and calls notifyChange, so all
 * bound fields redraw.
 */
package com.dormeren.app.ui.healer.availability.entity

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

/**
 * One free time range of a day: [fromTime] to [tillTime] in seconds from midnight (-1: no end
 * chosen yet). [newAddition] marks a range being added rather than edited.
 */
class AvailableTime(
    @SerializedName("from_time") var fromTime: Long = 0,
    @SerializedName("till_time") var tillTime: Long = -1,
    @SerializedName("title") var title: String? = null,
    @Transient var newAddition: Boolean = false,
) : BaseObservable() {
    /**
     * fromTime 34200 reads as hour 9, minutes 30. Setting startHour to 10 keeps the 30 and gives
     * 37800, dropping any leftover seconds.
     */
    var startHour: Int
        get() = (fromTime / 3600).toInt()
        set(value) { fromTime = value * 3600L + startMinutes * 60L; notifyChange() }
    var startMinutes: Int
        get() = (fromTime % 3600 / 60).toInt()
        set(value) { fromTime = startHour * 3600L + value * 60L; notifyChange() }
    /**
     * With tillTime -1 both end parts read 0, so setting endHour to 18 gives 64800. Setting
     * endMinutes first gives a count of minutes only.
     */
    var endHour: Int
        get() = if (tillTime < 0) 0 else (tillTime / 3600).toInt()
        set(value) { tillTime = value * 3600L + endMinutes * 60L; notifyChange() }
    var endMinutes: Int
        get() = if (tillTime < 0) 0 else (tillTime % 3600 / 60).toInt()
        set(value) { tillTime = endHour * 3600L + value * 60L; notifyChange() }
}
