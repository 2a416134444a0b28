/*
 * Opens the live editor's dialog for the field chosen by type. Each dialog reports back through a
 * LiveEditValueListener, and that listener's own type picks which liveInfo field it writes.
 */
package app.live.editor

import android.view.View
import app.ui.dialog.DateRangePickerDialog
import app.ui.dialog.NumberPickerDialog
import app.ui.dialog.TimeSelectDialog
import com.dormeren.app.ui.live.edit.EditLiveFragment

class LiveEditClickListener(private val fragment: EditLiveFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // Types 0 and 1 both use the fragment's own picker dialog.
            0, 1 -> {
                fragment.showPickerDialog()
            }
            2 -> {
                // The lower bound is one second before now, in epoch seconds. The picked date goes
                // to value type 0, which adds 30 minutes before storing it as scheduledTime.
                DateRangePickerDialog(
                    fragment.requireContext(),
                    fragment.viewModel.liveInfo.scheduledTime,
                    System.currentTimeMillis() / 1000 - 1,
                    onDateSelected = LiveEditValueListener(fragment, 0)
                ).show()
            }
            3 -> {
                // An unset scheduledTime of -1 falls back to now plus 660 seconds, so at 1000 the
                // dialog opens at 1660. The picked value is stored unchanged through value type 3.
                TimeSelectDialog(
                    fragment.requireContext(), fragment.viewModel.liveInfo.scheduledTime
                        .takeIf { it != -1L } ?: (System.currentTimeMillis() / 1000 + 660),
                    false, LiveEditValueListener(fragment, 3)
                ).show()
            }
            4 -> {
                // The seat count is written back through value type 2, which casts the result to
                // Int.
                NumberPickerDialog(
                    fragment.requireContext(),
                    fragment.viewModel.liveInfo.seatNum,
                    LiveEditValueListener(fragment, 2)
                ).show()
            }
            else -> {
                // Every other type edits duration through value type 1. It passes true where the
                // start-time dialog passes false.
                TimeSelectDialog(
                    fragment.requireContext(),
                    fragment.viewModel.liveInfo.duration,
                    true,
                    LiveEditValueListener(fragment, 1)
                ).show()
            }
        }
    }
}
