package com.dormeren.app.ui.predictions.chart

import app.astrology.PredictionsServiceHolder
import app.base.BaseViewModel
import app.network.ApiClient
import app.network.ApiRequests
import app.prediction.ChartApi
import com.dormeren.app.ui.predictions.entity.HouseReport

/** The birth chart screens' view model: the reading of one house or planet of the signed-in user's chart. */
class ChartViewModel(@JvmField val predictionsServiceHolder: PredictionsServiceHolder) : BaseViewModel() {
    private val chartApi by lazy { ApiClient.createService(ChartApi::class.java) }

    /** [report]'s reading: its own text, else the one the chart gives the same house or planet. */
    suspend fun getHouseReportDetail(report: HouseReport): String? {
        report.content?.takeIf { it.isNotEmpty() }?.let { return it }
        val result = predictionsServiceHolder.execute { chartApi.getChart(ApiRequests.toJsonRequestBody(emptyMap<String, Any>())) }
        val chart = result.data ?: return null.also { showError(result.message) }
        val same = (chart.planetReports + chart.houseCusps + listOfNotNull(chart.risingSign))
            .firstOrNull { it.title == report.title && it.planetName == report.planetName }
        return same?.content?.takeIf { it.isNotEmpty() } ?: same?.intro ?: report.intro
    }
}
