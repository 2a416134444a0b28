package com.dormeren.app.ui.predictions.chart

/**
 * The birth chart page's view model is the natal chart's: while the main activity is alive, BirthChartFragment shares
 * its PredictionViewModel (as ChartCuspsDetailDialogFragment does), whose chartLiveData the natal chart loaded.
 */
typealias ChartViewModel = app.prediction.PredictionViewModel
