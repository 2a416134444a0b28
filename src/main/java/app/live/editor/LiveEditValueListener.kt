/*
 * Writes a dialog's picked value into the liveInfo field selected by type, casting it to Long or
 * Int.
 */
package app.live.editor

import com.dormeren.app.ui.live.edit.EditLiveFragment

class LiveEditValueListener(private val fragment: EditLiveFragment, private val type: Int) :
    (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (type) {
            1 -> fragment.viewModel.liveInfo.duration = p1 as Long
            2 -> fragment.viewModel.liveInfo.seatNum = p1 as Int
            // Type 0 stores the picked time plus 1800 seconds, so 1000 becomes 2800.
            0 -> fragment.viewModel.liveInfo.scheduledTime = (p1 as Long) + (30 * 60)
            else -> fragment.viewModel.liveInfo.scheduledTime = p1 as Long
        }

    }
}
