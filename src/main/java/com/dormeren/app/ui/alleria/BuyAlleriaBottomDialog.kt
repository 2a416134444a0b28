package com.dormeren.app.ui.alleria

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.callback.ActionCallback
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.base.SimpleBottomDialog
import app.databinding.PredictionFilterBinding
import androidx.databinding.DataBindingUtil
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import payment.PurchaseRequest
import app.alleria.CheckedChangeListener
import app.profile.ui.UserSession
import app.mirelia.AlleriaViewModel
import views.linkText

class BuyAlleriaBottomDialog : SimpleBottomDialog<PredictionFilterBinding>() {

    var purchaseRequest: PurchaseRequest? = null

    // Shares the view model of the main activity while it is alive
    private val viewModel: AlleriaViewModel by App.activityRef?.get()?.viewModel<AlleriaViewModel>()
        ?: viewModel<AlleriaViewModel>()
    /**
     * Payment terms start unaccepted on every open of the dialog.
     */
    private val termsAgreed = ObservableBoolean(false)
    private val pricePerUnit = ObservableInt(0)
    /**
     * A price change re-notifies views bound to totalPrice, but its value is only recomputed in
     * numberFiled.set.
     */
    private val totalPrice = ObservableInt(pricePerUnit)

    // Keeps the total price in step with the chosen count
    private val numberFiled = object : ObservableInt(1) {
        override fun set(value: Int) {
            super.set(value)
            // For example, a count of 3 at a unit price of 150 gives a total of 450.
            totalPrice.set(value * pricePerUnit.get())
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): PredictionFilterBinding = DataBindingUtil.inflate(
        inflater, R.layout.dialog_buy_alleria, container, false
    )

    /**
     * The dialog never outlives its screen; leaving it closes it.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding.agreeTermsOfPayment.linkText(..terms of payment link..): the binding has no agreeTermsOfPayment view, left out (can't compile; README)

        binding.checkBox.setOnCheckedChangeListener(CheckedChangeListener(this, 0))
        // dateView/confirmButton/badgeView/avatarView/descriptionView clicks (AlleriaDialogClickListener kinds 0-4, the Alleria buy has no endpoint) are declared nowhere, left out (can't compile; README)
        // lifecycleScope.launch(LoadPriceCoroutine(this, null)): declared nowhere, the Alleria config/price call has no endpoint, left out (can't compile; README)
        binding.setSelectedTab(pricePerUnit)
        binding.sortOrder = numberFiled
        binding.setFilterType(totalPrice)
        binding.setIsChecked(termsAgreed)

        // Tied to the view's lifecycle, so the observer goes away with the view.
        UserSession.creditsLiveData.observe(viewLifecycleOwner, Observer { ActionCallback(this, 25).invoke(it) })
    }
}
