/*
 * Implements one Compose content function whose UI is picked by an integer kind fixed at
 * construction. invoke casts the stored target to the type that kind expects and emits the
 * matching UI through the given Composer. Most kinds pass a view model, fragment, activity or data
 * object taken from the target to a shared composable. Kinds 1 and 12 build a layout node by hand:
 * they create or reuse it, then set the measure policy, composition locals, key hash and modifier,
 * emit children, and close the node. Kinds 0 and 28 expect a TargetContentLambda and read that
 * holder's own target, and several kinds wrap the target in action objects that carry their own
 * numeric kind.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.ui.callbacks

import account.AccountViewModel
import actions.ActivityAction
import actions.ItemContentLambda
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.Navigator
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import audiodownload.DownloadDialogState
import birthactions.BirthInfoAction
import birthinfo.BirthInfoComposables
import blocked.BlockedListViewModel
import blockedui.BlockedListComposables
import clicks.ClickAction
import com.dormeren.app.R
import com.dormeren.app.feat.addressManager.AddressManagerActivity
import com.dormeren.app.feat.aiChat.entity.AIChatItem
import com.dormeren.app.feat.course.entity.CourseChapterRequest
import com.dormeren.app.feat.course.entity.CreateCourseRequest
import com.dormeren.app.feat.giftCard.entity.GiftCard
import com.dormeren.app.feat.luckyWheel.entity.LuckyWheelResult
import com.dormeren.app.feat.register.CompleteBirthInfoDialog
import com.dormeren.app.feat.register.CompleteUserInfoFragment
import com.dormeren.app.feat.reportIssues.IssuesDetailsActivity
import com.dormeren.app.feat.user.BlockedListActivity
import com.dormeren.app.ui.healerAudio.HealerAudioListActivity
import com.dormeren.app.ui.healerAudio.HealerAudioPlayerActivity
import com.dormeren.app.ui.home.v2.healing.HealingFragment
import com.dormeren.app.ui.home.v2.home.HomeFragment
import com.dormeren.app.ui.live.AutoScrollLiveCoverFragment
import com.dormeren.app.ui.live.SummaryOfEndedLiveActivity
import com.dormeren.app.ui.live.SummaryOfEndedLiveFragment
import com.dormeren.app.ui.live.TopShowsActivity
import com.dormeren.app.ui.live.chat.LiveChatFragment
import com.dormeren.app.ui.live.entity.BroadCastEnd
import com.dormeren.app.ui.live.luckyDraw.LuckyDrawFragment
import com.dormeren.app.ui.message.ConversationListFragment
import com.dormeren.app.ui.notification.entity.Notification
import com.dormeren.app.ui.notification.entity.ScheduleNotification
import com.dormeren.app.ui.order.entity.ObsInfo
import com.dormeren.app.ui.payment.unlockFeature.Gift30daysVipDialog
import com.dormeren.app.ui.reports.entity.ReportOrderDetails
import dialogactions.ComposeAction
import dialogs.GiftCardDialogState
import dialogs.NavGraphLambda
import format.Texts
import forms.FormComposables
import healingtabs.HealingTabs
import healingtabs.TabSelectAction
import healingui.HealingContent
import homeui.HomeContent
import issues.IssueComposables
import lists.ListComposables
import live.LiveComposables
import loading.LoadingIndicators
import media.MediaComposables
import richtext.RichTextComposables
import screens.ScreenComposables
import shared.SharedComposables
import summary.SummaryComposables
import support.ComposeSupport
import tabentries.HealingTab
import textinput.TextContentState
import theme.AppColors
import app.text.span.AppFonts
import theme.AppShapes

/**
 * Compose content lambda, selected by [kind]. Each kind writes one
 * piece of UI, reading its data from [target].
 */
class ComposeContentLambda(
    private val kind: Int,
    private val target: Any,
) : (Composer, Int) -> Unit {

    /**
     * Called by the runtime with the current Composer. Because kind never changes for an instance,
     * every composition of one instance takes the same branch, and a target of the wrong type for
     * its kind throws ClassCastException at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group.
        if ((changed and 11) == 2 && composer.skipping) {
            // skipToGroupEnd moves the composer past everything recorded for this group, so the UI
            // emitted last time is kept as it was.
            composer.skipToGroupEnd()
            return
        }
        // Any kind outside 0 to 28 falls into the else branch, which expects an
        // IssuesDetailsActivity as target.
        when (kind) {
            0 -> {
                // The holder is passed into two TargetActionLambda callbacks, told apart by kinds
                // 0 and 1. The LuckyWheelResult itself comes from the holder's own target field.
                val holder = target as TargetContentLambda
                ComposeSupport.luckyWheelResult(
                    TargetActionLambda(holder, 0),
                    TargetActionLambda(holder, 1),
                    holder.target as LuckyWheelResult,
                    composer,
                    0,
                )
            }
            1 -> {
                // Box layout node holding the notification image.
                val modifier = Modifier.padding(end = 12.dp).size(44.dp)
                // A Box policy that aligns the child to the top start. With false, minimum
                // constraints are not propagated to the child.
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                // The key hash and the current composition locals are captured before the node is
                // opened, so they describe this position in the tree.
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                // materialize resolves composed modifiers against this composer before the
                // modifier is attached to the node.
                val materialized = composer.materialize(modifier)
                val factory = ComposeUiNode.Constructor
                // startReusableNode opens the node group. On first composition inserting is true
                // and a new ComposeUiNode is created; on recomposition the existing node is
                // reused.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // Updater.set only runs the setter when inserting or when the value differs from
                // the stored one, so an unchanged policy or locals map is not reapplied.
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash follows the same rule by hand: it is written on insert, or when it
                // differs from the remembered hash.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // The image fills the 44 dp box, is clipped to the banner shape and cropped to
                // fit, and becomes the only child of this node.
                val jumpImg = (target as Notification).jumpImg
                val contentScale = ContentScale.Crop
                MediaComposables.remoteImage(
                    Modifier.fillMaxSize().clip(AppShapes.banner), jumpImg, 0L, null,
                    contentScale, null, null, null, null, null, composer, 24582, 1004,
                )
                // endNode closes the node opened by startReusableNode. Every started node must be
                // ended before the branch finishes, or the composer's group stack is left
                // unbalanced.
                composer.endNode()
            }
            2 -> {
                val fragment = target as LuckyDrawFragment
                // Both view models come from the fragment and are passed through unchanged.
                LiveComposables.luckyDraw(fragment.luckyDrawViewModel, fragment.liveViewModel, composer, 72)
            }
            3 -> {
                // Only the list type is checked by this cast; its element type is not.
                ListComposables.itemList(target as ArrayList<*>, composer, 8)
            }
            4 -> {
                MediaComposables.obsInfo(target as ObsInfo, composer, 0)
            }
            5 -> {
                // Kinds 5 and 6 render a course description with the same rich-text settings. They
                // differ only in text colour: the theme's primary text colour here, plain black in
                // kind 6.
                RichTextComposables.richText(
                    (target as CourseChapterRequest).description, null, null, null, 0L, null, false,
                    AppColors.textPrimary, 16.sp, null, null, AppFonts.regular, 0L, null, null, 0L, 0,
                    false, 0, null, null, false, null, null, null, composer, 113246208, 48, 0, 33551998,
                )
            }
            6 -> {
                val description = (target as CreateCourseRequest).description
                val fontSize = 16.sp
                RichTextComposables.richText(
                    description, null, null, null, 0L, null, false, Color.Black, fontSize, null, null,
                    AppFonts.regular, 0L, null, null, 0L, 0, false, 0, null, null, false, null, null, null,
                    composer, 113246208, 48, 0, 33551998,
                )
            }
            7 -> {
                // The fragment is provided as lifecycle owner, so lifecycle-aware code inside the
                // screen follows the fragment. Providing null for the overscroll configuration
                // turns off the overscroll effect in this subtree.
                CompositionLocalProvider(
                    arrayOf(
                        LocalLifecycleOwner provides (target as HealingFragment),
                        LocalOverscrollConfiguration provides null,
                    ),
                    HealingContent.screen,
                    composer,
                    56,
                )
            }
            8 -> {
                // The activity's view model is cast to BlockedListViewModel before it is passed
                // on.
                BlockedListComposables.blockedList(
                    (target as BlockedListActivity).blockedListViewModel as BlockedListViewModel,
                    composer,
                    8,
                )
            }
            9 -> {
                // ActivityAction wraps the activity with kind 20, giving the form a callback bound
                // to that activity.
                FormComposables.addressManager(ActivityAction(target as AddressManagerActivity, 20), composer, 0)
            }
            10 -> {
                CompositionLocalProvider(
                    LocalLifecycleOwner provides (target as HomeFragment),
                    HomeContent.screen,
                    composer,
                    56,
                )
            }
            11 -> {
                // One tab per healing category; the tab at the selected index is highlighted.
                val tabs: Iterable<HealingTab> = HealingTabs.tabs
                tabs.mapIndexed { index, tab ->
                    val selectedIndex = target as ParcelableSnapshotMutableIntState
                    val selected = index == selectedIndex.intValue
                    // A replace group with a fixed key wraps the remembered click handler, so the
                    // remembered slot for each iteration stays in its own group.
                    composer.startReplaceGroup(-1032349052)
                    val indexChanged = composer.changed(index)
                    var onClick = composer.rememberedValue()
                    // The handler is rebuilt only on first composition or when the index at this
                    // slot changes. Otherwise the same TabSelectAction, built from the index and
                    // the shared state, is reused, so Tab receives a stable onClick.
                    if (indexChanged || onClick === Composer.Empty) {
                        onClick = TabSelectAction(index, selectedIndex, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    val onTabClick = onClick as () -> Unit
                    composer.endReplaceGroup()
                    // Each tab is 40 dp high and clipped to a circle. Its content is remembered
                    // under a fixed key and renders the HealingTab through ItemContentLambda with
                    // kind 8.
                    Tab(
                        selected, onTabClick, Modifier.height(40.dp).clip(CircleShape), false, 0L, 0L, null,
                        rememberComposableLambda(2102809948, true, ItemContentLambda(tab, 8), composer),
                        composer, 12582912,
                    )
                }
            }
            // Kind 12 expects a DownloadDialogState. The panel is clickable with no indication and
            // no interaction source, so taps reach ClickAction(16) without a ripple.
            12 -> {
                // Column layout node showing the download progress.
                val modifier = Modifier.fillMaxWidth()
                    .clip(AppShapes.panel)
                    .background(AppColors.panelBackground, RectangleShape)
                    .clickable(interactionSource = null, indication = null, enabled = true, onClick = ClickAction(16))
                val horizontalAlignment = Alignment.CenterHorizontally
                // The column centres its children both vertically and horizontally.
                val measurePolicy = columnMeasurePolicy(Arrangement.Center, horizontalAlignment, composer, 54)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // The progress indicator is drawn above the text whatever the current progress
                // value is.
                LoadingIndicators.progress(0, 0, 0L, composer, 0, 7)
                val progress = (target as DownloadDialogState).progress
                // Progress above zero shows a percentage; zero or less shows the processing
                // message. For example, 0.427 becomes 42.7, truncates to 42, and is passed with
                // "%" to Texts.join, whose result fills the string's format argument.
                if (progress.floatValue > 0f) {
                    // Each branch has its own replace group key, so switching between percentage
                    // and processing replaces the slots instead of mixing them.
                    composer.startReplaceGroup(-765228577)
                    val text = stringResource(
                        R.string.download_progress,
                        arrayOf(Texts.join((progress.floatValue * 100).toInt(), "%")),
                        composer,
                    )
                    val fontFamily = AppFonts.regular
                    val fontSize = 14.sp
                    val color = AppColors.textPrimary
                    Text(
                        text, Modifier.fillMaxWidth().padding(horizontal = 10.dp), color, fontSize, null, null,
                        fontFamily, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, null, composer,
                        1576368, 0, 130480,
                    )
                    composer.endReplaceGroup()
                } else {
                    // Same text style as the percentage branch; only the string resource differs.
                    composer.startReplaceGroup(-764604640)
                    val text = stringResource(R.string.download_processing, composer)
                    val fontFamily = AppFonts.regular
                    val fontSize = 14.sp
                    val color = AppColors.textPrimary
                    Text(
                        text, Modifier.fillMaxWidth().padding(horizontal = 10.dp), color, fontSize, null, null,
                        fontFamily, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, null, composer,
                        1576368, 0, 130480,
                    )
                    composer.endReplaceGroup()
                }
                // A 24 dp spacer sits below the text at the bottom of the column, still inside the
                // node.
                Spacer(Modifier.height(24.dp), composer, 0)
                composer.endNode()
            }
            13 -> {
                // ComposeAction with kind 0 gives the screen a callback bound to the dialog. The
                // dialog's account view model is cast to AccountViewModel.
                val dialog = target as Gift30daysVipDialog
                ScreenComposables.gift30DaysVip(
                    ComposeAction(dialog, 0),
                    dialog.vipGift,
                    dialog.vipViewModel,
                    dialog.accountViewModel as AccountViewModel,
                    composer,
                    4608,
                )
            }
            14 -> {
                // Unlike the other rich-text kinds, this one passes AppColors.highlight as the
                // fifth argument instead of 0L, along with black text.
                val reportContent = (target as ReportOrderDetails).reportContent
                val fontSize = 16.sp
                val color = Color.Black
                val fontFamily = AppFonts.regular
                RichTextComposables.richText(
                    reportContent, null, null, null, AppColors.highlight, null, false, color, fontSize, null,
                    null, fontFamily, 0L, null, null, 0L, 0, false, 0, null, null, false, null, null, null,
                    composer, 113270784, 48, 0, 33551982,
                )
            }
            15 -> {
                val text = (target as TextContentState).text
                // An empty string shows a spinner in place of the text. The value is cast to
                // String, so a non-String value throws here.
                if ((text.value as String).length == 0) {
                    composer.startReplaceGroup(-1005401498)
                    // The spinner takes the theme's primary text colour, which matches the text
                    // shown once content arrives.
                    LoadingIndicators.progress(28, 2, AppColors.textPrimary, composer, 438, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1005231339)
                    val value = text.value as String
                    val color = AppColors.textPrimary
                    val fontFamily = AppFonts.regular
                    RichTextComposables.richText(
                        value, null, null, null, 0L, null, false, color, 16.sp, null, null, fontFamily, 0L,
                        null, null, 0L, 0, false, 0, null, null, false, null, null, null, composer, 113246208,
                        48, 0, 33551998,
                    )
                    composer.endReplaceGroup()
                }
            }
            16 -> {
                // The chat item's content is shown with the same rich-text settings as the course
                // description in kind 5.
                val content = (target as AIChatItem).content
                val color = AppColors.textPrimary
                val fontFamily = AppFonts.regular
                RichTextComposables.richText(
                    content, null, null, null, 0L, null, false, color, 16.sp, null, null, fontFamily, 0L, null,
                    null, 0L, 0, false, 0, null, null, false, null, null, null, composer, 113246208, 48, 0,
                    33551998,
                )
            }
            17 -> {
                // The gift card is read from the dialog state and cast to GiftCard. ComposeAction
                // kind 13 binds the callback to the state.
                val dialogState = target as GiftCardDialogState
                SharedComposables.giftCard(
                    ComposeAction(dialogState, 13),
                    dialogState.giftCard as GiftCard,
                    composer,
                    0,
                )
            }
            18 -> {
                MediaComposables.liveCovers((target as AutoScrollLiveCoverFragment).liveViewModel, composer, 8)
            }
            19 -> {
                // If the channel id extra is missing, an empty string is passed instead of null.
                val channelId = (target as SummaryOfEndedLiveActivity).intent.getStringExtra("keyChannelId")
                LiveComposables.endedLiveSummary(channelId ?: "", composer, 0)
            }
            20 -> {
                val fragment = target as SummaryOfEndedLiveFragment
                // The collected state's value is read during composition, so a new broadcast-end
                // value recomposes this branch. Nothing is emitted while it is null.
                val value = ComposeSupport.collectState(fragment.liveViewModel.broadcastEnd, composer)
                    .value as BroadCastEnd?
                if (value != null) {
                    // ComposeAction kind 17 binds the summary's callback to the fragment.
                    SummaryComposables.broadcastEndSummary(ComposeAction(fragment, 17), value, false, composer, 384, 0)
                }
            }
            21 -> {
                val activity = target as TopShowsActivity
                // Both view models come from the activity.
                ScreenComposables.topShows(activity.topShowsViewModel, activity.liveViewModel, composer, 72)
            }
            22 -> {
                // The activity's healerAudioViewModel is passed through unchanged.
                com.bumptech.glide.d_2.f((target as HealerAudioListActivity).healerAudioViewModel, composer, 8)
            }
            23 -> {
                com.bumptech.glide.e_2.c((target as HealerAudioPlayerActivity).healerAudioViewModel, composer, 8)
            }
            24 -> {
                // The fragment's conversationListViewModel is passed through unchanged.
                com.bumptech.glide.f_2.a((target as ConversationListFragment).conversationListViewModel, composer, 8)
            }
            25 -> {
                FormComposables.liveChat((target as LiveChatFragment).chatViewModel, composer, 8)
            }
            26 -> {
                // BirthInfoAction kind 2 binds the callback to the dialog, and the second argument
                // is left null.
                BirthInfoComposables.completeBirthInfo(
                    BirthInfoAction(target as CompleteBirthInfoDialog, 2),
                    null,
                    composer,
                    0,
                )
            }
            27 -> {
                // The nav controller is remembered, so it survives recomposition. The empty
                // navigator array adds no navigators beyond the defaults.
                val navController = rememberNavController(arrayOf<Navigator<*>>(), composer)
                // The graph starts at "register/completeInfo". Its destinations come from
                // NavGraphLambda kind 9, built with the controller and the fragment.
                NavHost(
                    navController, "register/completeInfo", null, null, null, null, null, null, null,
                    NavGraphLambda(navController, target as CompleteUserInfoFragment, 9), composer, 56, 508,
                )
            }
            28 -> {
                // As in kind 0, the target is a holder. ComposeAction kind 26 is bound to the
                // holder itself, while the schedule comes from the holder's ScheduleNotification.
                val holder = target as TargetContentLambda
                ListComposables.scheduleNotice(
                    ComposeAction(holder, 26),
                    (holder.target as ScheduleNotification).schedule,
                    composer,
                    0,
                )
            }
            else -> {
                // If the issues id extra is missing, an empty string is passed instead of null.
                val issuesId = (target as IssuesDetailsActivity).intent.getStringExtra("kIssuesId")
                IssueComposables.issueDetails(issuesId ?: "", null, composer, 0)
            }
        }
    }
}
