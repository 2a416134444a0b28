/*
 * Holds references to a picker page's views: three NumberPickerView columns, three StateLayout
 * containers, a divider and a confirm button. It also declares the LocationViewModel variable that
 * a concrete subclass binds through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.LocationViewModel;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.drake.statelayout.StateLayout;

public abstract class StatePickerBinding extends ViewDataBinding {
    public static final int DEFAULT_TAG = 0;

    public LocationViewModel viewModel;

    public final AppCompatButton confirmButton;
    public final NumberPickerView firstPicker;
    public final StateLayout pageStateLayout;
    public final StateLayout secondStateLayout;
    public final NumberPickerView secondPicker;
    public final View divider;
    public final StateLayout thirdStateLayout;
    public final NumberPickerView thirdPicker;

    public StatePickerBinding(DataBindingComponent bindingComponent, View view, StateLayout pageStateLayout, NumberPickerView firstPicker,
                              AppCompatButton confirmButton, StateLayout secondStateLayout, NumberPickerView secondPicker,
                              View divider, StateLayout thirdStateLayout, NumberPickerView thirdPicker) {
        // The last argument reserves three local field slots in which the subclass can register
        // observed sources.
        super(bindingComponent, view, 3);
        this.pageStateLayout = pageStateLayout;
        this.firstPicker = firstPicker;
        this.confirmButton = confirmButton;
        this.secondStateLayout = secondStateLayout;
        this.secondPicker = secondPicker;
        this.divider = divider;
        this.thirdStateLayout = thirdStateLayout;
        this.thirdPicker = thirdPicker;
    }

    /**
     * Each concrete layout binding supplies this; it is how the LocationViewModel field gets its
     * value.
     */
    public abstract void setViewModel(LocationViewModel viewModel);
}
