/*
 * Shows the natal chart hint layout as a bottom dialog; NatalChartFragment opens it when its
 * content area is tapped.
 */
package com.dormeren.app.ui.predictions.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.holder.RootProvider
import com.dormeren.app.base.SimpleBottomDialog
import app.databinding.NatalChartHintBinding

class ChartInformationDialogFragment : SimpleBottomDialog<NatalChartHintBinding>()  {

    /**
     * Passes false so the inflated view is not attached to the container here.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RootProvider = NatalChartHintBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    }

}
