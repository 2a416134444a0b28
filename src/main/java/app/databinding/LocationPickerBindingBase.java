/*
 * Data-binding base for the three-level location picker. It names the country, state and city
 * pickers, the StateLayout around each one, a drag handle and the confirm button. It takes a
 * LocationViewModel through setViewModel for the generated subclass to bind. Giving each picker
 * its own StateLayout lets every level show loading, empty or content on its own.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.LocationViewModel;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.drake.statelayout.StateLayout;

/**
 * Location picker: country, state and city pickers, each in a state layout, and the confirm
 * button; the view model's three list states are the observed fields.
 */
public abstract class LocationPickerBindingBase extends ViewDataBinding {
    public final StateLayout pageStateLayout;
    public final NumberPickerView countryList;
    public final AppCompatButton confirmButton;
    public final StateLayout secondStateLayout;
    public final NumberPickerView stateList;
    public final View dragView;
    public final StateLayout thirdStateLayout;
    public final NumberPickerView cityList;
    /**
     * Null until set; nothing in this class reads it.
     */
    public LocationViewModel viewModel;

    public LocationPickerBindingBase(DataBindingComponent bindingComponent, View root, StateLayout pageStateLayout, NumberPickerView countryList,
                                     AppCompatButton confirmButton, StateLayout secondStateLayout, NumberPickerView stateList, View dragView,
                                     StateLayout thirdStateLayout, NumberPickerView cityList) {
        // Sizes the table of watched observables at three, one for each list state the picker
        // tracks.
        super(bindingComponent, root, 3);
        this.pageStateLayout = pageStateLayout;
        this.countryList = countryList;
        this.confirmButton = confirmButton;
        this.secondStateLayout = secondStateLayout;
        this.stateList = stateList;
        this.dragView = dragView;
        this.thirdStateLayout = thirdStateLayout;
        this.cityList = cityList;
    }

    public abstract void setViewModel(LocationViewModel viewModel);
}
