/*
 * Holds the views of a screen with two NumberPickers, three RecyclerViews, text views, a button
 * and layouts, all passed to the constructor by a concrete subclass. That subclass also sets the
 * viewModel field through the abstract setter and uses the eight observer slots reserved here. Two
 * getters return two of the lists under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.healer.report.AvailabilityViewModel;

public abstract class PickerScreenBinding extends ViewDataBinding {
    /**
     * Always 0, assigned once in the static initialiser.
     */
    public static final int DEFAULT_ID;
    static {
        DEFAULT_ID = 0;
    }
    
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    
    public final LinearLayout headerLayout;
    
    public final NumberPicker hourPicker;
    
    public final FrameLayout contentFrame;
    
    public final androidx.recyclerview.widget.RecyclerView primaryList;
    
    public final NumberPicker minutePicker;
    
    public final LinearLayout footerLayout;
    
    public final androidx.recyclerview.widget.RecyclerView secondaryList;
    
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    
    public final androidx.recyclerview.widget.RecyclerView tertiaryList;
    
    public AvailabilityViewModel viewModel;
    
    public PickerScreenBinding(
        DataBindingComponent bindingComponent,
        View root,
        androidx.appcompat.widget.AppCompatButton actionButton,
        LinearLayout headerLayout,
        NumberPicker hourPicker,
        FrameLayout contentFrame,
        androidx.recyclerview.widget.RecyclerView primaryList,
        NumberPicker minutePicker,
        LinearLayout footerLayout,
        androidx.recyclerview.widget.RecyclerView secondaryList,
        androidx.appcompat.widget.AppCompatTextView titleText,
        androidx.appcompat.widget.AppCompatTextView subtitleText,
        androidx.recyclerview.widget.RecyclerView tertiaryList
    ) {
        // Reserves eight observer slots for the concrete subclass to register observables on.
        super(bindingComponent, root, 8);
        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.hourPicker = hourPicker;
        this.contentFrame = contentFrame;
        this.primaryList = primaryList;
        this.minutePicker = minutePicker;
        this.footerLayout = footerLayout;
        this.secondaryList = secondaryList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tertiaryList = tertiaryList;
        
    }
    
    /**
     * Implemented by the concrete subclass, which stores the model and schedules a rebind.
     */
    public abstract void setViewModel(AvailabilityViewModel value);

    /** The frequency form's lists as the save handler names them: the weekday list (shown for weekly) and monthDayList. */
    public final androidx.recyclerview.widget.RecyclerView getWeeklyPicker() {
        return tertiaryList;
    }

    /**
     * Returns the same RecyclerView object as primaryList.
     */
    public final androidx.recyclerview.widget.RecyclerView getMonthDayList() {
        return primaryList;
    }
    
}
