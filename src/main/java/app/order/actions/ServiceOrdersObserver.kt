/*
 * Applies one of four updates, chosen by index, to the orders in the fragment's recycler view:
 * removing an order by channel id, copying an edited title and description onto it, setting a
 * channel's live state, or setting an order's status. Each branch casts the event to the type it
 * expects, so a wrong event type throws a ClassCastException. Each branch does nothing when the
 * adapter has no list or no matching Order.
 */
package app.order.actions

import androidx.lifecycle.Observer
import app.challenge.ui.StringUtils
import com.dormeren.app.ui.live.entity.EditLiveRequest
import com.dormeren.app.ui.order.ServiceOrdersFragment
import com.dormeren.app.ui.order.entity.Order
import com.drake.brv.utils.bindingAdapter

// index selects which list update this observer applies
internal class ServiceOrdersObserver(
    private val fragment: ServiceOrdersFragment,
    private val index: Int,
) : Observer<Any?> {
    override fun onChanged(event: Any?) {
        when (index) {
            0 -> {
                // Index 0 expects the event to be the channel id as a String.
                val removedChannelId = event as String
                val data = fragment.binding.recyclerView.bindingAdapter.s
                if (data != null) {
                    // Only the first Order with that channel id is removed, and items that are not
                    // Orders are skipped; the same position goes to notifyItemRemoved so that only
                    // that row is removed from the view.
                    val position = data.indexOfFirst { it is Order && it.channelId == removedChannelId }
                    if (position != -1) {
                        data.removeAt(position)
                        fragment.binding.recyclerView.bindingAdapter.notifyItemRemoved(position)
                    }
                }
            }

            1 -> {
                val editLiveRequest = event as EditLiveRequest
                timber.log.Timber.i(StringUtils.concat("liveEdit, channel=", editLiveRequest.channelId))
                val data = fragment.binding.recyclerView.bindingAdapter.s
                if (data != null) {
                    // The first matching Order is changed in place rather than replaced, so the
                    // new text reaches the screen through property notifications, not an adapter
                    // notify call.
                    val order = data.filterIsInstance<Order>().find { it.channelId == editLiveRequest.channelId }
                    if (order != null) {
                        order.title = editLiveRequest.channelTitle
                        order.intro = editLiveRequest.description
                        // refresh the bound title and intro
                        order.notifyPropertyChanged(165)
                        order.notifyPropertyChanged(75)
                    }
                }
            }

            2 -> {
                val channelWithAudio = event as String
                val data = fragment.binding.recyclerView.bindingAdapter.s
                if (data != null) {
                    val orderwithaudio = data.filterIsInstance<Order>().find { it.channelId == channelWithAudio }
                    if (orderwithaudio != null) {
                        // The Order is changed in place and only one bound property is notified,
                        // so the row is not rebound.
                        orderwithaudio.liveState = 1
                        orderwithaudio.notifyPropertyChanged(84)
                    }
                }
            }

            else -> {
                val order = event as Order
                val data = fragment.binding.recyclerView.bindingAdapter.s
                if (data != null) {
                    // Matching is by orderId, so the event may be a different Order instance; the
                    // stored item gets the new status, and notifyItemChanged rebinds its whole
                    // row.
                    val position = data.indexOfFirst { it is Order && it.orderId == order.orderId }
                    if (position != -1) {
                        (data[position] as Order).status = 3
                        fragment.binding.recyclerView.bindingAdapter.notifyItemChanged(position)
                    }
                }
            }
        }
    }
}
