/*
 * Vertical container that shows one inflated row for each available time slot passed to
 * setTimeSlots.
 */
package com.dormeren.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dormeren.app.R
import com.dormeren.app.ui.healer.availability.entity.AvailableTime as TimeSlot
import app.databinding.TimeSlotItemBinding
import util.ScreenUtils

class DayAvailableTimeContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setTimeSlots(timeSlots: List<TimeSlot>?) {
        // Every call rebuilds the rows from scratch, so a null or empty list leaves the container
        // empty.
        removeAllViews()
        timeSlots?.forEach {
            var itemView = LayoutInflater.from(context).inflate(R.layout.item_simple_time_slot, this, false)
            // Rows get a fixed 48dp height and an 8dp gap below, replacing what the item layout
            // declared, since it was inflated without attaching.
            val layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dpToPx(48)
                )
            layoutParams.bottomMargin = ScreenUtils.dpToPx(8)
            addView(itemView, layoutParams)
            TimeSlotItemBinding.bind(itemView).timeSlot = it
        }
    }

}
