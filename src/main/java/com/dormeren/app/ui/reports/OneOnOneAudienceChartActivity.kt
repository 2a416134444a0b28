/*
 * Shows the planet placements of one chart as a divided list. setupViews reads the "GUID" extra,
 * binds each Planet to item_planetary_placement and subscribes to the view model's chart stream.
 * Each onResume asks the view model to load that chart, and each posted chart that has a planet
 * list replaces the list's models.
 */
package com.dormeren.app.ui.reports

import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingActivity
import databinding.OneOnOneAudienceChartBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prediction.PredictionViewModel
import com.dormeren.app.ui.predictions.entity.Planet
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup

class OneOnOneAudienceChartActivity : BaseBindingActivity<OneOnOneAudienceChartBinding>() {
    private val viewModel by viewModel<PredictionViewModel>()
    private var guid = ""

    override fun createBinding(): OneOnOneAudienceChartBinding =
        OneOnOneAudienceChartBinding.inflate(layoutInflater)

    override fun setupViews() {
        // A missing extra becomes "", so the later loadChart call gets an empty guid, not null.
        guid = intent.getStringExtra("GUID").orEmpty()
        binding.planetaryPlacements.apply {
            divider(R.drawable.divider_1px_green2)
            setup {
                addType<Planet>(R.layout.item_planetary_placement)
            }
        }
        viewModel.chartLiveData.observe(this) { chart ->
            // The view model posts only loaded charts and shows a failed load's message itself.
            val chartArray = chart?.planets
            // A null chart or a chart without planets leaves the rows already shown in place.
            if (chartArray != null) {
                binding.planetaryPlacements.models = chartArray
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the screen loads the chart again and
        // refreshes the list.
        viewModel.loadChart(guid = guid)
    }
}
