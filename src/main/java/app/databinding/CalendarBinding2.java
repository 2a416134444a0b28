/*
 * Declares the view-holding base for a schedule calendar screen: a ViewDataBinding that keeps
 * seven final view references (calendar, state layout, previous and next buttons, layer, list and
 * title) and one mutable ScheduleCalendarViewModel field. A concrete subclass supplies
 * setViewModel and the binding logic, while this class fixes the view set and the variable type.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.haibin.calendarview.CalendarView;

import schedule.ScheduleCalendarViewModel;

public abstract class CalendarBinding2 extends ViewDataBinding {

    public static final int LAYOUT_ID = 0;

    public abstract void setViewModel(ScheduleCalendarViewModel viewModel);

    public final CalendarView calendar;
    public final StateLayout stateLayout;
    public final AppCompatImageView prevButton;
    public final AppCompatImageView nextButton;
    public final Layer layer;
    public final RecyclerView list;
    public final AppCompatTextView title;

    public ScheduleCalendarViewModel viewModel;

    public CalendarBinding2(
            DataBindingComponent bindingComponent,
            View root,
            CalendarView calendar,
            StateLayout stateLayout,
            AppCompatImageView prevButton,
            AppCompatImageView nextButton,
            Layer layer,
            RecyclerView list,
            AppCompatTextView title
    ) {
        // The third argument reserves two local observable slots in ViewDataBinding, so a
        // subclass's registrations may use ids 0 and 1.
        super(bindingComponent, root, 2);
        this.calendar = calendar;
        this.stateLayout = stateLayout;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.layer = layer;
        this.list = list;
        this.title = title;
    }
}
