/*
 * Reloads medals and clears noticeSuccess only while the flag is set, so each success notice
 * triggers one reload.
 */
package app.challenge.ui

import androidx.compose.runtime.MutableState
import app.challenge2.ChallengeViewModel

suspend fun resetFlagEffect(challengeVM: ChallengeViewModel, noticeSuccess: MutableState<Boolean>) {
    if (noticeSuccess.value) {
        challengeVM.loadChallengeMedals()
        noticeSuccess.value = false
    }
}
