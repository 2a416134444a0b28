/*
 * Loads a natal chart and planet readings, each through the execute of predictionsServiceHolder.
 * loadChart posts a chart only when one arrives, after fetchChart has shown any error. The two
 * reading calls share reading, which picks the text, and differ only in where the text goes:
 * requestPrediction returns the house reading to its caller, and searchPredictions puts the sign
 * reading into summary.
 */
package app.prediction

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.astrology.AlleriaServiceHolder
import app.astrology.PlanetDetailRequestJob
import app.astrology.PlanetInfoRequestJob
import app.astrology.PredictionsServiceHolder
import app.base.BaseViewModel
import app.network.ApiClient
import app.network.ApiRequests
import app.network.api.UserApiRepository
import app.prediction.unlock.PredictionUnlockRepository
import com.dormeren.app.ui.predictions.entity.Chart
import com.dormeren.app.ui.predictions.entity.HouseReport
import com.helper.base.network.HttpResult
import kotlinx.coroutines.launch

/**
 * A natal chart ([chartLiveData]) and the reading of one of its planets ([summary]).
 */
class PredictionViewModel(
    @JvmField val predictionsServiceHolder: PredictionsServiceHolder,
    @JvmField val alleriaServiceHolder: AlleriaServiceHolder,
    @JvmField val predictionUnlockRepository: PredictionUnlockRepository,
    @JvmField val userApiRepository: UserApiRepository,
) : BaseViewModel() {
    @JvmField
    val chartLiveData = MutableLiveData<Chart>()
    @JvmField
    val summary = MutableLiveData<String>()
    /**
     * Built on the first chart request and reused afterwards.
     */
    private val chartApi by lazy { ApiClient.createService(ChartApi::class.java) }

    private suspend fun fetchChart(guid: String?, partnerId: String?): Chart? {
        // Missing ids are sent as empty strings, so the body always holds both keys: loadChart()
        // sends query_id "" and partner_id "".
        val body = ApiRequests.toJsonRequestBody(mapOf("query_id" to guid.orEmpty(), "partner_id" to partnerId.orEmpty()))
        val result = predictionsServiceHolder.execute { chartApi.getChart(body) }
        if (!result.resultOk()) showError(result.message)
        // After a failure the message is already shown; the caller gets whatever data the result
        // carries, and null when there is none.
        return result.data
    }

    /** Loads the chart of the user [guid] (the signed-in user when null) or of the partner [partnerId]. */
    fun loadChart(guid: String? = null, partnerId: String? = null) {
        viewModelScope.launch { fetchChart(guid, partnerId)?.let { chartLiveData.value = it } }
    }

    /** The reading of [planet]'s house in the chart of the user, or of the partner [partnerId] (astro/get-house-report). */
    suspend fun requestPrediction(planet: String, partnerId: String?): String? =
        reading(PlanetDetailRequestJob(predictionsServiceHolder, partnerId.orEmpty(), planet))

    private suspend fun reading(job: suspend () -> HttpResult<HouseReport>): String? {
        val result = predictionsServiceHolder.execute(job)
        if (!result.resultOk()) showError(result.message)
        val report = result.data
        // An empty or missing content falls back to the intro: content "" with intro "a" gives
        // "a", and when both are missing the result is null.
        return report?.content?.takeIf { it.isNotEmpty() } ?: report?.intro
    }

    /** The reading of [planet]'s sign in the user's chart (astro/get-sign-report), into [summary]. */
    fun searchPredictions(planet: String) {
        // The empty partner id selects the user's own chart; a null reading leaves summary as it
        // was.
        viewModelScope.launch { reading(PlanetInfoRequestJob(predictionsServiceHolder, "", planet))?.let { summary.value = it } }
    }
}
