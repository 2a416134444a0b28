/*
 * Draws one of several composables, picked by an integer code, and passes it two untyped arguments
 * that each branch casts to the types its target expects. The code and the argument types must
 * agree when the object is built, because a mismatch shows up only when the composable runs, as a
 * ClassCastException. Codes 0 through 7 pick specific screens or items, and any other value falls
 * through to the live broadcast item.
 */
package app.compose

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.dormeren.app.feat.challenge.entity.ChallengeDayItem
import com.dormeren.app.feat.challenge.entity.ChallengeMedal
import com.dormeren.app.feat.challenge.entity.ChallengeType
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.ui.predictions.entity.TarotQuestion
import androidx.compose.runtime.Composable
import app.challenge.day.ChallengeDayComposables
import app.challenge.share.ChallengeShareComposables
import app.challenge.ui.ChallengeComposables
import app.challenge2.ChallengeViewModel
import app.challenge2.MediaPlayerViewModel
import app.report.IssueReplyViewModel
import app.compose.util.TarotQuestionCard
import app.media2.LiveComposables
import app.ui.compose2.MedalComposables

/**
 * Both arguments are held as Any and are cast in order. For example, action 4 needs first to be a
 * ChallengeType and second a ClickListener.
 */
class ChallengeAction(private val action: Int, private val first: Any, private val second: Any) {
    @Composable
    operator fun invoke(){
        // The branch is chosen again on every recomposition, and the object keeps no state, so a
        // given action keeps drawing the same target.
        when(action){
            0 -> IssueScreens.IssueChatScreen(first as String, second as IssueReplyViewModel)
            1 -> ChallengeDayComposables.challengeCard(first as ChallengeDayItem, second as MediaPlayerViewModel)
            2 -> ChallengeShareComposables.shareActions(first as NextChallengeRequest, second as ShareRequest)
            3 -> ChallengeComposables.challengeScreen(first as NavHostController, second as ChallengeViewModel)
            4 -> ChallengeComposables.challengeTypeItem(type = first as ChallengeType, onClick = second as ClickListener)
            5 -> MedalComposables.medalsScreen(controller = first as NavController, viewMode = second as ChallengeViewModel)
            6 -> MedalComposables.medalItem(medal = first as ChallengeMedal, onClick = second as ClickListener)
            7 -> TarotQuestionCard(question = first as TarotQuestion, onContinue = second as ChallengeInput)
            else -> LiveComposables.liveItem(post = first as SimpleBroadcast, onClick = second as (SimpleBroadcast) -> Unit)
        }
    }
}
