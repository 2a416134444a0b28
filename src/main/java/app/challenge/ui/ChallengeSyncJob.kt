/*
 * Reloads challenge types through the view model, passing false as its flag.
 */
package app.challenge.ui

import app.challenge2.ChallengeViewModel

class ChallengeSyncJob(
    private val challengeViewModel: ChallengeViewModel,
) {
    suspend fun run() {
        challengeViewModel.loadChallengeTypes(false)
    }
}
