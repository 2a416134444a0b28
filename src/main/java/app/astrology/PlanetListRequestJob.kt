/*
 * A suspending job that calls getMoonPhases, which takes no arguments.
 */
package app.astrology

class PlanetListRequestJob(
    private val holder: PredictionsServiceHolder
) : suspend () -> MoonRespArrayResponse {

    override suspend fun invoke() = holder.getApi().getMoonPhases()

}
