/*
 * Handles two buttons of the availability add screen, chosen by type. Type 0 copies the picker
 * selections into the view model's timeSet according to its frequencyType. It then saves in the
 * fragment's lifecycleScope and leaves the screen on success. Any other type marks the menu
 * entries whose id matches the current frequencyType as checked and shows the menu popup at the
 * clicked view.
 */
package availability

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dormeren.app.ui.healer.availability.AvailabilityAddFragment
import com.drake.brv.utils.models
import app.databinding.PickerScreenBinding
import app.ui.dialog.MenuItem
import kotlinx.coroutines.launch

class AvailabilityClickHandler(
    private val fragment: AvailabilityAddFragment,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val value = fragment.viewModel().timeSet.value
                // If timeSet has no value, nothing happens, not even the loading state.
                value?.run {
                    fragment.setLoading()
                    when (frequencyType) {
                        1 -> {
                            val binding = fragment.binding as PickerScreenBinding
                            val rv = binding.weeklyPicker
                            // Only checked MenuItem models count; for example, weekly items with
                            // menuIds 1 and 3 checked give frequencyValue [1, 3], and no models
                            // give an empty list.
                            frequencyValue = rv.models
                                ?.filterIsInstance<MenuItem>()
                                ?.filter { it.checked }
                                ?.map { it.menuId }
                                ?: emptyList()
                        }
                        2 -> {
                            // A missing dailyInterval falls back to 1; frequencyType values other
                            // than 1, 2 or 3 leave the time set unchanged before saving.
                            intervalValue = fragment.viewModel().dailyInterval.value ?: 1
                        }
                        3 -> {
                            val binding = fragment.binding as PickerScreenBinding
                            val list = binding.monthDayList
                            frequencyValue = list.models
                                ?.filterIsInstance<MenuItem>()
                                ?.filter { it.checked }
                                ?.map { it.menuId }
                                ?: emptyList()
                            intervalValue = fragment.viewModel().weeklyInterval.value ?: 1
                        }
                    }
                    fragment.lifecycleScope.launch {
                        // The save result is awaited before navigating back, so on false the
                        // screen stays open; the launch is cancelled with the fragment's
                        // lifecycle.
                        if (fragment.viewModel().saveTimeSet()) {
                            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                        }
                    }
                }
            }
            else -> {
                val menus = fragment.menus
                // Every item is reset, so exactly the entries whose menuId equals frequencyType
                // end up checked.
                menus.forEach { item ->
                    val selected = fragment.viewModel().timeSet.value?.frequencyType == item.menuId
                    item.checked = selected
                }
                val popup = fragment.menuPopup.value
                popup.setMenus(menus)
                popup.show(v)
            }
        }
    }
}
