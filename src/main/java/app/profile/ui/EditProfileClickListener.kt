/*
 * Dispatches a click on the profile editing screen by the action code fixed at construction. Each
 * code opens a picker or dialog whose result returns through EditProfilePickerCallback or
 * EditProfileMediaCallback into the fragment's date-time or view model. An unmatched code starts
 * the save instead.
 */
package app.profile.ui

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ui.dialog.BottomMenuDialog
import app.ui.dialog.DatePickerDialog
import app.ui.dialog.LocalTimePickerDialog
import app.ui.dialog.MenuItem
import com.dormeren.app.R
import com.drake.brv.utils.models
import com.dormeren.app.ui.location.LocationPickerDialog
import com.dormeren.app.ui.profile.EditProfileFragment
import kotlinx.coroutines.launch

internal class EditProfileClickListener(private val fragment: EditProfileFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The picker starts at the current selection and also gets the current time in
                // epoch seconds; callback action 1 replaces only the date part and keeps the time
                // of day.
                DatePickerDialog(
                    fragment.requireContext(),
                    fragment.selectedDateTime,
                    System.currentTimeMillis() / 1000,
                    fragment.getString(R.string.birthday),
                    EditProfilePickerCallback(fragment, 1)
                ).show()
            }

            1 -> {
                // Callback action 0 replaces only the time of day and keeps the chosen date, so
                // date and time can be picked in either order.
                LocalTimePickerDialog(
                    fragment.requireContext(),
                    fragment.selectedDateTime,
                    fragment.getString(R.string.time_of_birthday),
                    fragment.getString(R.string.confirm),
                    EditProfilePickerCallback(fragment, 0)::invoke
                ).show()
            }

            2 -> {
                // Without loaded profile data there are no popup rows yet, so a coroutine tied to
                // the fragment's lifecycle collects them first.
                if (fragment.editViewModel.profileLiveData.value == null) {
                    fragment.lifecycleScope.launch { fragment.collectProfile(view) }
                } else {
                    fragment.genderPopup.value.apply {
                        recyclerView.models = fragment.editViewModel.profileLiveData.value as List<*>
                        showPopupWindow(view)
                    }
                }
            }

            3 -> {
                // The menu dialog is built once and cached on the fragment, so later taps reuse
                // it; its string resource ids double as the menu ids that EditProfileMediaCallback
                // matches.
                if (fragment.profileEditor == null) {
                    fragment.profileEditor = fragment.requireActivity().let { activity ->
                        val data =
                            listOf(
                                MenuItem(
                                    R.string.choose_from_album,
                                    fragment.getString(R.string.choose_from_album)
                                ),
                                MenuItem(R.string.take_a_photo, fragment.getString(R.string.take_a_photo))
                            )
                        return@let BottomMenuDialog(
                            activity,
                            data,
                            EditProfileMediaCallback(fragment, 2)
                        )
                    }
                }
                fragment.profileEditor?.show()
            }

            4 -> {
                fragment.childFragmentManager.run {
                    // Showing a dialog after the state is saved throws, so the tap is ignored
                    // then.
                    if (!isStateSaved) {
                        val tag = LocationPickerDialog::class.java.simpleName
                        // Only a missing dialog is created and shown
                        (findFragmentByTag(tag)
                            ?: LocationPickerDialog().apply {
                                arguments = bundleOf(
                                    "kColorId" to R.color.c_purple_dark
                                )
                                // Action 3 falls into the callback's else branch, which stores the
                                // picked location as the birth location.
                                onLocationSelected = EditProfilePickerCallback(fragment, 3)
                            }.also { it.showNow(this, tag) }) as? LocationPickerDialog
                    }
                }
            }

            else -> fragment.lifecycleScope.launch { fragment.saveEditProfile() }
        }
    }
}
