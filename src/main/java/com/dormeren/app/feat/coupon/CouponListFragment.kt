/*
 * Builds a Compose coupon list in a bottom dialog, filtered by the fragment arguments.
 * onCreateView reads a start price, a type code and an additional type, adds the current time,
 * then hands the filter and this fragment to CouponListContent.
 */
package com.dormeren.app.feat.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.R
import androidx.compose.ui.platform.ComposeView
import com.dormeren.app.base.SimpleComposeBottomDialogFragment
import app.coupon.filter.CouponFilter
import app.coupon.filter.CouponFilterAll
import app.coupon.filter.CouponFilterFestival
import app.coupon.filter.CouponFilterGroupSession
import app.coupon.filter.CouponFilterOneOnOne
import app.coupon.filter.CouponListContent
import androidx.compose.runtime.currentComposer
import org.koin.androidx.compose.KoinAndroidContext
import app.callbacks2.PaymentDialogUpdater

class CouponListFragment : SimpleComposeBottomDialogFragment() {
    @JvmField
    var viewModel: PaymentDialogUpdater? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Bundle.getFloat already yields 0f for a missing key, so the fallback only matters
        // without arguments.
        val startPrice: Float = arguments?.getFloat("keyStartPrice") ?: 0.0f
        // Code 1, an absent key (getInt gives 0) and any unknown code all select CouponFilterAll.
        val couponStatusCode = when (arguments?.getInt("keyCouponType")) {
            1 -> CouponFilterAll.instance
            2 -> CouponFilterGroupSession.instance
            3 -> CouponFilterOneOnOne.instance
            4 -> CouponFilterFestival.instance
            else -> CouponFilterAll.instance
        }
        // A missing key gives 0 from getInt, not 1; the ?: 1 applies only when arguments is null.
        val additionCouponType: Int = arguments?.getInt("kAdditionCouponType") ?: 1
        // current time in seconds
        val curTime = System.currentTimeMillis() / 1000
        val filter = CouponFilter(startPrice, couponStatusCode, additionCouponType, curTime)
        return ComposeView(requireContext()).apply {
            setTag(R.id.consume_window_insets_tag, false)
            setContent {
                // The composable is invoked directly with the current composer inside Koin's
                // Android context.
                KoinAndroidContext { CouponListContent(filter, this@CouponListFragment, 1).invoke(currentComposer, 0) }
            }
        }
    }
}
