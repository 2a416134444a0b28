/*
 * Assigns eventFrom and healerId onto the healer session, then calls load with extra.
 */
package app.feature.compose

import healersession.HealerSession

class HealerEventJob(
    private val healer: HealerSession,
    private val eventFrom: String,
    private val healerId: String,
    private val extra: String
) {
    suspend fun run() {
        healer.eventFrom = eventFrom
        healer.healerId = healerId
        // Both fields are set before this call, so they are already in place when load runs.
        healer.load(extra)
    }
}
