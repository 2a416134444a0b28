/*
 * Adapts a stored composable call to Compose's (Composer, Int) lambda shape. Each instance holds
 * one captured argument, a case number and a changed mask. On invoke it casts the argument to the
 * type the chosen case needs and calls that composable with the current composer. The case number
 * is fixed at construction, so one class serves many call sites, each taking one branch of the
 * single when. The file-level Suppress lets this code call runtime members not normally visible
 * from here, such as updateChangedFlags.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import blocking.BlockedListScreen
import app.compose.callback.DispatchLambda
import app.compose.callback.MultiCallback
import com.dormeren.app.feat.addressManager.entity.EditAddressRequest
import com.dormeren.app.feat.course.entity.CreateCourseRequest
import com.dormeren.app.feat.reportIssues.entity.IssuesReplay
import com.dormeren.app.ui.live.luckyDraw.entity.LuckyDrawWinner
import com.dormeren.app.ui.order.entity.ObsInfo
import com.dormeren.app.ui.profile.entity.ExpertType
import com.dormeren.app.ui.alleria.entity.AlleriaOrderDetails
import com.dormeren.app.ui.alleria.entity.AlleriaReportContent
import common.AppUtils
import composition.ContentLambda
import content.ContentSection
import app.conversation.ConversationListViewModel
import dialogs.MentionBinder
import app.data.repo.FriendshipViewModel
import app.giftcard2.GiftCardViewModel
import healerquery.HealerQueryHolder
import app.compose.util.TarotScreensKt
import app.compose.IssueScreens
import app.compose.ReplySubmitAction
import app.live.session.LiveSessionViewModel
import app.challenge2.MediaPlayerViewModel
import app.challenge.ui.MedalComposablesKt
import app.chat.message.CollectiveMessage
import app.onboarding.OnboardingKt
import app.order.OrderListLoader
import app.order.OrderListViewModel
import pages.ChatSelectionScreen
import panels.SessionComposablesKt
import player.PlayerScreensKt
import app.home.prediction.PredictionCategoryViewModel as PredictionViewModel
import app.prediction.TarotViewModel
import app.lazy.scroll.PagerStateHolder
import screens.ScreenComposablesKt
import share.ShareHandler
import social.SocialComposablesKt
import alleria.AlleriaScreensKt
import users.RecommendViewModel
import app.data.repo.UserListViewModel
import widgets.AvatarImage

/**
 * changedBits is the mask passed on to the target composable, and caseIndex selects the branch in
 * invoke. captured is the only argument a branch passes besides the composer and the mask, and its
 * runtime type must match what that branch casts it to.
 */
class ActionDispatchLambda(
    val changedBits: Int,
    val caseIndex: Int,
    val captured: Any?
) : Function2<Any?, Any?, Any> {

    /**
     * p1 must be the Composer and p2 an Int; other types raise ClassCastException before any
     * composable runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        // The incoming Int is only type-checked and then ignored. The mask sent onward is built
        // from changedBits alone, so the caller's own flags never reach the target.
        p2 as Int
        // The lowest bit is set before updateChangedFlags, so the target always receives a mask
        // with that bit on, whatever changedBits held; for example, changedBits 6 becomes 7 before
        // the update.
        val changed = updateChangedFlags(changedBits or 1)

        // Cases 0 to 28 each have their own target, and any other value, negative or above 28,
        // drops into the final branch. A null captured value, or one of the wrong type, makes the
        // cast throw, so the case number and the capture must be chosen together.
        when (caseIndex) {
            0 -> {
                val shareHandler = captured as ShareHandler
                AppUtils.ShareSheet(shareHandler, composer, changed)
            }
            1 -> {
                // Only the ArrayList class is checked here. Element types are erased, so a list
                // holding the wrong items passes this cast.
                val winnerList = captured as ArrayList<*>
                ScreenComposablesKt.WinnerList(winnerList, composer, changed)
            }
            2 -> {
                val winner = captured as LuckyDrawWinner
                ScreenComposablesKt.WinnerItem(winner, composer, changed)
            }
            3 -> {
                val viewModel = captured as FriendshipViewModel
                SocialComposablesKt.FriendPanel(viewModel, composer, changed)
            }
            4 -> {
                val viewModel = captured as PredictionViewModel
                ContentSection.PredictionPanel(viewModel, composer, changed)
            }
            5 -> {
                // The same erasure applies: any Function1 passes, whatever its parameter and
                // result types.
                val onDismissRequest = captured as Function1<*, *>
                ContentSection.DismissDialog(onDismissRequest, composer, changed)
            }
            6 -> {
                val obsInfo = captured as ObsInfo
                AvatarImage.ObsInfoSection(obsInfo, composer, changed)
            }
            7 -> {
                val request = captured as CreateCourseRequest
                ChatSelectionScreen.CoursePreview(request, composer, changed)
            }
            8 -> {
                val sessionVM = captured as LiveSessionViewModel
                SessionComposablesKt.LiveSession(sessionVM, composer, changed)
            }
            9 -> {
                val blockedListVM = captured as UserListViewModel
                BlockedListScreen.BlockedList(blockedListVM, composer, changed)
            }
            10 -> {
                val onAddressClickListener = captured as DispatchLambda
                AppUtils.AddressList(onAddressClickListener, composer, changed)
            }
            11 -> {
                val onDismissRequest = captured as MultiCallback
                MentionBinder.MentionDialog(onDismissRequest, composer, changed)
            }
            12 -> {
                val expert = captured as ExpertType
                OnboardingKt.ExpertBadge(expert, composer, changed)
            }
            13 -> {
                val viewModel = captured as RecommendViewModel
                OnboardingKt.RecommendHealerList(viewModel, composer, changed)
            }
            14 -> {
                val vm = captured as OrderListViewModel
                ChatSelectionScreen.OrderList(vm, composer, changed)
            }
            15 -> {
                val activeTab = captured as OrderListLoader
                SessionComposablesKt.OrderTabs(activeTab, composer, changed)
            }
            16 -> {
                val list = captured as HealerQueryHolder
                SessionComposablesKt.HealerQuery(list, composer, changed)
            }
            17 -> {
                val viewModel = captured as GiftCardViewModel
                SessionComposablesKt.GiftCards(viewModel, composer, changed)
            }
            18 -> {
                // Any List implementation is accepted here, unlike case 1, which requires an
                // ArrayList.
                val images = captured as List<*>
                AvatarImage.ImageGallery(images, composer, changed)
            }
            19 -> {
                val imVM = captured as ConversationListViewModel
                com.bumptech.glide.f_2.a(imVM, composer, changed)
            }
            20 -> {
                val address = captured as EditAddressRequest
                ContentSection.AddressDetails(address, composer, changed)
            }
            21 -> {
                val navController = captured as NavController
                PagerStateHolder.AppNavigation(navController, composer, changed)
            }
            22 -> {
                val order = captured as AlleriaOrderDetails
                AlleriaScreensKt.OrderDetails(order, composer, changed)
            }
            23 -> {
                val content = captured as AlleriaReportContent
                AlleriaScreensKt.ReportContent(content, composer, changed)
            }
            24 -> {
                val message = captured as CollectiveMessage
                ContentSection.MessageBubble(message, composer, changed)
            }
            25 -> {
                val replay = captured as IssuesReplay
                IssueScreens.ReplayItem(replay, composer, changed)
            }
            26 -> {
                val addReplayRequest = captured as ReplySubmitAction
                IssueScreens.ReplayInput(addReplayRequest, composer, changed)
            }
            27 -> {
                val playerVM = captured as MediaPlayerViewModel
                PlayerScreensKt.PlayerControls(playerVM, composer, changed)
            }
            28 -> {
                val content = captured as ContentLambda
                MedalComposablesKt.MedalContent(content, composer, changed)
            }
            else -> {
                // Reached for caseIndex 29 and for every value outside 0 to 28. A wrong case
                // number therefore shows up as a cast failure to TarotViewModel rather than as a
                // missing branch.
                val vm = captured as TarotViewModel
                TarotScreensKt.TarotPanel(vm, composer, changed)
            }
        }
        // Unit satisfies the Any return type of Function2; callers get nothing else back.
        return Unit
    }
}
