/*
 * Books a session from the fragment's pending order and returns whether the booking succeeded.
 */
package app.order.actions

import com.dormeren.app.feat.coupon.Coupon
import com.dormeren.app.ui.home.PaymentBottomDialog
import com.dormeren.app.ui.order.BuyAgainOrChangeDialogFragment
import com.dormeren.app.ui.order.entity.AddOrderRequest

import app.profile.ui.UserSession

suspend fun SubmitOrderWithCouponCoroutine(coupon: Coupon?,bookingSuccessBottomSheetFragment: BuyAgainOrChangeDialogFragment,subscriptionPaymentId:Long,dialog: PaymentBottomDialog) :Boolean{

val order = bookingSuccessBottomSheetFragment.order
    val user = UserSession.currentUser()
    val email = user?.email
    // The email comes from the current user and is null when none is signed in. The coupon id is
    // null when there is no coupon, and the empty string and "order" are the same for every
    // request.
    val request = AddOrderRequest(
        order.type,
        order.healer,
        order.channelId,
        order.sessionItemPriceId,
        subscriptionPaymentId,
        email,
        order.reportMethod,
        "",
        coupon?.couponId,
        "order"
    )

  val success =  bookingSuccessBottomSheetFragment.viewModel
    .bookSession(request, null)
    // Called after booking, whatever the result, with the dialog's activity and the
    // BuyAgainOrChangeDialogFragment class's simple name.
    com.google.firebase.b_2.n0(
        dialog.requireActivity(),
        BuyAgainOrChangeDialogFragment::class.java.simpleName
    )
    return success
    }
