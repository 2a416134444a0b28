/*
 * Gson reads one day's open slots, with date_time as belongDay and time_list as its times.
 */
package com.dormeren.app.ui.order.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class HealerAvailableTime(
    @FieldKey("date_time") val belongDay : Long,
    @FieldKey("time_list") val timeList:List<Long>

)
