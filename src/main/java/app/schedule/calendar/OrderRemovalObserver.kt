/*
 * Removes an order from the schedule list when an observed string arrives. Each observer holds a
 * kind, and onChanged searches the list adapter's mutable items for the first Order whose order id
 * or channel id equals the value. A match is removed from the backing list, and the adapter is
 * told about that one position. Only the first match goes, so duplicates stay in the list.
 */
package app.schedule.calendar

import androidx.lifecycle.Observer
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.schedule.ScheduleCalendarFragment
import app.databinding.CalendarBinding2
import com.drake.brv.utils.bindingAdapter

internal enum class OrderRemovalKind {
    BY_CHANNEL_ID,
    BY_ORDER_ID,
}

// Removes the first matching order from the schedule list; kind selects
// whether the observed value is matched against the channel id or the order id.
internal class OrderRemovalObserver(
    private val fragment: ScheduleCalendarFragment,
    private val kind: OrderRemovalKind,
) : Observer<String> {
    override fun onChanged(it: String) {
        when (kind) {
            OrderRemovalKind.BY_ORDER_ID -> {
                val recyclerView = fragment.binding.list
                val adapter = recyclerView.bindingAdapter
                val items = adapter.mutable
                val index =
                    items.indexOfFirst { item -> item is Order && item.orderId == it }
                // indexOfFirst yields -1 when no Order matches, for example for an id that was
                // never listed, so nothing is removed or notified.
                if (index != -1) {
                    // The item leaves the backing list before notifyItemRemoved, so the adapter's
                    // count already matches when it is told about that position.
                    items.removeAt(index)
                    adapter.notifyItemRemoved(index)
                }
            }

            OrderRemovalKind.BY_CHANNEL_ID -> {
                val recyclerView = fragment.binding.list
                val adapter = recyclerView.bindingAdapter
                val items = adapter.mutable
                val index =
                    items.indexOfFirst { item -> item is Order && item.channelId == it }
                if (index != -1) {
                    items.removeAt(index)
                    adapter.notifyItemRemoved(index)
                }
            }
        }
    }

    private val ScheduleCalendarFragment.binding: CalendarBinding2
        inline get() = _binding!! as CalendarBinding2
}
