/*
 * Full-height bottom dialog for one house cusp report, read from the "report" argument. It sets
 * the title from the report, then, in the fragment's lifecycleScope, shows the loading layout and
 * runs HouseReportCoroutine for that report. The PredictionViewModel is only held as a Lazy, owned
 * by the activity in App.activityRef or else the host activity.
 */
package com.dormeren.app.ui.predictions.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.dormeren.app.App
import com.dormeren.app.base.SimpleBottomDialog
import com.dormeren.app.ui.predictions.entity.HouseReport
import com.jeremyliao.liveeventbus.LiveEventBus
import app.databinding.BottomSheetBinding
import app.dispatch2.ClickDispatcher
import app.chart.ui.HouseReportCoroutine
import app.prediction.PredictionViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom dialog showing the details of a house cusp report.
 */
class ChartCuspsDetailDialogFragment : SimpleBottomDialog<BottomSheetBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): BottomSheetBinding {
        return BottomSheetBinding.inflate(inflater, container, false)
    }

    /**
     * Holds the Lazy itself instead of delegating, so the view model is resolved only when its
     * value is read.
     */
    val viewModelLazy = when (val activity = App.activityRef?.get()) {
        null ->
            viewModel<PredictionViewModel>(ownerProducer = { requireActivity() })
        else ->
            activity.viewModel<PredictionViewModel>()
    }

    override fun getDialogHeight(): Int? {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a report the title stays unset and no loading starts.
        arguments?.getParcelable<HouseReport>("report")?.let {
            binding.detailTitle.text = it.title
            // lifecycleScope belongs to the fragment, so the work is cancelled when the fragment
            // is destroyed, not merely its view.
            lifecycleScope.launch {
                binding.loadingLayout.isVisible = true
                HouseReportCoroutine(this@ChartCuspsDetailDialogFragment, it)()
            }
        }
        binding.btnGoToAlleria.setOnClickListener(ClickDispatcher(this, 16))
        LiveEventBus.get("k_subscription", String::class.java).observe(viewLifecycleOwner) {

        }
    }

}
