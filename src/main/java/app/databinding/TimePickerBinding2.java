/*
 * Abstract data binding base for a start and end time picker with tabs. It keeps the views in
 * final fields, and an AvailabilityViewModel reaches the concrete binding through setSettings.
 */
package app.databinding;

import android.view.View;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatTextView;

import app.healer.report.AvailabilityViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class TimePickerBinding2 extends androidx.databinding.ViewDataBinding {

    public TimePickerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatTextView startLabel, TimePicker startPicker, AppCompatTextView endLabel, TimePicker endPicker, TabLayout tabsLayout) {
        // Three local observable field slots are reserved in the base class for the concrete
        // binding.
        super(bindingComponent, root, 3);
        this.startLabel = startLabel;
        this.startPicker = startPicker;
        // The third view is stored as endLabel, which getActionButton also returns.
        this.endLabel = endLabel;
        this.endPicker = endPicker;
        this.tabs = tabsLayout;
    }

    public static final int defaultValue = 0;

    public final AppCompatTextView startLabel;
    public final TimePicker startPicker;
    public final AppCompatTextView endLabel;
    public final TimePicker endPicker;
    public final TabLayout tabs;

    public AvailabilityViewModel settings;

    public abstract void setSettings(AvailabilityViewModel settings);

    /** The button under the pickers (the third view, labelled next or save), as the binding and the sheet name it. */
    public final AppCompatTextView getActionButton() {
        return endLabel;
    }
}
