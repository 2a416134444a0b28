/*
 * A dialog that binds the location view model to the layout and feeds its three lists into
 * LocationListUpdater. The indices 0, 1 and 2 follow the country, state and location order.
 * Changes on the first two pickers go to LocationPickerChangeListener. The confirm tap goes to
 * ClickDispatcher, while the caller supplies onLocationSelected. The view model is a lazy built by
 * SortKey around LocationPickerHost, cast without a check.
 */
package com.dormeren.app.ui.location

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.callback.LocationViewModel
import app.databinding.StatePickerBinding
import app.dispatch2.ClickDispatcher
import owners.LocationPickerHost
import com.dormeren.app.R
import handlers.SortKey
import location.picker.LocationListUpdater
import location.picker.LocationPickerChangeListener

/**
 * Three-level location picker (country, state, location); the confirm button hands the choice to
 * [onLocationSelected]. The "kColorId" argument tints the confirm button.
 */
class LocationPickerDialog : DialogFragment() {

    /**
     * Assigned in onCreateView; any use before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: StatePickerBinding

    /** The view model is the host activity's, so the loaded lists outlive the dialog. */
    @Suppress("UNCHECKED_CAST")
    val viewModel: LocationViewModel by (lazy(
        LazyThreadSafetyMode.NONE,
        SortKey(this, LocationPickerHost(this), 17)
    ) as Lazy<LocationViewModel>)

    /**
     * A plain field, so a dialog the framework recreates has it null until the caller sets it
     * again.
     */
    var onLocationSelected: ((Any) -> Any?)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_location_picker, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The first use of viewModel resolves the lazy here, before any observer is attached.
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument and an explicit 0 both read as 0, and takeIf drops that value,
        // leaving the button's own tint.
        arguments?.getInt("kColorId", 0)?.takeIf { it != 0 }?.let {
            binding.confirmButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), it))
        }
        // Each list refills only its own level, with 0 for countries, 1 for states and 2 for
        // locations.
        viewModel.countriesLive.observe(viewLifecycleOwner) { LocationListUpdater(this, 0).invoke(it) }
        viewModel.statesLive.observe(viewLifecycleOwner) { LocationListUpdater(this, 1).invoke(it) }
        viewModel.locationsLive.observe(viewLifecycleOwner) { LocationListUpdater(this, 2).invoke(it) }
        binding.confirmButton.setOnClickListener(ClickDispatcher(this, 2))
        // Only the first two pickers report changes; the third picker has no listener here.
        binding.firstPicker.setOnValueChangedListener(LocationPickerChangeListener(this, 0))
        binding.secondPicker.setOnValueChangedListener(LocationPickerChangeListener(this, 1))
    }
}
