package com.dormeren.app.ui.predictions.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableInt
import androidx.lifecycle.Observer
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.lifecycle.lifecycleScope
import app.binding.holder.RootProvider
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import app.databinding.TabbedListBinding
import kotlinx.coroutines.launch
import app.prediction.PredictionViewModel
import com.drake.brv.utils.setup
import app.compose.callback.TabSelectionListener
import app.chart.ui.NatalChartSetup
import app.chart.ui.ChartClickListener
import app.chart.ui.NatalChartBinder
import app.compose.callback.ObserverAdapter
import app.chart.ui.checkUnlock

/**
 * Fragment para exibição do mapa astral natal do usuário.
 */
class NatalChartFragment : BaseBindingFragment<TabbedListBinding>() {

    /**
     * ViewModel para gerenciar dados do mapa astral.
     * Usa o da MainActivity quando ela ainda existe; senão, um próprio do Fragment.
     */
    private val viewModel by run {
        // The owner is chosen once, when the fragment is built. If MainActivity is still alive
        // then, its shared ViewModel is used; otherwise the ViewModel is scoped to this fragment.
        val activity = App.mainActivityRef?.get()
        if (activity != null) {
            // NONE means the lazy has no synchronisation, so the property must only be read from
            // one thread.
            lazy(LazyThreadSafetyMode.NONE) { activity.getViewModel<PredictionViewModel>() }
        } else {
            val ownerProducer = { this }
            lazy(LazyThreadSafetyMode.NONE) { getViewModel<PredictionViewModel>(ownerProducer = ownerProducer) }
        }
    }

    /**
     * Cores para destaque visual.
     */
    val colors = arrayOf(R.color.c_pink, R.color.c_orange, R.color.c_purple_medium)

    /**
     * ID recebido nos argumentos do Fragment.
     */
    private var interpretationId: String? = null

    /**
     * Posição ligada ao layout via data binding.
     */
    val progress = ObservableInt(0)

    override fun onFirstResume() {
        binding.planetReports.setup(NatalChartSetup(this, 0))
        binding.CuspsReports.setup(NatalChartSetup(this, 1))
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(this, 6))
        // Tapping the empty icon retries the load with the same id.
        binding.emptyIcon.setOnClickListener {
            viewModel.loadChart(interpretationId)
        }

        binding.contentLayout.setOnClickListener {
            ChartInformationDialogFragment().show(childFragmentManager, "ChartInformationDialogFragment")
        }
        // A tap on the chart opens the whole chart (ChartActivity) once it is unlocked.
        binding.coverImage.setOnClickListener(ChartClickListener(this, 1))
        // Each chart loaded draws its image and makes the rising sign's header open its reading.
        viewModel.chartLiveData.observe(viewLifecycleOwner, ObserverAdapter(NatalChartBinder(this, 0)))
        // The observer is tied to the view lifecycle, so updates stop once the view is destroyed.
        // Every emission refreshes both lists.
        viewModel.chartLiveData.observe(viewLifecycleOwner, Observer {
            loadChartData {
                binding.planetReports.adapter?.notifyDataSetChanged()
                binding.CuspsReports.adapter?.notifyDataSetChanged()
            }
        })
        binding.position = progress
        binding.viewModel = viewModel

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RootProvider =
        TabbedListBinding.inflate(inflater, container, false)


    /**
     * Executa o callback numa corrotina ligada ao ciclo de vida da view.
     *
     * @param onComplete Callback executado na corrotina
     */
    fun loadChartData(onComplete: () -> Unit) {
        // The launch is cancelled if the view is destroyed before the callback runs.
        viewLifecycleOwner.lifecycleScope.launch {
            checkUnlock(onComplete)
        }
    }


    override fun onResume() {
        super.onResume()
        // The chart reloads on every resume, not only the first, so coming back to the screen
        // refreshes it.
        viewModel.loadChart(interpretationId)
    }

    /**
     * Extrai argumentos passados para o Fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before onResume, so the id is already set when the first load starts.
        interpretationId = arguments?.getString("k_id")
    }

}
