/*
 * Bundles many unrelated UI callbacks into one single-argument function type. The kind picks a
 * branch, and the four captured slots plus the incoming value are cast to whatever that branch
 * needs. Callers must put the right objects in the right slots for the kind, because a mismatch
 * fails only at call time, as a cast exception. Most branches start work on a captured coroutine
 * scope and then clear a MutableState that holds a pending item. Kind 12 instead fills a lazy
 * list. Every branch returns Unit except kind 11, which returns a PlayerDisposeResult.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.callbacks

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.challenge.ui.DayItemUpdateCoroutine
import app.challenge2.ChallengeViewModel
import app.challenge2.MediaPlayerViewModel
import app.chat3.DeleteMessageCoroutine
import app.checkin.CheckInViewModel
import app.checkin.PlaceholderItemContent
import app.checkin.coinHeader
import app.checkin.inviteSection
import app.checkin.taskItem
import app.coupon.filter.ComposeBlockLambda
import app.giftcard.ui.CallbackDispatcher
import androidx.compose.foundation.lazy.LazyListScope
import app.effects.PlayerDisposeResult
import app.feature.compose.HealerRefreshJob
import healersession.HealerSession
import app.healer.report.HealingPriceViewModel
import app.healer.service.HealerViewModel
import app.healer.HealerQuery
import app.home.prediction.PredictionCategoryViewModel
import style.unlockItemSuspend
import app.navigation.NavigationActions
import app.ui.dialog.MenuItem
import app.valrozo.ProductUpdateAction
import com.dormeren.app.feat.challenge.entity.ChallengeDayItem
import com.dormeren.app.feat.course.entity.CourseChapterRequest
import com.dormeren.app.ui.healer.entity.ServiceConfig
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import com.dormeren.app.ui.home.predictionCategory.entity.PredictionCategoryItem
import com.opensource.svgaplayer.SVGAParser
import io.openim.android.sdk.models.Message
import java.io.InputStream
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.ChatViewModel

/**
 * Single-argument callback whose behaviour is selected by [kind]; the four
 * captured values are interpreted differently for each kind.
 */
class MultiActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : (Any?) -> Any? {

    /**
     * Kind 11: the slots hold, in order, the scope, the player view model, the challenge view
     * model and the current challenge state, which is not the parameter order.
     */
    constructor(
        currentChallenge: MutableState<*>,
        playerVM: MediaPlayerViewModel,
        scope: kotlinx.coroutines.CoroutineScope,
        challengeVM: ChallengeViewModel,
    ) : this(11, scope, playerVM, challengeVM, currentChallenge)

    /**
     * Kind 13 has no branch of its own and reaches else: annotated text, collapse flag state,
     * expanded state, then layout result state.
     */
    constructor(
        layoutResult: MutableState<*>,
        annotatedText: androidx.compose.ui.text.AnnotatedString,
        collapseEnabled: MutableState<*>,
        expanded: MutableState<*>,
    ) : this(13, annotatedText, collapseEnabled, expanded, layoutResult)

    /**
     * Kind 12: the slots hold the scope, the check-in view model, the context and the coin state.
     */
    constructor(
        checkInVM: CheckInViewModel,
        myCoins: MutableState<*>,
        context: Context,
        scope: kotlinx.coroutines.CoroutineScope,
    ) : this(12, scope, checkInVM, context, myCoins)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Any kind without its own branch, 13 included, reaches the else branch, which treats the
        // value as a tap Offset.
        when (kind) {
            // Kind 0: a null string skips the description update, but the upload work state is
            // cleared in both cases.
            0 -> {
                val str = value as String?
                val uiScope = first as kotlinx.coroutines.CoroutineScope
                val chapters = second as SnapshotStateList<*>
                val chapter = third as CourseChapterRequest
                val uploadVideoWork = fourth as MutableState<Any?>
                if (str != null) {
                    uiScope.launch(block = UpdateChapterDescription(chapters, chapter, str, null))
                }
                uploadVideoWork.value = null
                return Unit
            }
            // kind 1 (address list items: app/ui/compose/ComposeSlotLambda kind 1, a decompiled Compose body) left out (can't compile; README)
            2 -> {
                // Kind 2: on confirm, the service is removed from the enabled configs for the
                // query. If the query has no entry, the ?. makes the removal a no-op. The
                // pending-delete state is reset whether or not the user confirmed.
                val confirmed = value as Boolean
                val viewModel = first as HealingPriceViewModel
                val service = second as ServiceConfig
                val query = third as HealerQuery
                val bottomSheetServiceToDelete = fourth as MutableState<Any?>
                if (confirmed) {
                    viewModel.enabledConfigs[query]?.remove(service)
                }
                bottomSheetServiceToDelete.value = null
                return Unit
            }
            // Kind 3 passes the stream, the cache key from second, the completion callback from
            // third, false, and the URL path from fourth to parser.b.
            3 -> {
                val inputStream = value as InputStream
                val parser = first as SVGAParser
                val cacheKey = second as String
                val urlPath = fourth as String
                parser.b(inputStream, cacheKey, third as SVGAParser.ParseCompletion?, false, urlPath)
                return Unit
            }
            // Kind 4 passes the download exception, the completion callback from third and the URL
            // path from fourth to SVGAParser.f.
            4 -> {
                val exception = value as Exception
                val url = first as URL
                val urlPath = fourth as String
                val message = "================ svga file: $url download fail ================"
                SVGAParser.f(exception, third as SVGAParser.ParseCompletion?, urlPath)
                return Unit
            }
            // Kind 5 runs unlockItemSuspend in a new coroutine on the captured scope and passes
            // that same scope in as its last argument.
            5 -> {
                val newCategory = value as PredictionCategoryItem
                val uiScope = first as kotlinx.coroutines.CoroutineScope
                val checkProfile = third as (NavigationActions) -> Unit
                val context = fourth as Context
                uiScope.launch {
                    unlockItemSuspend(
                        newCategory,
                        second as PredictionCategoryViewModel,
                        checkProfile,
                        context,
                        uiScope,
                    )
                }
                return Unit
            }
            // Kind 6 follows the same pattern as kind 2, but on confirm it launches
            // ProductUpdateAction with the view model and the service. The pending state is
            // cleared right away, before that coroutine has run.
            6 -> {
                val confirmed = value as Boolean
                val coroutineScope = first as CoroutineScope
                val healerVm = second as HealerViewModel
                val service = third as ProductServiceItem
                val bottomSheetServiceToDelete = fourth as MutableState<Any?>
                if (confirmed) {
                    coroutineScope.launch(block = ProductUpdateAction(healerVm, service))
                }
                bottomSheetServiceToDelete.value = null
                return Unit
            }
            // kind 7 (zoomimage TransformCompat interpolation for the animated transform, library internal) left out (can't compile; README)
            8 -> {
                // Kind 8: the incoming Int is a quantity. It goes with the session, the sheet
                // state and a Boolean state into HealerRefreshJob, which runs as the coroutine
                // body.
                val quantity = value as Int
                val coroutineScope = first as CoroutineScope
                coroutineScope.launch(
                    block = HealerRefreshJob(
                        second as HealerSession,
                        quantity,
                        third as androidx.compose.material3.SheetState,
                        fourth as MutableState<Boolean>,
                    ),
                )
                return Unit
            }
            // Kind 9 builds DeleteMessageCoroutine inside a launched coroutine, using the chosen
            // menu item, the callback from second, the chat view model and the message.
            9 -> {
                val type = value as MenuItem
                val uiScope = first as kotlinx.coroutines.CoroutineScope
                uiScope.launch {
                    DeleteMessageCoroutine(
                        type,
                        second as () -> Unit,
                        third as ChatViewModel,
                        fourth as Message,
                    )
                }
                return Unit
            }
            // Kind 10 ignores the incoming value and sends the current text, with second as an
            // optional message that may be null.
            10 -> {
                val chat = first as ChatViewModel
                val afterSend = third as () -> Any?
                val text = fourth as MutableState<Any?>
                // afterSend runs only when sendTextMessage returns true, yet the text state is
                // emptied either way.
                if (chat.sendTextMessage(text.value as String, second as Message?)) {
                    afterSend.invoke()
                }
                text.value = ""
                return Unit
            }
            // Kind 11 reads the current challenge day. If one is set, it loads that day's media
            // with false as the second argument and launches DayItemUpdateCoroutine for it.
            11 -> {
                val currentChallenge = fourth as MutableState<*>
                val playerVM = second as MediaPlayerViewModel
                val uiScope = first as kotlinx.coroutines.CoroutineScope
                val challengeVM = third as ChallengeViewModel
                val initialValue = currentChallenge.value as ChallengeDayItem?
                if (initialValue != null) {
                    val itemValue = currentChallenge.value as ChallengeDayItem?
                    playerVM.loadMedia(itemValue?.mediaSource, false)
                    uiScope.launch(block = DayItemUpdateCoroutine(challengeVM, initialValue, null))
                }
                // A PlayerDisposeResult for the player view model is returned whether or not a day
                // was set.
                return PlayerDisposeResult(playerVM, 1)
            }
            // Kind 12 receives a LazyListScope and adds a coin header, then one item per task,
            // then a placeholder after the last task. An empty task list yields only the header.
            12 -> {
                val list = value as LazyListScope
                val viewModel = second as CheckInViewModel
                val myCoins = fourth as MutableState<*>
                val context = third as Context
                val dailyTaskScope = first as CoroutineScope
                list.item { coinHeader(myCoins, viewModel) }
                // mapIndexed supplies the index; the list.item calls inside it are what add rows.
                viewModel.tasks.mapIndexed { index, dailyTask ->
                    // A task of id -2 is the section header (the invite row), as ComposeContentLambda 12 draws it.
                    list.item {
                        if (dailyTask.taskId == -2) inviteSection()
                        else taskItem(dailyTask, CallbackDispatcher(viewModel, context, 24), ComposeBlockLambda(dailyTaskScope, viewModel, context, 14))
                    }
                    // Checked on each pass, so the placeholder is added right after the last
                    // task's item.
                    if (index == viewModel.tasks.lastIndex) {
                        list.item { PlaceholderItemContent() }
                    }
                }
                return Unit
            }
            else -> {
                // Tap on the text: collapse when allowed, otherwise toggle when the tap hits the toggle annotation.
                val position = value as androidx.compose.ui.geometry.Offset
                // While the layout state is still null, the tap is ignored.
                val layoutResult = (fourth as MutableState<*>).value as androidx.compose.ui.text.TextLayoutResult?
                if (layoutResult != null) {
                    val collapseEnabled = (second as MutableState<*>).value as Boolean
                    val expanded = third as MutableState<Any?>
                    // When collapsing is allowed and the text is expanded, any tap collapses it,
                    // wherever it lands.
                    if (collapseEnabled && expanded.value as Boolean) {
                        expanded.value = false
                    } else {
                        // Maps the tap position to a character offset, then looks for a TAG_TOGGLE
                        // annotation covering exactly that offset. For example, a tap on character
                        // 42 toggles only if some annotation range includes 42.
                        val offset = layoutResult.multiParagraph.getOffsetForPosition(position)
                        val firstHit = (first as androidx.compose.ui.text.AnnotatedString).getStringAnnotations("TAG_TOGGLE", offset, offset).firstOrNull()
                        if (firstHit != null) {
                            expanded.value = !(expanded.value as Boolean)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
