package app.callbacks

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.address.edit.AddressListPlaceholder
import app.address.edit.AddressNavGraph
import app.address.viewmodel.AddressManageViewModel
import app.challenge.ui.DayItemUpdateCoroutine
import app.challenge2.ChallengeViewModel
import app.challenge2.MediaPlayerViewModel
import app.chat3.DeleteMessageCoroutine
import app.checkin.CheckInComposables
import app.checkin.CheckInViewModel
import app.compose.callback.DispatchLambda
import app.coupon.filter.ComposeSlotLambda
import app.effects.PlayerDisposeResult
import app.feature.compose.HealerRefreshJob
import healersession.HealerSession
import app.healer.report.HealingPriceViewModel
import app.healer.service.HealerViewModel
import app.healer.HealerQuery
import app.home.prediction.PredictionCategoryViewModel
import style.UnlockItemSuspend
import app.ui.dialog.MenuItem
import app.valrozo.ProductUpdateAction
import app.ui.compose.BackgroundSlotLambda
import com.dormeren.app.feat.challenge.entity.ChallengeDayItem
import com.dormeren.app.feat.course.entity.CourseChapterRequest
import com.dormeren.app.ui.healer.entity.ServiceConfig
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import com.dormeren.app.ui.home.predictionCategory.entity.PredictionCategoryItem
import com.bumptech.glide.d_2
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
     * Kind 11 captures the scope first, the player second, the challenge view model third and the
     * state holding the current challenge fourth; the slots don't follow the parameter order.
     */
    constructor(
        currentChallenge: MutableState<*>,
        playerVM: MediaPlayerViewModel,
        scope: kotlinx.coroutines.CoroutineScope,
        challengeVM: ChallengeViewModel,
    ) : this(11, scope, playerVM, challengeVM, currentChallenge)

    /**
     * Kind 13 falls through to the else branch. The annotated text goes to first, the collapse
     * flag to second, the expanded state to third and the layout result to fourth.
     */
    constructor(
        layoutResult: MutableState<*>,
        annotatedText: z3.f_2,
        collapseEnabled: MutableState<*>,
        expanded: MutableState<*>,
    ) : this(13, annotatedText, collapseEnabled, expanded, layoutResult)

    /**
     * Kind 1 stores the scope first, because the list branch reads it back from that slot.
     */
    constructor(
        addressVm: AddressManageViewModel,
        onAddressClickListener: AddressNavGraph,
        onEditAddress: DispatchLambda,
        scope: kotlinx.coroutines.CoroutineScope,
    ) : this(1, scope, addressVm, onAddressClickListener, onEditAddress)

    /**
     * Kind 12 stores the context third and the coin state fourth, which is the order the check-in
     * list branch reads them back in.
     */
    constructor(
        checkInVM: CheckInViewModel,
        myCoins: MutableState<*>,
        context: Context,
        scope: kotlinx.coroutines.CoroutineScope,
    ) : this(12, scope, checkInVM, context, myCoins)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Each branch casts the captured slots to the types its constructor stored. Pairing a kind
        // with slots built for another kind throws ClassCastException on the first invocation.
        when (kind) {
            0 -> {
                val str = value as String?
                val uiScope = first as kotlinx.coroutines.CoroutineScope
                val chapters = second as SnapshotStateList<*>
                val chapter = third as CourseChapterRequest
                val uploadVideoWork = fourth as MutableState<Any?>
                // A null description skips the update, but the pending upload work is cleared
                // either way.
                if (str != null) {
                    uiScope.launch(block = UpdateChapterDescription(chapters, chapter, str, null))
                }
                uploadVideoWork.value = null
                return Unit
            }
            1 -> {
                val listScope = value as LazyListScope
                val onAddressClickListener = third as AddressNavGraph
                val onEditAddress = fourth as DispatchLambda
                val uiScope = first as kotlinx.coroutines.CoroutineScope
                val addressVm = second as AddressManageViewModel
                // Each address becomes one lazy item. The trailing placeholder item comes after
                // them, so it is present even when the list is empty.
                addressVm.addresses.map { address ->
                    listScope.item(
                        content = n2.a_2(
                            -1191405390,
                            ComposeSlotLambda(address, onAddressClickListener, onEditAddress, uiScope, addressVm, 1),
                            true,
                        ),
                    )
                }
                listScope.item(content = AddressListPlaceholder.content)
                return Unit
            }
            2 -> {
                val confirmed = value as Boolean
                val viewModel = first as HealingPriceViewModel
                val service = second as ServiceConfig
                val query = third as HealerQuery
                val bottomSheetServiceToDelete = fourth as MutableState<Any?>
                // A declined confirmation still clears the pending deletion, and that clear is
                // what dismisses the bottom sheet.
                if (confirmed) {
                    // If there is no config list for this query, nothing is removed.
                    viewModel.enabledConfigs[query]?.remove(service)
                }
                bottomSheetServiceToDelete.value = null
                return Unit
            }
            3 -> {
                val inputStream = value as InputStream
                val parser = first as SVGAParser
                val cacheKey = second as String
                val urlPath = fourth as String
                // The third slot may be null. The cache key and the URL path are passed through
                // unchanged.
                parser.b(inputStream, cacheKey, third as pa.b_2?, false, urlPath)
                return Unit
            }
            4 -> {
                val exception = value as Exception
                val url = first as URL
                val urlPath = fourth as String
                val message = "================ svga file: $url download fail ================"
                // The formatted message is only built here, and the failure goes to the parser's
                // static handler.
                SVGAParser.f(exception, third as pa.b_2?, urlPath)
                return Unit
            }
            5 -> {
                val newCategory = value as PredictionCategoryItem
                val uiScope = first as kotlinx.coroutines.CoroutineScope
                val checkProfile = third as (Any?) -> Any?
                val context = fourth as Context
                uiScope.launch(
                    block = UnlockItemSuspend(
                        newCategory,
                        second as PredictionCategoryViewModel,
                        checkProfile,
                        context,
                        uiScope,
                        null,
                    ),
                )
                return Unit
            }
            6 -> {
                val confirmed = value as Boolean
                val coroutineScope = first as CoroutineScope
                val healerVm = second as HealerViewModel
                val service = third as ProductServiceItem
                val bottomSheetServiceToDelete = fourth as MutableState<Any?>
                if (confirmed) {
                    // The product update runs only on confirmation. The sheet state is cleared
                    // whether or not it was confirmed.
                    coroutineScope.launch(block = ProductUpdateAction(healerVm, service, null))
                }
                bottomSheetServiceToDelete.value = null
                return Unit
            }
            7 -> {
                // Interpolates between the start and stop transforms at the given fraction.
                val fraction = value as Float
                val start = first as po.l_2
                val stop = second as po.l_2
                // A scale origin mismatch is allowed only when one side's scale is empty.
                // Otherwise interpolating scales around two different origins would be ambiguous.
                val sameScaleOrigin = po.m_2.a(start.d, stop.d)
                val startScale = start.a
                val startScaleOrigin = start.d
                var scaleOrigin = stop.d
                val stopScale = stop.a
                if (!sameScaleOrigin) {
                    if (!po.i_2.a(startScale, po.j_2.b()) && !po.i_2.a(stopScale, po.j_2.b())) {
                        val text = "When both start and stop TransformCompat's scale are not empty, their scaleOrigin must be the same: start.scaleOrigin=" +
                            po.m_2.b(startScaleOrigin) + ", stop.scaleOrigin=" + po.m_2.b(scaleOrigin)
                        throw IllegalArgumentException(text.toString())
                    }
                }
                val startRotationOrigin = start.e
                val stopRotationOrigin = stop.e
                val sameRotationOrigin = po.m_2.a(startRotationOrigin, stopRotationOrigin)
                val startRotation = start.c
                val stopRotation = stop.c
                // Rotation origins may differ only when at least one rotation is zero.
                if (!sameRotationOrigin && startRotation != 0.0f && stopRotation != 0.0f) {
                    val text = "When both start and stop TransformCompat's rotation are not zero, their rotationOrigin must be the same: start.rotationOrigin=" +
                        po.m_2.b(startRotationOrigin) + ", stop.rotationOrigin=" + po.m_2.b(stopRotationOrigin)
                    throw IllegalArgumentException(text.toString())
                }
                // With differing origins, the stop origin is kept unless the stop scale is empty,
                // in which case the start origin carries over. With equal origins the start origin
                // is used, which is the same value.
                if (!po.m_2.a(startScaleOrigin, scaleOrigin)) {
                    if (po.i_2.a(stopScale, po.j_2.b())) {
                        scaleOrigin = startScaleOrigin
                    }
                } else {
                    scaleOrigin = startScaleOrigin
                }
                // The stop rotation origin is used only when the origins differ and the stop side
                // actually rotates.
                val rotationOrigin =
                    if (!po.m_2.a(startRotationOrigin, stopRotationOrigin) && stopRotation != 0.0f) stopRotationOrigin else startRotationOrigin
                // Each component is interpolated linearly by fraction. For example, scale x going
                // from 1 to 3 at 0.5 gives 2.
                val scale = po.j_2.a(
                    d_2.T(po.i_2.b(startScale), po.i_2.b(stopScale), fraction),
                    d_2.T(po.i_2.c(startScale), po.i_2.c(stopScale), fraction),
                )
                val startOffset = start.b
                val stopOffset = stop.b
                val offset = f00.a_2.f(
                    d_2.T(po.g.b(startOffset), po.g.b(stopOffset), fraction),
                    d_2.T(po.g.c(startOffset), po.g.c(stopOffset), fraction),
                )
                val rotation = d_2.T(startRotation, stopRotation, fraction)
                val outTransform = po.l_2(scale, offset, rotation, scaleOrigin, rotationOrigin)
                val animatedTransform = third as ro.w_2
                // The frame is reported first, and then the transform is applied.
                animatedTransform.a.c(ro.f_2(animatedTransform, fourth as String?, fraction, outTransform, 0))
                animatedTransform.h(outTransform)
                return Unit
            }
            8 -> {
                val quantity = value as Int
                val coroutineScope = first as CoroutineScope
                coroutineScope.launch(
                    block = HealerRefreshJob(
                        second as HealerSession,
                        quantity,
                        third as b2.m2_2,
                        fourth as MutableState<*>,
                        null,
                    ),
                )
                return Unit
            }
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
            10 -> {
                val chat = first as ChatViewModel
                val afterSend = third as () -> Any?
                val text = fourth as MutableState<Any?>
                // The input is cleared even when sending fails, so a rejected message is
                // discarded. The after-send callback runs only on success.
                if (chat.sendTextMessage(text.value as String?, second as Message?)) {
                    afterSend.invoke()
                }
                text.value = ""
                return Unit
            }
            11 -> {
                val currentChallenge = fourth as MutableState<*>
                val playerVM = second as MediaPlayerViewModel
                val uiScope = first as kotlinx.coroutines.CoroutineScope
                val challengeVM = third as ChallengeViewModel
                // The item is read once for the null check and read again for loading the media.
                val initialValue = currentChallenge.value as ChallengeDayItem?
                if (initialValue != null) {
                    val itemValue = currentChallenge.value as ChallengeDayItem?
                    playerVM.loadMedia(itemValue?.mediaSource, false)
                    uiScope.launch(block = DayItemUpdateCoroutine(challengeVM, initialValue, null))
                }
                // A dispose result wrapping the player is returned even when no challenge was set.
                return PlayerDisposeResult(playerVM, 1)
            }
            12 -> {
                val list = value as LazyListScope
                val viewModel = second as CheckInViewModel
                val myCoins = fourth as MutableState<*>
                val context = third as Context
                val dailyTaskScope = first as kotlinx.coroutines.CoroutineScope
                // The coin header item always comes first, before the tasks.
                list.item(content = n2.a_2(1521488243, BackgroundSlotLambda(myCoins, context, viewModel, 19), true))
                viewModel.tasks.mapIndexed { index, dailyTask ->
                    // task item: app/address/edit/ComposeContentLambda kind 12 (decompiled Compose body) left out (can't compile; README)
                    // The footer is appended only after the last task, so an empty task list gets
                    // no footer.
                    if (index == viewModel.tasks.lastIndex) {
                        list.item(content = CheckInComposables.content)
                    }
                }
                return Unit
            }
            else -> {
                // Tap on the text: collapse when allowed, otherwise toggle when the tap hits the toggle annotation.
                val position = value as y2.b_2
                val layoutResult = (fourth as MutableState<*>).value as z3.f0?
                if (layoutResult != null) {
                    val collapseEnabled = (second as MutableState<*>).value as Boolean
                    val expanded = third as MutableState<Any?>
                    // A tap on expanded text collapses it whenever collapsing is enabled, without
                    // a hit test. Otherwise only a tap that lands on a "TAG_TOGGLE" annotation
                    // flips the state.
                    if (collapseEnabled && expanded.value as Boolean) {
                        expanded.value = false
                    } else {
                        val offset = layoutResult.b.e(position.a)
                        val firstHit = (first as z3.f_2).c(offset, offset, "TAG_TOGGLE").firstOrNull() as z3.d_2?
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
