/*
 * Loads one period's horoscope, the signed-in user's through getHoroscopesV2 or a partner's
 * through PartnerAstroRequestJob, together with the moon phase. It publishes the result three
 * ways: the whole Fortune, its list of areas, and the first area as the one being read.
 * loadPredictions records its arguments so onRetry can repeat the same request, while openDetail
 * only changes which area is shown. A failed or empty horoscope shows the server message and
 * leaves all three live data unchanged.
 */
package app.prediction

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.astrology.AlleriaServiceHolder
import app.astrology.PartnerAstroRequestJob
import app.astrology.PredictionsServiceHolder
import app.astrology.TarotApiRepository
import app.base.BaseViewModel
import app.network.api.UserApiRepository
import app.prediction.unlock.PredictionUnlockRepository
import app.profile.remote.ProfileRepository
import app.reminder.repeat.RepeatType
import com.dormeren.app.ui.home.v2.horoscope.entity.HoroscopeDetails
import com.dormeren.app.ui.home.v2.horoscope.entity.HoroscopeRequest
import com.dormeren.app.ui.predictions.entity.Fortune
import com.dormeren.app.ui.predictions.entity.FortunePrediction
import com.helper.base.network.HttpResult
import kotlinx.coroutines.launch

/**
 * A horoscope of one period (daily, tomorrow, weekly, monthly): its areas ([selectedTypeLiveData]),
 * the area being read ([messageLiveData]) and the moon phase ([predictionsLiveData]'s lua).
 */
class FortuneViewModel(
    @JvmField val predictionsServiceHolder: PredictionsServiceHolder,
    @JvmField val alleriaServiceHolder: AlleriaServiceHolder,
    @JvmField val tarotApiRepository: TarotApiRepository,
    @JvmField val predictionUnlockRepository: PredictionUnlockRepository,
    @JvmField val userApiRepository: UserApiRepository,
    @JvmField val profileRepository: ProfileRepository,
) : BaseViewModel() {
    @JvmField
    val predictionsLiveData = MutableLiveData<Fortune>()
    @JvmField
    val selectedTypeLiveData = MutableLiveData<List<FortunePrediction>>()
    @JvmField
    val messageLiveData = MutableLiveData<FortunePrediction>()
    private var lastType: RepeatType? = null
    private var lastPartnerId: String? = null

    /** Loads the horoscope of [type]'s period: the partner [partnerId]'s, or the signed-in user's when null. */
    fun loadPredictions(type: RepeatType, partnerId: String?) {
        // Recorded before the coroutine starts, so a later onRetry repeats this request even when
        // it fails.
        lastType = type
        lastPartnerId = partnerId
        viewModelScope.launch {
            showLoading(true)
            // One service serves the user's horoscope and the moon phase. The partner branch
            // rewraps its list as a HoroscopeDetails with an empty sun sign, keeping code and
            // message, so both branches give one result type and a null list stays null data.
            val api = predictionsServiceHolder.getApi()
            // A chosen partner's readings (astro/get-horoscope) come without the sun sign the user's carry.
            val result = if (partnerId == null) predictionsServiceHolder.execute { api.getHoroscopesV2(HoroscopeRequest(type.value)) }
            else predictionsServiceHolder.execute(PartnerAstroRequestJob(predictionsServiceHolder, type.value, partnerId))
                .let { HttpResult(it.code, it.data?.let { list -> HoroscopeDetails("", list) }, it.message) }
            // Runs after the horoscope request, in the same coroutine, and only its data is read,
            // so a failed moon request leaves lua and luaTitle null while the horoscope is still
            // shown.
            val moon = predictionsServiceHolder.execute { api.getMoonPhases() }
            showLoading(false)
            val details = result.data
            if (!result.resultOk() || details == null) return@launch showError(result.message)
            // A null prediction list counts as no areas; each element and report pair becomes one
            // FortunePrediction, in server order.
            val areas = details.predictionList.orEmpty().map { FortunePrediction(it.element, it.report) }
            predictionsLiveData.value = Fortune(sunSign = details.sunSign, predictionList = areas, lua = moon.data?.report, luaTitle = moon.data?.title)
            selectedTypeLiveData.value = areas
            // An empty list posts null here, so no area is selected.
            messageLiveData.value = areas.firstOrNull()
        }
    }

    fun onRetry() {
        lastType?.let { loadPredictions(it, lastPartnerId) }
    }

    /** Shows the reading of the area [prediction]. */
    fun openDetail(prediction: FortunePrediction) {
        messageLiveData.value = prediction
    }
}
