/*
 * Fetches the medal for a challenge id into caller-owned state, then clears the modal flag once
 * the load has returned.
 */
package app.challenge.ui

import androidx.compose.runtime.MutableState
import com.dormeren.app.feat.challenge.entity.ChallengeMedal
import app.challenge2.ChallengeViewModel

suspend fun medalLoadEffect(
    challengeVM: ChallengeViewModel,
    challengeId: Long,
    challengeMedal: MutableState<ChallengeMedal?>,
    shouldShowModal: MutableState<Boolean>
) {
    challengeMedal.value = challengeVM.loadChallengeModal(challengeId)
    shouldShowModal.value = false
}
