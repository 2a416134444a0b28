/*
 * Answers confirm dialogs and menu choices for several screens, with kind deciding how target and
 * data are cast and what runs. Confirming either passes an order to OrdersFragment.refreshOrder,
 * or removes a user from the live room's slots through the main activity's room view model.
 * Otherwise it replies to a live invitation and, once the server accepts, fetches the channel's
 * broadcast and posts it to the activity's LiveBroadcastViewModel. A menu choice becomes a
 * DeleteAvailableTimeSet handed to the availability observer.
 */
package invite

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.base.Resource
import app.live.network.FetchChannel
import app.live.network.LiveRoomRepository
import app.live.room.LiveRoomViewModel
import com.dormeren.app.App
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.live.entity.SlotsHost
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.ui.dialog.ChoiceListener
import app.ui.dialog.ConfirmCallback
import app.ui.dialog.MenuItem
import availability.AvailabilityDataObserver
import com.dormeren.app.R
import com.dormeren.app.ui.healer.availability.entity.AvailableTimeSet
import com.dormeren.app.ui.healer.availability.entity.DeleteAvailableTimeSet
import com.dormeren.app.ui.live.entity.Broadcast
import com.dormeren.app.ui.live.entity.ReplyInviteToLive
import com.dormeren.app.ui.order.OrdersFragment
import com.dormeren.app.ui.order.entity.Order
import live.LiveBroadcastViewModel

/**
 * The answer of a ConfirmDialog; kind picks what confirming does and the types of target and data.
 * Kind 7 (target OrdersFragment, data the Order): cancels the order. Kinds 5 (a guest invitation)
 * and 6 (the host's), target the dialog's Context, data the channel id: accepting an invitation to
 * the mic replies to it with action 1 and then enters that live room through the live view model,
 * whose current broadcast the screen opens (BaseActivity.navigateToLive).
 */
class InviteClickListener(
    private val target: Any,
    private val data: Any?,
    @JvmField val kind: Int
) : ConfirmCallback, ChoiceListener {

    /**
     * The constructor for invitation kinds: the context becomes target and the channel id becomes
     * data, matching the casts in onConfirm.
     */
    constructor(kind: Int, context: Context, channelId: String) : this(context, channelId, kind)

    /**
     * Kind 19 (target the availability calendar's delete observer, data the AvailableTimeSet): a
     * row of the set's delete menu. Deleting a one-time set removes it; deleting a repeating set's
     * future removes it from the chosen day on.
     */
    override fun onItemSelected(item: MenuItem) {
        // Requires a listener built with an AvailabilityDataObserver target and AvailableTimeSet
        // data; any other values make these casts throw.
        val observer = target as AvailabilityDataObserver
        val set = data as AvailableTimeSet
        // fromDay is where deletion starts. For the "delete future" row it is the calendar's
        // selected day, and for any other row on a one-time set (frequency 0) it is 0L. Any other
        // row on a repeating set leaves without a request.
        val fromDay = when {
            item.menuId == R.string.delete_future_time -> observer.fragment.viewModel.selectedDate.get()
            set.frequencyType == 0 -> 0L
            // Deleting one day of a repeating set: DeleteAvailableTimeSet has no one-day form, left out (no endpoint; README)
            else -> return
        }
        // The observer is called directly as a function with the request, for example set 42
        // starting at the selected day.
        observer(DeleteAvailableTimeSet(set.id, fromDay))
    }

    override fun onConfirm(isPositive: Boolean) {
        // A negative answer does nothing, whatever the kind.
        if (!isPositive) return
        if (kind == 7) {
            (target as OrdersFragment).refreshOrder(data as Order)
            return
        }
        if (kind == 20) {
            // Kind 20 (target the host's SlotsHost, data the Context): takes that user off the
            // room's slots through the main screen's room view model.
            val host = target as SlotsHost
            // Returns without action when App.mainActivityRef yields no MainActivity.
            val main = App.mainActivityRef?.get() as? MainActivity ?: return
            val room = main.getViewModel<LiveRoomViewModel>()
            // Nothing is removed when the room has no channel.
            room.removeFromSlot(room.channel ?: return, host.guid)
            return
        }
        // Every remaining kind treats data as the channel id and target as an activity. A target
        // that is not a FragmentActivity ends here without any request.
        val channelId = data as String
        val activity = target as? FragmentActivity ?: return
        // ViewModelProvider with the activity as owner gives the activity-scoped instance, the
        // same LiveBroadcastViewModel that the activity's screens observe.
        val viewModel = ViewModelProvider(activity)[LiveBroadcastViewModel::class.java]
        val repository = LiveRoomRepository()
        // The first lambda runs the network steps and returns the broadcast or null; the second
        // lambda receives that value.
        viewModel.request({
            // The room is entered only once the server has taken the reply.
            if (repository.replyInvite(ReplyInviteToLive(channelId, 1)).resultOk())
                // The fetched data is kept only if it is a Broadcast; anything else yields null,
                // and then nothing is posted.
                repository.executeForHttpResult(FetchChannel(repository, channelId)::execute).data as? Broadcast
            else null
        }, { broadcast ->
            if (broadcast != null) viewModel.currentBroadcastLive.value = Resource(broadcast, 1)
        })
    }
}
