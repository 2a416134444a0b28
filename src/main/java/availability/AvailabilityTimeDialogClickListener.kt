/*
 * Handles the buttons of the time add dialog, and the kind chosen at construction decides the
 * action. Kind 0 removes the time being edited from the view model's slot list and closes the
 * dialog. Any other kind saves: a tillTime of -1 only switches tabs, and otherwise the time is
 * appended unless already present. The dialog then closes. Each change assigns a new list to
 * timeSlots instead of changing the current one in place.
 */
package availability

import android.view.View
import app.databinding.TimePickerBinding2
import com.dormeren.app.ui.healer.availability.AvailabilityTimeAddDialogFragment
import com.dormeren.app.ui.healer.availability.entity.AvailableTime

class AvailabilityTimeDialogClickListener(
    val fragment: AvailabilityTimeAddDialogFragment,
    val kind: Int
) : android.view.View.OnClickListener {
    override fun onClick(it: android.view.View) {
        when (kind) {
            0 -> {
                val viewModel = fragment.viewModel
                val timeSlotsValue = viewModel.timeSlots.value

                if (timeSlotsValue != null) {
                    // A copy is edited and assigned back, so timeSlots receives a new list object.
                    val finallyVal = timeSlotsValue.toMutableList()
                    viewModel.editingTime.value?.apply {
                        // remove compares with equals and drops only the first match. If nothing
                        // matched, timeSlots keeps its old value.
                        if (finallyVal.remove(this)) {
                            viewModel.timeSlots.value = finallyVal
                        }
                    }
                }
                // The dialog closes even when there are no slots or no time being edited.
                fragment.dismiss()
            }

            else -> {
                val editingTime = fragment.viewModel.editingTime
                // With a tillTime of -1 nothing is saved and the dialog stays open, and the tab at
                // index 1 is selected instead.
                if (editingTime.value?.tillTime == -1L) {
                    (fragment.binding!! as TimePickerBinding2).tabs.selectTab((fragment.binding!! as TimePickerBinding2).tabs.getTabAt(1), true)
                } else {
                    val viewModel = fragment.viewModel
                    val finallyVal = editingTime.value
                    if (finallyVal != null) {
                        val timeSlotsValue = viewModel.timeSlots.value
                        if (timeSlotsValue != null) {
                            // indexOf compares with equals, so an equal time is never added twice.
                            // For example, slots [A] with A being edited stays [A].
                            if (timeSlotsValue.indexOf(finallyVal) == -1) {
                                // The new list holds the old slots in order with the edited time
                                // at the end.
                                val finalNewList = ArrayList<AvailableTime>()
                                    .also { list -> if (timeSlotsValue.isNotEmpty()) {
                                    list.addAll(timeSlotsValue)
                                } }
                                    .also { list -> list.add(finallyVal) }

                                viewModel.timeSlots.value = finalNewList
                            }
                            // The editing time is cleared only when a slot list exists. If
                            // timeSlots is null it is kept, though the dialog still closes.
                            editingTime.value = null
                        }
                    }
                    fragment.dismiss()
                }
            }
        }



    }
}
