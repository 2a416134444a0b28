package com.dormeren.app.ui.predictions.chart

import app.astrology.PredictionsServiceHolder
import app.base.BaseViewModel

/** The birth chart screen's view model (BirthChartFragment reads nothing of it yet). */
class ChartViewModel(@JvmField val predictionsServiceHolder: PredictionsServiceHolder) : BaseViewModel()
