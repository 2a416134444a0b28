/*
 * Observable day value that asks the calendar view model to refresh the selected day each time the
 * value actually changes.
 */
package com.dormeren.app.ui.schedule.viemodel;

import androidx.databinding.ObservableLong;

import schedule.ScheduleCalendarViewModel;

public final class ScheduleViewModel$selectedDay$1 extends ObservableLong {
    public final ScheduleCalendarViewModel viewModel;

    public ScheduleViewModel$selectedDay$1(ScheduleCalendarViewModel scheduleCalendarViewModel, long j) {
        super(j);
        this.viewModel = scheduleCalendarViewModel;
    }

    @Override // androidx.databinding.ObservableLong
    public final void set(long j) {
        long j2 = get();
        // Setting the same value returns early, so observers get no notification and no refresh
        // runs.
        if (j2 == j) {
            return;
        }
        super.set(j);
        this.viewModel.refreshSelectedDay();
    }
}
