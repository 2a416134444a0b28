package app.databinding;

import android.view.View;

import app.healer.report.AvailabilityViewModel;

import com.dormeren.app.R;
import com.dormeren.app.ui.healer.availability.entity.AvailableTimeSet;
import com.dormeren.app.widgets.DayAvailableTimeContainerView;

/**
 * Item binding for a day's available times; two observable fields.
 */
public abstract class ItemDayAvailableTimeBinding extends androidx.databinding.r_2 {
    public final DayAvailableTimeContainerView container;
    public AvailableTimeSet availableTimes;
    public AvailabilityViewModel viewModel;
    public ItemDayAvailableTimeBinding(androidx.databinding.f_2 component, View view, DayAvailableTimeContainerView container) {
        super(2, view, component);
        this.container = container;
    }

    /**
     * Inflates item_day_available_time under root without attaching it.
     */
    public static ItemDayAvailableTimeBinding inflate(View root) {
        // reading the mapper makes sure it is initialised before binding
        var mapper = androidx.databinding.g.a;
        return (ItemDayAvailableTimeBinding) androidx.databinding.r_2.b(R.layout.item_day_available_time, root, null);
    }

    public abstract void setViewModel(AvailabilityViewModel viewModel);
}
