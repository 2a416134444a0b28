/*
 * Runs once per period shown: fetches details only when none are cached, puts the first fetched
 * prediction into the shared prediction state, and then ends loading.
 */
package app.ui.horoscope

import androidx.compose.runtime.MutableState
import app.schedule.Period
import app.elrotro.HoroscopeViewModel
import com.dormeren.app.ui.home.v2.horoscope.entity.HoroscopeDetails
import com.dormeren.app.ui.home.v2.horoscope.entity.HoroscopePrediction

class HoroscopeLoader(
    private val detailsState: MutableState<HoroscopeDetails?>?,
    private val viewModel: HoroscopeViewModel,
    private val category: Period,
    private val predictionState: MutableState<HoroscopePrediction?>,
    private val loadingState: MutableState<Boolean>
) {

    suspend fun load() {
        if (detailsState?.value == null) {
            // A null result or a null or empty predictionList leaves predictionState as it was.
            viewModel.loadHoroscope(category)?.apply {
                predictionList?.let {
                    val prediction = it.firstOrNull()

                    if (prediction != null)
                        predictionState.value = prediction
                }
            }
        }

        // Reached on both the cached and the fetched path, so the loading view always ends unless
        // loadHoroscope throws.
        loadingState.value = false
    }
}
