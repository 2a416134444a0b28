/*
 * Shows a cancel-subscription screen whose button is bound to the billing view model, and asks
 * that view model to refresh the VIP product for "cancel" once the view exists. The view model
 * comes from the live main activity when one is referenced, so both share one instance; otherwise
 * it is scoped to the hosting activity.
 */
package com.dormeren.app.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.billing2.BillingViewModel
import com.dormeren.app.App
import com.dormeren.app.base.BaseBindingFragment
import com.dormeren.app.ui.home.MainActivity
import app.databinding.TitleButtonBinding
import views.setupFinish

class PaymentUnSubscribeFragment : BaseBindingFragment<TitleButtonBinding>() {
    // Uses the main activity's view model while it is alive, otherwise resolves it from the host activity.
    private val viewModel: BillingViewModel by run {
        val activity = App.mainActivityRef?.get() as MainActivity?
        if (activity != null) {
            // Which owner is used is decided once, when the fragment is constructed; only the
            // lookup waits for first access.
            lazy(LazyThreadSafetyMode.NONE) { activity.getViewModel<BillingViewModel>() }
        } else {
            val ownerProducer: () -> ViewModelStoreOwner = { requireActivity() }
            // requireActivity stays inside the producer because the fragment is not attached yet
            // when this property is initialised.
            lazy(LazyThreadSafetyMode.NONE) { getViewModel<BillingViewModel>(ownerProducer = ownerProducer) }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TitleButtonBinding {
        return TitleButtonBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.simpleTitle.setupFinish()
        // Layout expressions read the view model through this variable; the click below only
        // finishes the activity.
        binding.buttonModel = viewModel
        binding.actionButton.setOnClickListener {
            requireActivity().finish()
        }
        // Runs on every view creation, so a recreated view triggers another refresh.
        viewModel.refreshVipProduct("cancel")
    }
}
