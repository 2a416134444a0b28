/*
 * Shows a divided list of planetary placements fed by chartLiveData of a shared ChartViewModel.
 * The view model source is fixed when the fragment is constructed: the activity held in
 * App.activityRef if it is still alive, otherwise the host activity. After setup the list is
 * padded for the system bottom inset and fully rebound once, 400 ms later.
 */
package com.dormeren.app.ui.predictions.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.postDelayed
import androidx.core.view.updatePadding
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import app.databinding.RecyclerListBinding
import app.alleria.AlleriaDispatchLambda
import app.compose.callback.ObserverAdapter
import app.di.LambdaDispatcher
import util.ScreenUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class BirthChartFragment : BaseBindingFragment<RecyclerListBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): RecyclerListBinding {
        return RecyclerListBinding.inflate(inflater, container, false)
    }

    // Shares the host activity's view model when the main activity is still alive
    private val viewModel: ChartViewModel by when (val activity = App.activityRef?.get()) {
        null ->
            viewModel<ChartViewModel>(ownerProducer = { requireActivity() })
        else ->
            activity.viewModel<ChartViewModel>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.planetaryPlacements.divider(R.drawable.divider_1px_green2)
        binding.planetaryPlacements.setup(LambdaDispatcher(26))
        // Each chart the shared view model holds lists its planets (AlleriaDispatchLambda 10).
        viewModel.chartLiveData.observe(viewLifecycleOwner, ObserverAdapter(AlleriaDispatchLambda(this, 10)))
        binding.planetaryPlacements.apply {
            // paddingBottom comes from a freshly inflated layout, so the inset is added once per
            // view and does not pile up.
            updatePadding(bottom = paddingBottom + ScreenUtils.bottomInset(context))
        }
        // One full rebind after 400 ms, whether or not chart data has arrived by then.
        binding.planetaryPlacements.postDelayed(400) {
            binding.planetaryPlacements.adapter?.notifyDataSetChanged()
        }
    }
}
