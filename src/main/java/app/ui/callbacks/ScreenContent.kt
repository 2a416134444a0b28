@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.ui.callbacks

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.materialize
import actions.CapturingAction
import actions.ForwardingAction
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.navigation.NavHostController
import category.CategoryUnlockHandler
import challenge.ChallengeEffect
import chat.ChatViewModel
import com.dormeren.app.R
import com.dormeren.app.feat.challenge.ChallengeActivity
import com.dormeren.app.feat.course.CreateCourseProductActivity
import com.dormeren.app.feat.course.entity.CreateCourseRequest
import com.dormeren.app.feat.syriTor.SyriTorActivity
import com.dormeren.app.feat.luckyWheel.entity.LuckyWheelRule
import com.dormeren.app.feat.mediaPreviewer.PreviewMediaActivity2
import com.dormeren.app.ui.home.predictionCategory.entity.PredictionCategoryItem
import com.dormeren.app.ui.live.ProfileDialogFragment
import com.dormeren.app.ui.live.luckyDraw.entity.Audience100LuckyDrawPreparation
import com.dormeren.app.ui.payment.WalletActivity
import com.dormeren.app.ui.payment.unlockFeature.UnlockFeatureDialog
import course.CreateCourseForm
import dialogs.DialogAction
import dialogs.UnlockFeatureContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Composer
import f2.w_2
import featuremodel.UnlockFeatureViewModel
import header.HeaderBar
import json.JsonProvider
import app.live.room.LiveRoomViewModel
import app.live.room.LiveRoomViewModel2
import lottery.LotteryCallbacks
import luckydraw.LuckyDrawHost
import luckywheel.LuckyWheelRuleContent
import navoptions.NavOptionsAction
import androidx.compose.ui.layout.MeasurePolicy
import profile.ProfileCard
import profileactions.ProfileAction
import profilemodel.ProfileViewModel
import r3.d1_2
import screenparams.ScreenParams
import screens.ScreenHost
import selection.SelectionViewModel
import shared.LabeledItem
import shared.SharedCallback
import sheet.ActionSheet
import unlock.UnlockCategoryTask
import unlockdialog.UnlockDialog
import walletmodel.WalletViewModel
import walletui.WalletContent

/**
 * One function object serves fifteen composable bodies; selector picks the body, first and second
 * are its two captured values, and each branch casts them to the types that body expects.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContent(
    private val first: Any?,
    private val second: Any?,
    private val selector: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val modifier = androidx.compose.ui.Modifier
        val empty = androidx.compose.runtime.Composer.Empty
        // Selectors 0 to 14 have their own branches; every other value falls through to the
        // challenge navigation body.
        return when (selector) {
            0 -> {
                val m = composer as Composer
                // Nothing changed: let the composer skip this group
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as Composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val impl = m as Composer
                // Each remembered lambda sits in its own replaceable group keyed by a fixed
                // number, and p(false) closes it; the key must stay unique among its siblings so
                // stored slots line up across recompositions.
                impl.startReplaceGroup(816785048)
                val controller = first as LuckyWheelController?
                val keyChanged = impl.changed(controller)
                var remembered = impl.rememberedValue()
                if (keyChanged || remembered === empty) {
                    remembered = BoundAction(controller, 0)
                    // e0 writes the new lambda into the slot that K() just read, so the next pass
                    // finds it there.
                    impl.updateRememberedValue(remembered)
                }
                val onAction = remembered as () -> Unit
                impl.endReplaceGroup()
                LuckyWheelRuleContent.RuleContent(onAction, second as LuckyWheelRule?, impl, 0)
                Unit
            }
            1 -> {
                val m = composer as Composer
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as Composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val host: LuckyDrawHost = first as LiveRoomViewModel2
                // A null preparation leaves message null, which falls back to the localized
                // default prompt below.
                val preparation = host.preparationState.value as Audience100LuckyDrawPreparation?
                var message: String? = null
                if (preparation != null) {
                    message = preparation.msg
                }
                val impl = m as Composer
                // The fallback string lookup is composable, so it is wrapped in its own group;
                // that keeps slot positions stable whether or not the lookup runs.
                impl.startReplaceGroup(1840644695)
                if (message == null) {
                    message = a0.s_2.f0(impl, R.string.let_us_have_a_draw_now)
                }
                impl.endReplaceGroup()
                val confirm = a0.s_2.f0(impl, R.string.confirm)
                w10.e_2.f(
                    message,
                    null,
                    a0.s_2.f0(impl, R.string.cancel),
                    confirm,
                    CapturingAction(host, second as LotteryCallbacks?, 2),
                    impl, 0, 2,
                )
                Unit
            }
            2 -> {
                val m = composer as Composer
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as Composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val impl = m as Composer
                impl.startReplaceGroup(2049166574)
                val activity = first as CreateCourseProductActivity?
                val keyChanged = impl.changed(activity)
                var remembered = impl.rememberedValue()
                if (keyChanged || remembered === empty) {
                    remembered = ForwardingAction(activity, 9)
                    impl.updateRememberedValue(remembered)
                }
                val onSubmit = remembered as (Any?) -> Unit
                impl.endReplaceGroup()
                var request: Any? = null
                // Null or empty JSON, or JSON that fails to parse, leaves request null; a parse
                // failure is only logged, and the form is then shown without prefilled values.
                val json = second as String?
                if (json != null && json.isNotEmpty()) {
                    try {
                        request = JsonProvider.instance().d(CreateCourseRequest::class.java, json)
                    } catch (e: Exception) {
                        timber.log.Timber.i("e = $e")
                    }
                }
                CreateCourseForm.Form(onSubmit, request as CreateCourseRequest?, impl, 64)
                Unit
            }
            3 -> {
                val m = composer as Composer
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as Composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                a0.s_2.f(
                    first as List<*>?,
                    (second as PreviewMediaActivity2).intent.getIntExtra("startIdx", 0),
                    m, 8,
                )
                Unit
            }
            4 -> {
                val m = composer as Composer
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as Composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Box layout node with nested scroll interop
                val scrollModifier = modifier.nestedScroll(d1_2.E(m), null)
                // Steps from here to p(true) emit one layout node: pick the measure policy, create
                // the node on first composition (impl.inserting) or reuse it otherwise, then set the
                // policy, composition locals and modifier on it.
                val measurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                val impl = m as Composer
                val keyHash = impl.compoundKeyHash
                val locals: CompositionLocalMap = impl.currentCompositionLocalMap
                val materialized = m.materialize(scrollModifier)
                val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is written only when the node is new or the stored value
                // differs, which avoids redundant writes on recomposition.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    impl.updateRememberedValue(keyHash); impl.apply(keyHash, setKeyHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                ScreenHost.Content(CapturingAction(first as CapturingAction?, second as ScreenParams?, 11), m, 0)
                // p(true) closes the node group opened by Y(); leaving it out would misalign every
                // slot that follows.
                impl.endNode()
                Unit
            }
            5 -> {
                val m = composer as Composer
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as Composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Without restoring saved state, the nav controller is remembered for this
                // composition and is recreated if the composition is rebuilt.
                val controller: NavHostController = a0.s_2.Y(emptyArray(), m)
                val fill = modifier.fillMaxSize(1.0f)
                val builder = CapturingAction(controller, second as SyriTorActivity?, 13)
                // The controller's start destination comes from first; builder fills the graph
                // with SyriTorActivity routes.
                w10.e_2.a(controller, first as String?, fill, null, null, null, null, null, null, builder, m, 392, 504)
                Unit
            }
            6 -> {
                val m = composer as Composer
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as Composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val activity = first as WalletActivity
                // Reading value forces the activity's lazy view model, so it has to run where the
                // activity can supply one.
                val viewModel = (activity.viewModelLazy as Lazy<*>).value as WalletViewModel?
                val onAction = BoundAction(activity, 19)
                WalletContent.WalletScreen(viewModel, second as String?, onAction, m, 8)
                Unit
            }
            7 -> {
                val m = composer as Composer
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as Composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val impl = m as Composer
                impl.startReplaceGroup(-163324457)
                val onDismiss = first as Function0<*>?
                val keyChanged = impl.changed(onDismiss)
                var remembered = impl.rememberedValue()
                if (keyChanged || remembered === empty) {
                    remembered = CapturingAction(onDismiss, second as MutableState<Any?>?, 19)
                    impl.updateRememberedValue(remembered)
                }
                val onSelect = remembered as (Any?) -> Unit
                impl.endReplaceGroup()
                ActionSheet.Sheet(onSelect, null, impl, 0)
                Unit
            }
            8 -> {
                val m = composer as Composer
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as Composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val item = first as PredictionCategoryItem
                val handler = second as CategoryUnlockHandler?
                UnlockDialog.Show(
                    a0.s_2.f0(m, item.type.titleRes), a0.s_2.f0(m, item.type.descriptionRes),
                    item.unlockState.originalPrice, item.unlockState.price, false, null,
                    UnlockCategoryTask(handler, item, null), BoundAction(handler, 29), BoundPairAction(handler, item, 28), m,
                    2097152, 48,
                )
                Unit
            }
            9 -> {
                val m = composer as Composer
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as Composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Box layout node with nested scroll interop
                val scrollModifier = modifier.nestedScroll(d1_2.E(m), null)
                val measurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                val impl = m as Composer
                val keyHash = impl.compoundKeyHash
                val locals: CompositionLocalMap = impl.currentCompositionLocalMap
                val materialized = m.materialize(scrollModifier)
                val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    impl.updateRememberedValue(keyHash); impl.apply(keyHash, setKeyHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                // The dialog supplies both the action handler and the lazily created view model;
                // first carries only the string argument.
                val dialog = second as UnlockFeatureDialog
                val onAction = DialogAction(dialog, 2)
                val viewModel = (dialog.viewModelLazy as Lazy<*>).value as UnlockFeatureViewModel?
                UnlockFeatureContent.Content(onAction, first as String?, viewModel, m, 512)
                impl.endNode()
                Unit
            }
            10 -> {
                val m = composer as Composer
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as Composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val item = first as LabeledItem
                HeaderBar.Bar(SharedCallback(second as SharedCallback?, item, 0), item.label as String?, m, 0)
                Unit
            }
            11 -> {
                val m = composer as Composer
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as Composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Box layout node with nested scroll interop
                val scrollModifier = modifier.nestedScroll(d1_2.E(m), null)
                val measurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                val impl = m as Composer
                val keyHash = impl.compoundKeyHash
                val locals: CompositionLocalMap = impl.currentCompositionLocalMap
                val materialized = m.materialize(scrollModifier)
                val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    impl.updateRememberedValue(keyHash); impl.apply(keyHash, setKeyHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(m).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                val fragment = first as ProfileDialogFragment
                // All three lazy view models are forced before the card is drawn; the null casts
                // allow any of them to be absent.
                val profileViewModel = (fragment.profileViewModelLazy as Lazy<*>).value as ProfileViewModel?
                val liveRoomViewModel = (fragment.liveRoomViewModelLazy as Lazy<*>).value as LiveRoomViewModel?
                val liveRoomViewModel2 = (fragment.liveRoomViewModel2Lazy as Lazy<*>).value as LiveRoomViewModel2?
                val onDismiss = DialogAction(fragment, 16)
                val onAction = ProfileAction(fragment, 19)
                ProfileCard.Card(
                    onDismiss, second as String?, null, false, true, profileViewModel, onAction,
                    liveRoomViewModel, liveRoomViewModel2, m, 151284736, 4,
                )
                impl.endNode()
                Unit
            }
            12 -> {
                val m = composer as Composer
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as Composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The four strings are read before the remember group opens, so they occupy slots
                // outside it and the group's key stays stable.
                val title = a0.s_2.f0(m, R.string.confirm_deletion)
                val text = a0.s_2.f0(m, R.string.confirm_delete_messages)
                val cancel = a0.s_2.f0(m, R.string.cancel)
                val delete = a0.s_2.f0(m, R.string.delete)
                val impl = m as Composer
                impl.startReplaceGroup(-123734593)
                val chat = first as ChatViewModel?
                val keyChanged = impl.changed(chat)
                var remembered = impl.rememberedValue()
                if (keyChanged || remembered === empty) {
                    // Keyed on chat only: a change in second alone keeps the old lambda and
                    // whatever MutableState<Any?> it captured.
                    remembered = SharedCallback(chat, second as MutableState<Any?>?, 2)
                    impl.updateRememberedValue(remembered)
                }
                val onConfirm = remembered as (Any?) -> Unit
                impl.endReplaceGroup()
                w10.e_2.f(title, text, cancel, delete, onConfirm, impl, 0, 0)
                Unit
            }
            13 -> {
                val m = composer as Composer
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as Composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val impl = m as Composer
                impl.startReplaceGroup(635212270)
                val selection = first as SelectionViewModel?
                val keyChanged = impl.changed(selection)
                var remembered = impl.rememberedValue()
                if (keyChanged || remembered === empty) {
                    // Branches 13 and 14 differ only in group key and action selector; each key
                    // must remain distinct so the two remembered lambdas never share a slot.
                    remembered = SharedCallback(selection, second as MutableState<Any?>?, 4)
                    impl.updateRememberedValue(remembered)
                }
                val onSelect = remembered as (Any?) -> Unit
                impl.endReplaceGroup()
                ActionSheet.Sheet(onSelect, null, impl, 0)
                Unit
            }
            14 -> {
                val m = composer as Composer
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as Composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val impl = m as Composer
                impl.startReplaceGroup(-327821188)
                val selection = first as SelectionViewModel?
                val keyChanged = impl.changed(selection)
                var remembered = impl.rememberedValue()
                if (keyChanged || remembered === empty) {
                    remembered = SharedCallback(selection, second as MutableState<Any?>?, 5)
                    impl.updateRememberedValue(remembered)
                }
                val onSelect = remembered as (Any?) -> Unit
                impl.endReplaceGroup()
                ActionSheet.Sheet(onSelect, null, impl, 0)
                Unit
            }
            else -> {
                val m = composer as Composer
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as Composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The graph's start route is fixed at the challenge list, whatever first holds.
                val controller: NavHostController = a0.s_2.Y(emptyArray(), m)
                w10.e_2.a(
                    controller, "challenge/list", modifier.fillMaxSize(1.0f), null,
                    null, null, null, null, null, SharedCallback(controller, second as ChallengeActivity?, 17), m, 440,
                    504,
                )
                val medalId = first as String?
                if (medalId != null) {
                    val id = medalId.toLongOrNull()
                    if (id != null) {
                        // Navigation runs in the composition body itself, so it runs again on
                        // every recomposition of this branch.
                        controller.navigate("challenge/modal/detail/medalId=$id", NavOptionsAction(26))
                    }
                }
                // The effect is keyed on controller and so restarts only when a new controller is
                // created.
                w_2.d(controller, ChallengeEffect(controller, 1), m)
                Unit
            }
        }
    }
}
