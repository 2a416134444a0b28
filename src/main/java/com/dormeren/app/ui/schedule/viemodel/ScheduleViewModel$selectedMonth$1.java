/*
 * Observable month start, in epoch seconds, that drives month loading in the calendar view model.
 * A change either refreshes the day view for a month already in loadedMonths or shows loading and
 * requests the whole month's range.
 */
package com.dormeren.app.ui.schedule.viemodel;

import androidx.databinding.ObservableLong;


import app.base.BaseViewModel;

import java.util.Calendar;

import schedule.ScheduleCalendarViewModel;


public final class ScheduleViewModel$selectedMonth$1 extends ObservableLong {
    public final ScheduleCalendarViewModel viewModel;

    public ScheduleViewModel$selectedMonth$1(ScheduleCalendarViewModel scheduleCalendarViewModel) {
        // Starts at 0, so the first set to any real month start counts as a change.
        super(0L);
        this.viewModel = scheduleCalendarViewModel;
    }

    @Override // androidx.databinding.ObservableLong
    public final void set(long j) {
        long j2 = get();
        if (j2 == j) {
            // Setting the same value returns early, so observers are not notified and no refresh
            // or load runs.
            return;
        }
        super.set(j);
        ScheduleCalendarViewModel model = this.viewModel;
        Calendar monthStart = Calendar.getInstance();
        long millisPerSecond = 1000;
        // The stored value is in seconds while Calendar works in milliseconds, so 1,700,000,000
        // becomes 1,700,000,000,000.
        long startMillis = j * millisPerSecond;
        monthStart.setTimeInMillis(startMillis);
        // Months already loaded only refresh the day view; others are loaded up to the next month's start
        if (model.loadedMonths.containsKey(j)) {
            model.refreshSelectedDay();
        } else {
            Calendar monthEnd = Calendar.getInstance();
            monthEnd.setTimeInMillis(startMillis);
            // Field 2 is Calendar.MONTH, so this moves to the same instant one month later, for
            // example 30 days later for a 30-day month.
            monthEnd.add(2, 1);
            // Converted back to seconds: for a 30-day month without a DST shift, endSeconds is j
            // plus 2,592,000.
            long endSeconds = monthEnd.getTimeInMillis() / millisPerSecond;
            // Loading is shown before the request starts, so the spinner covers the whole fetch.
            model.showLoading(true, null);
            model.loadMonth(j, endSeconds);
        }
    }
}
