/*
 * Shows an Alleria result screen. It inflates its layout, gives the binding the shared
 * AlleriaViewModel, sets up two lists and a title-bar action, and watches alleriaResult for this
 * activity's lifetime. When the launching intent carries an order id, it then asks the view model
 * to verify that order.
 */
package com.dormeren.app.ui.alleria

import androidx.lifecycle.Observer
import app.callback.ActionCallback
import app.dispatch2.ClickDispatcher
import com.dormeren.app.App
import com.dormeren.app.base.SimpleActivity
import app.databinding.AlleriaBinding3
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dormeren.app.R
import app.di.LambdaDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.alleria.AlleriaCategoryListSetup
import app.mirelia.AlleriaViewModel
import com.drake.brv.utils.setup

class AlleriaInfoActivity : SimpleActivity<AlleriaBinding3>() {
    /**
     * The view model comes from the activity held in App.activityRef when one is present, so this
     * screen shares state with that activity; otherwise it is scoped to this activity.
     */
    val viewModel: AlleriaViewModel by App.activityRef?.get()?.viewModel<AlleriaViewModel>()
        ?: viewModel<AlleriaViewModel>()

    override fun createBinding(): AlleriaBinding3 {
        return DataBindingUtil.inflate<ViewDataBinding>(getLayoutInflater(), R.layout.fragment_synastry_info, null, false) as AlleriaBinding3
    }

    override fun setupViews() {
        binding.setAdapterViewModel(viewModel)
        val orderId = getIntent().getStringExtra("k_order_id")

        binding.titleView.setRightListener(ClickDispatcher(this, 7))
        val rv1 = binding.secondList
        rv1.setup(AlleriaCategoryListSetup(this))
        val rv2 = binding.resultList
        rv2.setup(LambdaDispatcher(23))
        viewModel.alleriaResult.observe(this, Observer { ActionCallback(this, 29).invoke(it) })
        // Without a "k_order_id" extra, no verification runs.
        if (orderId != null) {
            viewModel.verifyOrder(orderId)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }
}
