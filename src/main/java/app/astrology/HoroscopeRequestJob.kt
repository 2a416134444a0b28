/*
 * A suspending job that asks getHoroscopesV2 for one Period, sending that period's code as the
 * request type.
 */
package app.astrology

import app.schedule.Period
import com.dormeren.app.ui.home.v2.horoscope.entity.HoroscopeRequest

class HoroscopeRequestJob(
    private val holder: PredictionsServiceHolder,
    private val requestData: Period
) : suspend () -> HoroscopeResponse {

    /**
     * A new HoroscopeRequest is built on every invoke, so repeated runs repeat the call.
     */
    override suspend fun invoke() = holder.getApi().getHoroscopesV2(
        HoroscopeRequest(
            type = requestData.code
        )
    )

}
