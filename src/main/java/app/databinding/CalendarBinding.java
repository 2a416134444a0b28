package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.recyclerview.widget.RecyclerView;

import app.booking2.HealerBookingViewModel;

import com.haibin.calendarview.CalendarView;

/**
 * Binding for the booking calendar screen. The views are fixed at construction, and the view model
 * is supplied later through setViewModel.
 */
public abstract class CalendarBinding extends androidx.databinding.ViewDataBinding {

    public static final int bindingVersion = 0;

    public HealerBookingViewModel viewModel;

    public final RecyclerView eventList;

    public final AppCompatButton confirmButton;

    public final CalendarView calendarView;

    public final AppCompatImageView prevButton;

    public final AppCompatImageView nextButton;

    public final Layer dateLayer;

    public final AppCompatTextView monthTitle;

    public CalendarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
        RecyclerView eventList, AppCompatButton confirmButton, CalendarView calendarView,
        AppCompatImageView prevButton, AppCompatImageView nextButton, Layer dateLayer,
        AppCompatTextView monthTitle) {
        // One observable slot is reserved for subclasses.
        super(bindingComponent, root, 1);
        this.eventList = eventList;
        this.confirmButton = confirmButton;
        this.calendarView = calendarView;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.dateLayer = dateLayer;
        this.monthTitle = monthTitle;
    }

    /**
     * The subclass stores the model and schedules a rebind.
     */
    public abstract void setViewModel(HealerBookingViewModel viewModel);

    /** The day the calendar highlights. */
    public com.haibin.calendarview.Calendar now;

    /** The view model under the name the availability dialog uses. */
    public final HealerBookingViewModel getCalendarViewModel() {
        return viewModel;
    }

    public final void setCalendarViewModel(HealerBookingViewModel viewModel) {
        setViewModel(viewModel);
    }

    /** The views under the other names the availability dialog and the order dialogs use. */
    public final RecyclerView getAvailableTimeList() {
        return eventList;
    }

    public final AppCompatImageView getIvPrevious() {
        return prevButton;
    }

    public final AppCompatImageView getIvNext() {
        return nextButton;
    }

    public final Layer getDayLayer() {
        return dateLayer;
    }

    /** The icon beside the date title (iv_next_year, inside the day layer): it also jumps back to today. */
    public final AppCompatImageView getTodayIcon() {
        return getRoot().findViewById(com.dormeren.app.R.id.iv_next_year);
    }

    /** Inflates dialog_select_availability_time; its generated binding comes from the app's DataBinderMapperImpl. */
    public static CalendarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.dialog_select_availability_time, parent, attachToParent);
    }
}
