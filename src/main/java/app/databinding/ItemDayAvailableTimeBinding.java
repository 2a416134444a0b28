/*
 * Abstract binding for one day's row of available times. It wraps a DayAvailableTimeContainerView
 * and carries availableTimes and viewModel variables, and bind() attaches it to a view that is
 * already inflated.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import app.healer.report.AvailabilityViewModel;

import com.dormeren.app.R;
import com.dormeren.app.ui.healer.availability.entity.AvailableTimeSet;
import com.dormeren.app.widgets.DayAvailableTimeContainerView;

public abstract class ItemDayAvailableTimeBinding extends androidx.databinding.ViewDataBinding {
    public final DayAvailableTimeContainerView container;
    public AvailableTimeSet availableTimes;
    public AvailabilityViewModel viewModel;
    public ItemDayAvailableTimeBinding(androidx.databinding.DataBindingComponent component, View view, DayAvailableTimeContainerView container) {
        // Reserves two observable slots for the subclass.
        super(component, view, 2);
        this.container = container;
    }

    public static ItemDayAvailableTimeBinding bind(View root) {
        // reading the mapper makes sure it is initialised before binding
        var mapper = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The layout id picks the mapper entry that builds the binding, so root must come from
        // item_day_available_time.
        return (ItemDayAvailableTimeBinding) ViewDataBinding.bind(null, root, R.layout.item_day_available_time);
    }

    public abstract void setViewModel(AvailabilityViewModel viewModel);
}
