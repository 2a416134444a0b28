/*
 * Returns a suspend function that books a group session for the broadcast through the fragment's
 * expert view model, passing the chosen coupon, which may be null, and a fixed source label.
 */
package app.live2

import app.booking2.HealerBookingViewModel
import com.dormeren.app.feat.coupon.Coupon
import com.dormeren.app.ui.live.UpcomingLiveFragment
import com.dormeren.app.ui.live.entity.Broadcast

fun couponPaymentCoroutine(fragment: UpcomingLiveFragment, live: Broadcast): suspend (Coupon?) -> HealerBookingViewModel.BookGroupSessionUiState? {
    return { coupon ->
        val expert = fragment.expertViewModel.value
        expert.bookGroupSession(live, coupon, "sessionDetails")
    }
}
