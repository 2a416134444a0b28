/*
 * Pairs a Long timestamp from "date_time" with the orders under "event_list", mapped by Gson field
 * names.
 */
package com.dormeren.app.ui.schedule.entity

import androidx.annotation.Keep
import com.dormeren.app.ui.order.entity.Order
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class CalendarEventSet (
    @FieldKey("date_time")
    val dayTime : Long,
    @FieldKey("event_list")
    val eventList:List<Order>
)
