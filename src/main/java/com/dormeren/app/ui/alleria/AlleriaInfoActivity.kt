package com.dormeren.app.ui.alleria

import androidx.lifecycle.Observer
import app.callback.ActionCallback
import app.dispatch2.ClickDispatcher
import com.dormeren.app.App
import com.dormeren.app.base.SimpleActivity
import databinding.FragmentSynastryInfoBinding
import app.di.LambdaDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.alleria.AlleriaInfoBinder
import app.mirelia.AlleriaViewModel
import com.drake.brv.utils.setup

class AlleriaInfoActivity : SimpleActivity<FragmentSynastryInfoBinding>() {
    /**
     * If App.activityRef holds an activity when this activity is built, its view model is shared;
     * otherwise this activity gets its own.
     */
    private val viewModel: AlleriaViewModel by App.activityRef?.get()?.viewModel<AlleriaViewModel>()
        ?: viewModel<AlleriaViewModel>()

    override fun createBinding(): FragmentSynastryInfoBinding {
        return FragmentSynastryInfoBinding.inflate(getLayoutInflater())
    }

    override fun setupViews() {
        binding.setAdapterViewModel(viewModel)
        // The order id is optional. When it is absent, the info is only shown and no verification
        // runs.
        val orderId = getIntent().getStringExtra("k_order_id")

        binding.titleView.setRightListener(ClickDispatcher(this, 7))
        val rv1 = binding.types
        rv1.setup(AlleriaInfoBinder(this, 0))
        val rv2 = binding.descriptions
        rv2.setup(LambdaDispatcher(23))
        viewModel.alleriaInfo.observe(this, Observer(ActionCallback(this, 29)))
        if (orderId != null) {
            viewModel.verifyOrder(orderId)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }
}
