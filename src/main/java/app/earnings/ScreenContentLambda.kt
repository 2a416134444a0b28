/*
 * Stores a case index, two untyped arguments and two integers, and on invoke renders one
 * composable chosen by the index. It casts the arguments to the types that composable takes. Three
 * constructors accept the same five values with flags and the two arguments in different orders,
 * and all of them fill the same fields.
 */
package app.earnings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.challenge2.ChallengeViewModel
import app.syritor.HealerSelectSuspend
import app.alleria.InviteScreens
import app.chat3.chatScreen
import app.challenge.ui.MedalText
import app.ui.challenge.showChallengeScreen
import app.syritor.VoteDialog
import com.dormeren.app.ui.earnings.entity.Earning
import ui.ChatViewModel

class ScreenContentLambda {
    /**
     * Selects the branch in invoke: 0 to 7 each name a screen or dialog, and any other value shows
     * MedalText.
     */
    val caseIndex: Int
    val flags: Int
    val changedBits: Int
    /**
     * These must hold the types the chosen branch casts to. A wrong type fails with
     * ClassCastException, and a null fails as well. Casts to List<Healer> or () -> Unit check only
     * the erased List or Function0 type.
     */
    val firstArg: Any?
    val secondArg: Any?

    constructor(flags: Int, firstArg: Any?, secondArg: Any?, changedBits: Int, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.flags = flags
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.changedBits = changedBits

    }

    /**
     * This overload is told apart from the first one only by flags sitting second instead of
     * first.
     */
    constructor(firstArg: Any?, flags: Int, secondArg: Any?, changedBits: Int, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.flags = flags
        this.secondArg = secondArg
        this.changedBits = changedBits

    }

    /**
     * Here flags sits third, after both arguments. Each constructor still sets all five fields.
     */
    constructor(firstArg: Any?, secondArg: Any?, flags: Int, changedBits: Int, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.flags = flags
        this.changedBits = changedBits

    }

    /**
     * Because every field is val, a given object always takes the same branch each time
     * composition calls it.
     */
    @Composable
    fun invoke() {
        when (caseIndex) {
            // flags goes where each callee expects it. For example, with caseIndex 0 it is first
            // for EarningRow, as it is for showInviteStep. It is second for MentionDialog and
            // chatScreen, and third for VoteDialog.
            0 -> EarningRow(
                flags,
                firstArg as Earning,
                secondArg as EarningsViewModel
            )

            1 -> SectionTitle(firstArg as String, secondArg as () -> Unit)
            2 -> MentionDialog(
                firstArg as Modifier,
                flags,
                secondArg as () -> Unit
            )

            3 -> HealerList(firstArg as List<Healer>, secondArg as () -> Unit)
            4 -> VoteDialog(
                firstArg as () -> Unit,
                secondArg as HealerSelectSuspend,
                flags
            )

            5 -> InviteScreens.showInviteStep(
                flags,
                firstArg as String,
                secondArg as NavController
            )

            6 -> chatScreen(
                firstArg as String,
                flags,
                secondArg as ChatViewModel
            )

            7 -> showChallengeScreen(
                firstArg as NavHostController,
                flags,
                secondArg as ChallengeViewModel
            )

            else -> MedalText(firstArg as Modifier, secondArg as String)
        }
    }

}
