/*
 * Builds the click listeners for the upcoming-live screen, chosen by kind: 0 shares the bound
 * broadcast, 1 opens the host's public profile, and any other kind starts the session or its
 * payment. Each listener reads the fragment's binding or live view model at click time and does
 * nothing when the broadcast is missing.
 */
package app.live2

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.live3.GroupSessionType
import app.media2.TestTagModifier.toStyle
import app.callbacks2.ItemDiffCallback
import app.media2.Navigator
import app.share.ShareUtils
import com.dormeren.app.ui.home.PaymentBottomDialog
import com.dormeren.app.ui.live.UpcomingLiveFragment
import com.dormeren.app.ui.live.entity.Broadcast
import kotlinx.coroutines.launch

fun upcomingLiveClickListener(fragment: UpcomingLiveFragment, kind: Int): View.OnClickListener {
    when (kind) {
        0 -> { return View.OnClickListener { val data = fragment.binding.broadcast ; if (data != null) ShareUtils.shareLive(fragment.requireActivity(), data) } }
        1 -> { return View.OnClickListener {
    val live = fragment.liveViewModel.value.currentBroadcastLive.value?.data as Broadcast?
    val hostGuid = live?.hostGuid
    if (hostGuid != null) {
        Navigator.openPublicProfile(fragment.requireContext(), hostGuid)
    }
}
 }
        else -> { return View.OnClickListener {
    val res = fragment.liveViewModel.value.currentBroadcastLive.value
    if (res != null) {
        val live = res.data as Broadcast?
        if (live != null) {
            // Any live type whose style is not a group session goes straight to the action
            // coroutine; group sessions go through the payment bottom dialog first.
            if (live.liveType.toStyle() != GroupSessionType.GROUP_SESSION) {
                fragment.lifecycleScope.launch(block = upcomingLiveActionCoroutine(fragment, live))
            } else {
                val fragmentManager = fragment.requireActivity().supportFragmentManager
                if (!fragmentManager.isDestroyed) {
                    // The tag lookup keeps repeated clicks from stacking a second payment dialog.
                    val frag = fragmentManager.findFragmentByTag("PaymentBottomDialog")
                    if (frag == null) {
                        val dialog = ItemDiffCallback.newInstanceOptional(2, 32, live.title, live.host.username, live.price.toString(), true)
                        dialog.dialogState = couponPaymentCoroutine(fragment, live)
                        dialog.showNow(fragmentManager, "PaymentBottomDialog")
                    }
                }
            }
        }
    }
}
 }
    }
}
