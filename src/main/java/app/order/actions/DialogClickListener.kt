/*
 * Click listener for the calendar dialog of BuyAgainOrChangeDialogFragment, with the action chosen
 * by type. Type 0 confirms the first checked time slot. It then either reschedules the order
 * directly or opens a payment sheet whose coupon callback submits the change. Type 1 toggles the
 * previous and next arrows depending on calendarView.d(), and the other types call methods on the
 * calendar view.
 */
package app.order.actions

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingBottomFragment
import com.dormeren.app.entities.CheckableLong
import com.dormeren.app.ui.home.PaymentBottomDialog
import app.callbacks2.ItemDiffCallback
import com.dormeren.app.ui.order.BuyAgainOrChangeDialogFragment
import app.databinding.CalendarBinding
import com.google.firebase.b_2
import com.drake.brv.utils.models

class DialogClickListener(private val fragment: BuyAgainOrChangeDialogFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val b = fragment
                val availableTimeList = (b.binding as CalendarBinding).availableTimeList
                availableTimeList.models?.run {
                    // Only the first checked CheckableLong in the list is used; if no slot is
                    // checked, the click does nothing.
                    this.firstOrNull { it is CheckableLong && it.checked }?.run {

                        // The slot's value is the new schedule time passed on to the view model or
                        // the payment flow.
                        val result = (this as CheckableLong).value
                        if (b.type == 0) {
                            // 仅修改预约时间
                            b.lifecycleScope.launch {
                                b.viewModel.resetScheduleTime(b.order, result)
                                b_2.n0(b.requireActivity(), BuyAgainOrChangeDialogFragment::class.java.simpleName)
                            }
                        } else {
                            // 付费修改预约时间
                            val activity = b.requireActivity()
                            val manager = activity.supportFragmentManager
                            // The payment sheet is only shown while the activity's fragment
                            // manager is still alive.
                            if (!manager.isDestroyed) {

                                // Looking the sheet up by its tag first means repeated clicks do
                                // not stack a second payment dialog.
                                manager.findFragmentByTag(PaymentBottomDialog::class.java.simpleName)
                                        ?: run {
                                            val hint = b.getString(R.string.change_time)
                                            val order = b.order
                                            val balance = order.fee.toString()
                                            val username = order.healerInfo.username
                                            val discountAvailable: Int = order.discountAvailable
                                            // The change is marked free only when
                                            // discountAvailable is exactly 0; a value of 1 gives
                                            // false.
                                            val free = discountAvailable == 0
                                            val dialog: PaymentBottomDialog = ItemDiffCallback.newInstance(3, 32, hint, username, balance, free)
                                            // The coupon chosen in the sheet, the fragment, the
                                            // selected time and the sheet itself are passed to
                                            // SubmitOrderWithCouponCoroutine.
                                            dialog.dialogState = { coupon -> SubmitOrderWithCouponCoroutine(coupon, b, result, dialog) }
                                            dialog.showNow(manager, PaymentBottomDialog::class.java.simpleName)
                                        }
                            }
                        }
                    }
                }
            }
            1 -> {
                (fragment as BaseBindingBottomFragment<CalendarBinding>).run {
                    // If d() is true, the arrows are shown and b() is called; otherwise i() gets
                    // the current year and the arrows are hidden.
                    if (binding.calendarView.d()) {
                        binding.ivPrevious.visibility = View.VISIBLE
                        binding.ivNext.visibility = View.VISIBLE
                        binding.calendarView.b()
                    } else {
                        binding.calendarView.i(binding.calendarView.curYear)
                        binding.ivPrevious.visibility = View.GONE
                        binding.ivNext.visibility = View.GONE
                    }
                }
            }
            2 -> (fragment as BaseBindingBottomFragment<CalendarBinding>).binding.calendarView.g()
            else -> (fragment as BaseBindingBottomFragment<CalendarBinding>).binding.calendarView.f()
        }
    }
}
