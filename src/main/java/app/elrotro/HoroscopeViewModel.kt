/*
 * Loads horoscope and planet-list data through PredictionsServiceHolder on the IO dispatcher, and
 * shows the result's message as a toast when shouldToastError says so. Horoscopes are also kept in
 * per-period Compose state for daily, weekly and monthly, while the planet list is only returned.
 */
package app.elrotro

import androidx.compose.runtime.mutableStateOf
import app.astrology.HoroscopeRequestJob
import app.astrology.PlanetListRequestJob
import app.astrology.PredictionsServiceHolder
import app.base.BaseViewModel
import app.schedule.DailyPeriod
import app.schedule.MonthlyPeriod
import app.schedule.Period
import app.schedule.WeeklyPeriod
import app.dispatch.showInfoToast
import com.dormeren.app.ui.home.v2.horoscope.entity.HoroscopeDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HoroscopeViewModel(
    private val predicationsRepository: PredictionsServiceHolder
) : BaseViewModel() {
    /**
     * Only these three periods have state. A load for any other period still returns its data but
     * stores nothing, because the map lookup on assignment yields null.
     */
    val horoscopes = mapOf(
        Pair(DailyPeriod.DAILY, mutableStateOf<HoroscopeDetails?>(null)),
        Pair(WeeklyPeriod.WEEKLY, mutableStateOf<HoroscopeDetails?>(null)),
        Pair(MonthlyPeriod.MONTHLY, mutableStateOf<HoroscopeDetails?>(null))
    )

    suspend fun loadHoroscope(period: Period): HoroscopeDetails? {
        val res = withContext(Dispatchers.IO) {
            predicationsRepository.execute(HoroscopeRequestJob(predicationsRepository, period))
        }
        if (res.shouldToastError()) {
            res.message?.let { msg -> showInfoToast(msg) }
        }
        // A response without data keeps the last shown horoscope instead of clearing it.
        if (res.data != null) {
            horoscopes[period]?.value = res.data
        }
        return res.data
    }

    suspend fun loadHoroscopeList(): Any? {
        val res = withContext(Dispatchers.IO) {
            predicationsRepository.execute(PlanetListRequestJob(predicationsRepository))
        }
        if (res.shouldToastError()) {
            res.message?.let { msg -> showInfoToast(msg) }
        }
        return res.data
    }
}
