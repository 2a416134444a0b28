/*
 * Calls the onReady callback from run only when healer.isReady() returns true, and otherwise does
 * nothing.
 */
package app.feature.compose

import app.ui.callbacks.ZeroArgLambda
import healersession.HealerSession

class ConditionalRunJob(
    private val healer: HealerSession,
    private val onReady: ZeroArgLambda
) {
    suspend fun run() {
        if (healer.isReady()) {
            onReady()
        }
    }
}
