/*
 * Ends a challenge in one of two ways, depending on the view model's state: a congratulation
 * message, or leaving the current screen.
 */
package app.challenge.ui

import android.content.Context
import androidx.navigation.NavHostController
import com.dormeren.app.R
import app.format.MessageUtils
import app.challenge2.ChallengeViewModel

class ChallengeCompletionCheck(
    private val challengeViewModel: ChallengeViewModel,
    private val context: Context,
    private val navController: NavHostController,
) {
    suspend fun run() {
        // Only one branch runs. When every challenge is done the screen stays and a message shows;
        // otherwise the top destination is popped.
        if (challengeViewModel.areAllChallengesFinished()) {
            MessageUtils.show(
                context.getString(R.string.you_have_completed_all_challenges),
            )
        } else {
            navController.popBackStack()
        }
    }
}
