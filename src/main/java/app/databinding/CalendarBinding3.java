/*
 * Abstract data binding holder for a booking calendar screen. It keeps a list, the calendar
 * widget, previous, next and today icons, a day layer and the month title, plus the
 * HealerBookingViewModel given through setCalendarViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;

import app.booking2.HealerBookingViewModel;

public abstract class CalendarBinding3 extends androidx.databinding.ViewDataBinding {
    /**
     * Not final and not set by the constructor, so it stays null until something assigns it.
     */
    public HealerBookingViewModel viewModel;
    public final RecyclerView recyclerView;
    public final CalendarView calendarView;
    public final AppCompatImageView prevButton;
    public final AppCompatImageView nextButton;
    public final AppCompatImageView todayIcon;
    public final Layer dayLayer;
    public final AppCompatTextView monthTitle;
    public static final int DEFAULT_FLAG = 0;

    public CalendarBinding3(androidx.databinding.DataBindingComponent bindingComponent, View view, RecyclerView recyclerView, CalendarView calendarView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, Layer layer, AppCompatTextView appCompatTextView) {
        // The 1 is the superclass's local field count, which reserves a single slot for one
        // observable that a concrete binding can register.
        super(bindingComponent, view, 1);
        this.recyclerView = recyclerView;
        this.calendarView = calendarView;
        this.prevButton = appCompatImageView;
        this.nextButton = appCompatImageView2;
        this.todayIcon = appCompatImageView3;
        this.dayLayer = layer;
        this.monthTitle = appCompatTextView;
    }


    public abstract void setCalendarViewModel(HealerBookingViewModel healerBookingViewModel);
}
