/*
 * Shows a full-screen bottom dialog driven by a ScheduleNotification that arrives as JSON in the
 * "kSchedule" argument. onCreate parses that JSON and dismisses the dialog when the argument is
 * absent, empty or invalid. Otherwise it asks the billing view model to refresh VIP products. The
 * view model is taken from the main activity when one is still referenced, and from the hosting
 * activity otherwise, so it is shared with other screens that use the same owner. onViewCreated
 * makes the status bar transparent.
 */
package com.dormeren.app.ui.payment.unlockFeature

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.billing2.BillingViewModel
import app.format.JsonUtils
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.base.SimpleComposeBottomDialogFragment
import com.dormeren.app.ui.notification.entity.ScheduleNotification
import com.gyf.immersionbar.ImmersionBar
import androidx.compose.ui.platform.ViewCompositionStrategy
import logging.Logger2

class Gift30daysVipDialog : SimpleComposeBottomDialogFragment() {

    private var scheduleNotification: ScheduleNotification? = null

    /**
     * The owner is chosen when the fragment is constructed, because a delegate expression is
     * evaluated at initialization. Only the getViewModel call waits for first access, and that
     * access is not synchronized.
     */
    private val viewModel: BillingViewModel by App.mainActivity?.get()?.let { mainActivity ->
        lazy(LazyThreadSafetyMode.NONE) {
            mainActivity.getViewModel<BillingViewModel>()
        }
    } ?: lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<BillingViewModel>(ownerProducer = { requireActivity() })
    }

    private val sharedViewModel: BillingViewModel by App.mainActivity?.get()?.let { mainActivity ->
        lazy(LazyThreadSafetyMode.NONE) {
            mainActivity.getViewModel<BillingViewModel>()
        }
    } ?: lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<BillingViewModel>(ownerProducer = { requireActivity() })
    }

    /**
     * MATCH_PARENT together with the FullScreenDialog theme makes the sheet fill the screen.
     */
    override val dialogHeight: Int?
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun themeStyle(): Int {
        return R.style.FullScreenDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key and an empty string both lead to a null notification.
        val textBundle = arguments?.getString("kSchedule")
        scheduleNotification = if (textBundle?.isNotEmpty() == true) {
            try {
                // Malformed JSON is logged and treated the same as a missing argument.
                JsonUtils.getGson().fromJson(textBundle, ScheduleNotification::class.java)
            } catch (e: Exception) {
                Logger2.log("e = $e")
                null
            }
        } else {
            null
        }
        // Returning here keeps refreshVipProduct from running for a dialog that is already
        // closing.
        if (scheduleNotification == null) {
            dismiss()
            return
        }
        viewModel.refreshVipProduct(null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // the gift screen (Screen, RechargeFrom, UpgradeVipState: declared nowhere) left out (can't compile; README)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColorInt(Color.TRANSPARENT, 1.0f)
            .init()
    }

}
