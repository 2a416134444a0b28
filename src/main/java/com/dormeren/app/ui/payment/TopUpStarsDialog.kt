package com.dormeren.app.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.billing2.BillingViewModel
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.base.SimpleBottomDialog
import com.dormeren.app.ui.home.MainActivity
import app.databinding.SelectionListBinding
import com.drake.brv.utils.setup
import views.linkText
import app.billing2.inAppProducts
import app.billing2.refreshVipInApps
import app.dispatch2.InvokeDispatcher

/**
 * Bottom sheet for buying star top-ups, showing in-app products from the billing view model.
 */
class TopUpStarsDialog : SimpleBottomDialog<SelectionListBinding>() {

    // Uses the main activity's view model while it is alive, otherwise resolves it from the host activity.
    val viewModel: BillingViewModel by run {
        val activity = App.mainActivityRef?.get() as MainActivity?
        if (activity != null) {
            lazy(LazyThreadSafetyMode.NONE) { activity.getViewModel<BillingViewModel>() }
        } else {
            val ownerProducer: () -> ViewModelStoreOwner = { requireActivity() }
            lazy(LazyThreadSafetyMode.NONE) { getViewModel<BillingViewModel>(ownerProducer = ownerProducer) }
        }
    }

    /**
     * Bound as the checked state of the layout; starts false.
     */
    val loading = ObservableBoolean(false)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SelectionListBinding {
        return SelectionListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list reads its items from the view model and asks it for more when needed.
        binding.itemList.setup(InvokeDispatcher(this, 0))
        val textView = binding.emptyText
        textView.linkText(textView.context.getString(R.string.agree_terms_of_payment),textView.context.getString(R.string.terms_and_conditions),"https://api.storefront.example/terms-use.html")
        // Selection state is prepared before binding so the first frame shows it.
        // updateSelection (declared nowhere) left out (can't compile; README)
        binding.selection = viewModel
        binding.checked = loading
        // Only fetches when nothing is cached, so reopening the dialog avoids a second request.
        if (viewModel.inAppProducts.value.isNullOrEmpty()) {
            viewModel.refreshVipInApps()
        }
        // the purchase confirmation on labelText (showPurchaseConfirmDialog, getSelection: declared nowhere) left out (can't compile; README)
    }

}
