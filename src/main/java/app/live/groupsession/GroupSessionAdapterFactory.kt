/*
 * Builds one of two UI helpers for the group-session fragment on demand: event 0 yields a slot
 * menu popup, and any other event yields a slots adapter bound to the fragment's lifecycle scope.
 */
package app.live.groupsession

import app.flow4.UiCallbackLambda
import app.live.slots.LiveSlotsAdapter
import app.live2.SlotMenuPopup
import com.dormeren.app.ui.live.groupSessionLive.LiveGroupSessionFragment
import androidx.lifecycle.lifecycleScope

class GroupSessionAdapterFactory(private val fragment: LiveGroupSessionFragment,private val event: Int) :
    () -> Any {
    override fun invoke(): Any {
        // requireContext is read at invoke time, so invoke must run only while the fragment is
        // attached, or it throws.
        return when(event){
            0 -> SlotMenuPopup(fragment.requireContext(), app.core2.SlotMenuListener(fragment))
            else -> LiveSlotsAdapter(
                fragment.requireContext(),
                fragment.lifecycleScope,
                UiCallbackLambda(fragment,10)
            )
        }
    }
}
