/*
 * Shows a bottom-sheet payment dialog. onViewCreated reads its arguments into fields, fills the
 * texts, shows the coupon row only when coupons are allowed, and wires the click and checkbox
 * listeners. It also watches the user's credits for the lifetime of the view. observableState
 * holds the selected coupon and is bound to the layout. dialogState and paymentListener are
 * assigned from outside. The listener is removed from RtmManager when the view is destroyed, and
 * onResume may launch an auto-dismiss coroutine once per set needsRefresh flag.
 */
package com.dormeren.app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableField
import androidx.lifecycle.lifecycleScope
import app.binding.holder.RootProvider
import app.databinding.ItemPlanBinding
import app.luckydraw2.RtmMessageHandler2
import app.coupon.filter.CouponFilterAll
import app.coupon.filter.CouponFilterFestival
import app.coupon.filter.CouponFilterGroupSession
import app.coupon.filter.CouponFilterOneOnOne
import app.coupon.filter.CouponFilterFlag
import com.dormeren.app.R
import com.dormeren.app.base.SimpleBottomDialog
import com.dormeren.app.feat.coupon.Coupon
import java.math.BigDecimal
import app.format.NumberUtils
import app.media2.TestTagModifier
import app.callbacks2.PaymentDialogClickListener
import app.callbacks2.PaymentDialogUpdater
import app.callbacks2.PaymentDialogAutoDismiss
import app.alleria.CheckedChangeListener
import kotlinx.coroutines.launch
import app.profile.ui.UserSession
import app.compose.callback.ObserverAdapter
import app.rtm.RtmManager

class PaymentBottomDialog : SimpleBottomDialog<ItemPlanBinding>() {

    var title: String? = null
    /**
     * Stays 0 when the price argument is missing or does not parse as a number.
     */
    var price = 0f
    var name: String? = null
    var allowCoupon = true

    var serviceType: CouponFilterFlag = CouponFilterAll.instance
    var needsRefresh = false
    /**
     * Holds 1 unless the arguments carry another value under kAdditionCouponType.
     */
    var additionCouponType = 1

    /**
     * Suspend callback that receives the chosen coupon, or null for none.
     */
    var dialogState: (suspend (Coupon?) -> Any?)? = null
    var paymentListener: RtmMessageHandler2? = null

    /**
     * Holds no coupon until one is set; the layout observes it through binding.observable.
     */
    val observableState = ObservableField<Coupon>()

    /**
     * Uses updater code 0; the credits observer in onViewCreated uses code 1.
     */
    val refreshCallback = PaymentDialogUpdater(this, 0)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RootProvider {
        return ItemPlanBinding.inflate(inflater, container, false)
    }

    fun updateTotal(amount: BigDecimal) {
        // compareTo ignores scale where equals does not, so 0.00 also counts as zero; -5 and 0
        // both show "0", while 12.5 goes through formatDecimal.
        val formatted = if (amount.compareTo(BigDecimal(0)) <= 0) {
            "0"
        } else {
            NumberUtils.formatDecimal(amount)
        }

        val creditsText = resources.getString(R.string.several_credits, formatted)
        binding.dateText.text = "${resources.getString(R.string.total)}: $creditsText"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering stops RtmManager from delivering messages to a dialog whose view no longer
        // exists.
        paymentListener?.let { listener ->
            RtmManager.messageListeners.remove(listener)
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared after every resume, so each time needsRefresh is set the
        // auto-dismiss launches at most once.
        if (paymentListener != null && needsRefresh) {
            lifecycleScope.launch(block = PaymentDialogAutoDismiss(0L, this))
        }
        needsRefresh = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let { bundle ->
            title = bundle.getString("k_title")
            // A missing key gives "", and "" or text like "abc" parses to null and falls back to
            // 0f, while "12.5" gives 12.5f.
            price = bundle.getString("k_price", "").toFloatOrNull() ?: 0f
            name = bundle.getString("k_name")
            // A missing key reads as false and replaces the field's true default, but only when
            // arguments exist.
            allowCoupon = bundle.getBoolean("kAllowCoupon")

            val typeCode = bundle.getInt("kServiceType", 1)
            // Codes 2, 3 and 4 pick a specific filter; 1, a missing key and any other value use
            // CouponFilterAll.
            serviceType = when (typeCode) {
                2 -> CouponFilterGroupSession.instance
                3 -> CouponFilterOneOnOne.instance
                4 -> CouponFilterFestival.instance
                else -> CouponFilterAll.instance
            }

            additionCouponType = bundle.getInt("kAdditionCouponType", 1)
        }

        binding.tagText.text = title
        val receiptText = binding.noteText
        val context = requireContext()
        val priceNumber = price
        // NumberUtils.quantityOf picks the plural form and formatDecimal supplies the shown
        // number.
        receiptText.text = context.resources.getQuantityString(
            R.plurals.credit_count,
            NumberUtils.quantityOf(priceNumber),
            NumberUtils.formatDecimal(priceNumber)
        )
        binding.totalText.text = name

        val couponRow = binding.couponLayout
        couponRow.visibility = if (allowCoupon) View.VISIBLE else View.GONE

        // Going through price.toString() keeps the float's short decimal form, so 0.1f becomes 0.1
        // rather than the float's binary expansion.
        updateTotal(BigDecimal(price.toString()))
        binding.observable = observableState

        val checkBox = binding.agreeTermsOfPayment
        val agreeTermsOfPayment = checkBox.context.getString(R.string.agree_terms_of_payment)
        val termsCancellationRules = checkBox.context.getString(R.string.terms_cancellation_rules)
        val unsubscribeUrl = "https://api.service.example/unsubscribe.html"
        TestTagModifier.linkText(
            checkBox,
            agreeTermsOfPayment,
            termsCancellationRules,
            unsubscribeUrl
        )

        binding.checkBox.setOnCheckedChangeListener(
            CheckedChangeListener(this, 2)
        )

        // Four views share one listener class, told apart by codes 0 to 3.
        binding.bonusText.setOnClickListener(PaymentDialogClickListener(this, 0))
        binding.selectButton.setOnClickListener(PaymentDialogClickListener(this, 1))
        binding.priceText.setOnClickListener(PaymentDialogClickListener(this, 2))
        binding.discountText.setOnClickListener(PaymentDialogClickListener(this, 3))

        // Observing with viewLifecycleOwner ends the observation when the view is destroyed, so
        // updates never reach a dead binding.
        UserSession.creditsLiveData.observe(
            viewLifecycleOwner,
            ObserverAdapter(PaymentDialogUpdater(this, 1))
        )
    }
}
