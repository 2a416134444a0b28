/*
 * Shows a full-screen subscription dialog built from the SubscriptionDialog composable, labelled
 * with the "kFromPage" argument. It builds BillingViewModel through ViewModelProvider with a Koin
 * factory. The owner is the main activity when one is referenced and the hosting activity
 * otherwise. After the view exists, the view model is registered with a host that implements
 * IActivity, and purchaseStatus is observed for the view's lifetime. The opt-in covers the Koin
 * internal API that getKoinScope and KoinViewModelFactory need.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.dormeren.app.ui.payment.unlockFeature

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.billing2.BillingViewModel
import app.billing.ui.SubscriptionDialog
import app.dispatch.ObserverDispatcher
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.base.IActivity
import com.dormeren.app.base.SimpleComposeBottomDialogFragment
import com.gyf.immersionbar.ImmersionBar
import androidx.compose.ui.platform.ViewCompositionStrategy
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory

class UnlockFeatureDialog : SimpleComposeBottomDialogFragment() {

    /**
     * As with any property delegate, the owner is picked at construction. The provider is built on
     * first access, and that access is not synchronized.
     */
    private val viewModel: BillingViewModel by App.mainActivity?.get()?.let { mainActivity ->
        lazy(LazyThreadSafetyMode.NONE) {
            ViewModelProvider(
                mainActivity,
                KoinViewModelFactory(BillingViewModel::class, mainActivity.getKoinScope())
            )[BillingViewModel::class.java]
        }
    } ?: lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            requireActivity(),
            KoinViewModelFactory(BillingViewModel::class, getKoinScope())
        )[BillingViewModel::class.java]
    }

    override val dialogHeight: Int?
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun themeStyle(): Int {
        return R.style.FullScreenDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // An absent argument gives an empty page name.
        val fromPage = arguments?.getString("kFromPage", "") ?: ""
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SubscriptionDialog(
                    fromPageName = fromPage,
                    onDismissRequest = {
                        dismiss()
                    },
                    walletVM = viewModel
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColorInt(Color.TRANSPARENT, 1.0f)
            .init()
        (requireActivity() as? IActivity)?.observeViewModel(viewModel)
        // The observer is tied to viewLifecycleOwner, so it is removed when the dialog's view is
        // destroyed.
        viewModel.purchaseStatus.observe(viewLifecycleOwner, ObserverDispatcher(this, 10))
    }

}
