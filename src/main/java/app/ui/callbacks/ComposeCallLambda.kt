/*
 * Re-invokes one of thirty composable functions when Compose runs a saved restart callback again.
 * Each instance holds two captured arguments, a flags integer and a branch number, and never
 * changes them after construction. The invoke method uses the branch number alone to pick the
 * target, casts both captured arguments to the types that target expects, and calls it with the
 * supplied Composer. The values given at construction must therefore match the cast types of their
 * branch, or the restart fails with a ClassCastException.
 */
package app.ui.callbacks

import actioncallbacks.ActionLambda
import app.compose.callback.MultiCallback
import app.compose.callback.UiActionLambda
import aichat.AiChatViewModel
import app.aichat.ui.AIChatUi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import app.register.flow.BirthInfoScreen
import collectivemessage.AvatarImage
import com.dormeren.app.feat.syriTor.entity.SyriTorRankingUser
import com.dormeren.app.feat.giftCard.entity.GiftCard
import com.dormeren.app.feat.luckyWheel.entity.LuckyWheelRule
import com.dormeren.app.ui.healer.entity.Healer
import com.dormeren.app.ui.healer.entity.RecommendHealer
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import com.dormeren.app.ui.healer.productService.entity.ProductType
import com.dormeren.app.ui.message.entity.IMCollectiveMessage
import com.dormeren.app.ui.notification.entity.Notification
import com.dormeren.app.ui.notification.entity.Schedule
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.profile.entity.ExpertType
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.dormeren.app.ui.reports.entity.UnLockedPrediction
import commonui.StringResources
import app.dispatch2.SubmitGiftCardCoroutine
import dismissactions.DismissAction
import eventdialogs.EventBus
import app.syritor.HealerVoteComponents
import syritor.rankingUserItem
import expertvotesection.ContentSection
import syritor.viewmodel.SyriTorViewModel
import app.elrotro.HealerExpertViewModel
import app.elrotro.HoroscopeViewModel
import app.elrotro.LiveListViewModel
import healerpricing.HealingPricingSection
import app.healer.service.HealerViewModel
import healerui.HealerComposables
import app.healer.report.HealingPriceViewModel
import app.schedule.Period
import app.ui.horoscope.HoroscopeComposables
import lifecycleevents.OnLifecycleEvent
import app.live.room.LiveRoomViewModel
import app.live.room.LiveRoomViewModel2
import app.analytics2.DrawableUtils
import app.notification.NotificationListViewModel
import app.notification.NotificationViewModel
import notificationui.NotificationItem
import notificationui.NotificationListScreen
import app.ui.homeactions.NavigateAction
import app.challenge2.MediaPlayerViewModel
import app.home.prediction.PredictionCategoryViewModel
import app.ui.util.UiHelpers
import app.profile.ProfileEditViewModel
import recommend.HealerCard
import reportsrender.ReportsItemRender
import reportsui.MentionBinder
import screens.DeleteConfirmScreen
import app.giftcard.ui.CallbackDispatcher
import app.data.repo.FriendshipViewModel
import app.data.repo.UserListViewModel
import wheelui.ImageLoader

/**
 * Restart callback shared by several composables: [callId] selects the target,
 * which is called again with the two captured arguments and the caller's flags.
 */
class ComposeCallLambda(
    private val capturedFirst: Any?,
    private val capturedSecond: Any?,
    private val changedFlags: Int,
    private val callId: Int
) : Function2<Composer, Int, Unit> {

    /** Takes the arguments in the target's order when its handler comes second. */
    constructor(
        capturedSecond: Any?,
        handler: () -> Unit,
        changedFlags: Int,
        callId: Int
    ) : this(handler, capturedSecond, changedFlags, callId)

    /**
     * Runs on every restart. The flags sent on are always the captured changedFlags with its
     * lowest bit set, passed through the Compose runtime's updateChangedFlags. For example,
     * changedFlags 6 goes out as 7 and 0 as 1, while an odd value such as 5 is left unchanged by
     * the OR.
     */
    override fun invoke(composer: Composer, change: Int) {
        // Selection is by exact integer match. Only 0 to 28 have their own branch, and every other
        // value, negative numbers included, falls through to the else branch.
        when (callId) {
            // This branch takes its arguments in stored order, so it is built with the primary
            // constructor. A zero-argument function passed first does not select the swapping
            // constructor, because that constructor wants the handler in second place.
            0 -> {
                val dialogMode = capturedFirst as () -> Unit
                val rule = capturedSecond as LuckyWheelRule
                // Each branch forwards exactly the two captured values plus the composer and
                // flags. A target that needs a different number of arguments cannot be reached
                // through this class as it stands.
                ImageLoader.LuckyWheelRuleDialog(dialogMode, rule, composer, updateChangedFlags(changedFlags or 1))
            }

            1 -> {
                // This is a nullable cast, so a null first argument reaches the screen as null.
                // The second cast is non-null and throws if that value is null.
                val screenContext = capturedFirst as NotificationListViewModel?
                val topBar = capturedSecond as NotificationViewModel
                NotificationListScreen(screenContext, topBar, composer, updateChangedFlags(changedFlags or 1))
            }

            2 -> {
                val item = capturedFirst as Notification
                val actions = capturedSecond as NotificationListViewModel
                NotificationItem(item, actions, composer, updateChangedFlags(changedFlags or 1))
            }

            3 -> {
                val screenContext = capturedFirst as LiveRoomViewModel2
                // A one-argument function type does not match the handler parameter of the
                // secondary constructor. Instances for this branch keep the order in which they
                // were built.
                val callback = capturedSecond as (Int) -> Unit
                DrawableUtils.LuckyDrawMiniProfile(
                    screenContext,
                    callback,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }

            // Kotlin picks the secondary constructor whenever the second argument is statically
            // typed as () -> Unit, because that parameter type is more specific than Any?.
            4 -> {
                // Reads capturedSecond first because the secondary constructor swaps its
                // arguments. For example, ComposeCallLambda(event, handler, flags, 4) stores
                // capturedFirst = handler and capturedSecond = event, and this branch passes them
                // on in target order as (event, handler).
                val item = capturedSecond as Lifecycle.Event
                val actions = capturedFirst as () -> Unit
                OnLifecycleEvent(item, actions, composer, updateChangedFlags(changedFlags or 1))
            }

            5 -> {
                val screenContext = capturedFirst as Modifier
                val callback = capturedSecond as MediaPlayerViewModel
                StringResources.MediaPlayerView(
                    screenContext,
                    callback,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }

            6 -> {
                val item = capturedFirst as ExpertType
                val actions = capturedSecond as HealerExpertViewModel
                HealerComposables.ExpertTypeSection(
                    item,
                    actions,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }

            7 -> {
                val screenContext = capturedFirst as SimpleUser
                val dialogMode = capturedSecond as UserListViewModel
                ImageLoader.UserRow(screenContext, dialogMode, composer, updateChangedFlags(changedFlags or 1))
            }

            8 -> {
                // Both casts are to non-null types. A null in either slot throws before the
                // pricing section is called.
                val itemModifier = capturedFirst as HealingPriceViewModel
                val actions = capturedSecond as HealerViewModel
                HealingPricingSection(
                    itemModifier,
                    actions,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }

            9 -> {
                val screenContext = capturedFirst as Period
                // The second value may be null, and it is passed on to the category content as
                // null.
                val dialogMode = capturedSecond as HoroscopeViewModel?
                HoroscopeComposables.HoroscopeCategoryContent(screenContext, dialogMode, composer, updateChangedFlags(changedFlags or 1))
            }

            10 -> {
                val screenContext = capturedFirst as Healer
                // The handler takes a Healer, so it cannot come from the swapping constructor. It
                // stays in second place exactly as stored.
                val dialogMode = capturedSecond as (Healer) -> Unit
                HealerVoteComponents.HealerCard(screenContext, dialogMode, composer, updateChangedFlags(changedFlags or 1))
            }

            11 -> {
                val screenContext = capturedFirst as Modifier
                val dialogMode = capturedSecond as SyriTorRankingUser
                rankingUserItem(screenContext, dialogMode, composer, updateChangedFlags(changedFlags or 1))
            }

            12 -> {
                val screenContext = capturedFirst as NavController
                val dialogMode = capturedSecond as SyriTorViewModel
                ContentSection.SyriTorSection(screenContext, dialogMode, composer, updateChangedFlags(changedFlags or 1))
            }

            13 -> {
                // The first value must be a ZeroArgLambda instance, while the second may be null.
                val item = capturedFirst as ZeroArgLambda
                val callback = capturedSecond as NotificationViewModel?
                EventBus.RandomJoinDialog(item, callback, composer, updateChangedFlags(changedFlags or 1))
            }

            14 -> {
                val item = capturedFirst as RecommendHealer
                val callback = capturedSecond as FriendshipViewModel
                HealerCard(item, callback, composer, updateChangedFlags(changedFlags or 1))
            }

            15 -> {
                val screenContext = capturedFirst as (String) -> Unit
                // Both casts are non-null here, so a null name throws. Branch 22, by contrast,
                // accepts a null String.
                val name = capturedSecond as String
                HealerComposables.ServiceNameDialog(screenContext, name, composer, updateChangedFlags(changedFlags or 1))
            }

            16 -> {
                // Only the first value may be null. The render object in second place must be
                // present.
                val screenContext = capturedFirst as PredictionCategoryViewModel?
                val callback = capturedSecond as ReportsItemRender
                MentionBinder.ReportsItem(
                    screenContext,
                    callback,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }

            17 -> {
                val item = capturedFirst as Order
                val callback = capturedSecond as NavigateAction
                DeleteConfirmScreen.OrderItem(item, callback, composer, updateChangedFlags(changedFlags or 1))
            }

            18 -> {
                val item = capturedFirst as UnLockedPrediction
                // The second value must be an ActionLambda instance. A plain Kotlin function of
                // another type fails this cast.
                val onActionClick = capturedSecond as ActionLambda
                UiHelpers.predictionReportItem(item, onActionClick, composer, updateChangedFlags(changedFlags or 1))
            }

            19 -> {
                val screenContext = capturedFirst as MultiCallback
                val callback = capturedSecond as AiChatViewModel
                AIChatUi.InputBar(screenContext, callback, composer, updateChangedFlags(changedFlags or 1))
            }

            20 -> {
                val item = capturedFirst as ProductServiceItem
                val callback = capturedSecond as HealerViewModel
                DeleteConfirmScreen.ProductItem(
                    item,
                    callback,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }

            21 -> {
                val item = capturedFirst as ProductType
                // Same shape as the other callback branches, but the cast is to UiActionLambda.
                // Callers must build it with that type, not a bare lambda.
                val callback = capturedSecond as UiActionLambda
                StringResources.ProductTypeChip(item, callback, composer, updateChangedFlags(changedFlags or 1))
            }

            22 -> {
                val item = capturedFirst as SubmitGiftCardCoroutine
                // This nullable String cast lets a null second value reach the dialog unchanged.
                val callback = capturedSecond as String?
                DeleteConfirmScreen.ConsumeDialog(item, callback, composer, updateChangedFlags(changedFlags or 1))
            }

            23 -> {
                val item = capturedFirst as DismissAction
                val callback = capturedSecond as GiftCard
                StringResources.GiftCardDialog(item, callback, composer, updateChangedFlags(changedFlags or 1))
            }

            24 -> {
                val item = capturedFirst as CallbackDispatcher
                val callback = capturedSecond as String
                HealerComposables.TitledDialog(item, callback, composer, updateChangedFlags(changedFlags or 1))
            }

            25 -> {
                // Both values are non-null Strings. Swapping them at construction would still pass
                // the casts, so the order given by the caller is the only thing that decides which
                // String goes first.
                val item = capturedFirst as String
                val callback = capturedSecond as String
                MentionBinder.InfoRow(item, callback, composer, updateChangedFlags(changedFlags or 1))
            }

            26 -> {
                val screenContext = capturedFirst as LiveListViewModel
                val callback = capturedSecond as LiveRoomViewModel
                DrawableUtils.DiscoverLiveSection(
                    screenContext,
                    callback,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }

            27 -> {
                val item = capturedFirst as (Boolean) -> Unit
                // The view model in second place may be null. The Boolean callback in first place
                // may not.
                val callback = capturedSecond as ProfileEditViewModel?
                BirthInfoScreen(
                    item,
                    callback,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }

            28 -> {
                // Like branch 4, this reads capturedSecond first. An instance created as
                // ComposeCallLambda(message, handler, flags, 28) holds the handler in
                // capturedFirst, and this branch passes (message, handler) on.
                val item = capturedSecond as IMCollectiveMessage
                val callback = capturedFirst as () -> Unit
                AvatarImage.CollectiveMessageItem(item, callback, composer, updateChangedFlags(changedFlags or 1))
            }

            else -> {
                // The fallback branch for any number outside 0 to 28. An unexpected branch number
                // therefore reaches the birthday dialog, and it fails only if the captured values
                // do not cast to DismissAction and Schedule.
                val item = capturedFirst as DismissAction
                val callback = capturedSecond as Schedule
                EventBus.BirthdayDialog(item, callback, composer, updateChangedFlags(changedFlags or 1))
            }
        }
    }
}
