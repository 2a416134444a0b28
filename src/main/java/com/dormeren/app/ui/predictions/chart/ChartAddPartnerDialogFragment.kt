/*
 * Full-height bottom dialog that binds a HouseReport from the "report" argument and asks a
 * PredictionViewModel to search predictions for its planet name. The view model comes from the
 * activity held in App.activityRef if it is alive, otherwise the host activity. The binding gets
 * the view model so its layout can read its state, and observeViewModel is then called with it.
 */
package com.dormeren.app.ui.predictions.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dormeren.app.App
import com.dormeren.app.base.SimpleBottomDialog
import com.dormeren.app.ui.predictions.entity.HouseReport
import com.jeremyliao.liveeventbus.LiveEventBus
import app.databinding.HouseReportItemBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prediction.PredictionViewModel
import app.dispatch2.ClickDispatcher

/**
 * Bottom dialog showing a house report together with its predictions.
 */
class ChartAddPartnerDialogFragment : SimpleBottomDialog<HouseReportItemBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): HouseReportItemBinding {
        return HouseReportItemBinding.inflate(inflater, container, false)
    }

    /**
     * Chosen once at construction; later changes to activityRef do not switch owners.
     */
    private val viewModel: PredictionViewModel by when (val activity = App.activityRef?.get()) {
        null ->
            viewModel<PredictionViewModel>(ownerProducer = { requireActivity() })
        else ->
            activity.viewModel<PredictionViewModel>()
    }

    override fun getDialogHeight(): Int? {
        // MATCH_PARENT makes the sheet fill the screen height.
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a report the binding keeps no report and no search starts; a null planetName
        // searches with "".
        arguments?.getParcelable<HouseReport>("report")?.let {
            binding.report = it
            viewModel.searchPredictions(it.planetName ?: "")
        }
        binding.button.setOnClickListener(ClickDispatcher(this, 15))
        binding.viewModel = viewModel
        LiveEventBus.get("k_subscription", String::class.java).observe(viewLifecycleOwner) {

        }
        observeViewModel(viewModel)
    }

}
