/*
 * Renders one of sixteen screen bodies, picked by selector and fed by first and second, with
 * composer and changed as the two call arguments. Every branch begins with the same test on
 * changed and returns Unit early when impl.B() holds. Otherwise it casts first and second to the
 * types that branch expects and calls one content function. Branches 0, 2, 7, 12, 13 and 14 build
 * their callback only when the key object changes or the value read back is identical to f2.l_2.a.
 * Branches 4, 9 and 11 set up a layout node before their content, and the last branch builds a
 * navigation host and may navigate to a medal detail route.
 */
package app.ui.callbacks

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
import f2.c1_2
import f2.k1_2
import f2.m_2
import f2.q_2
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
import o3.n0_2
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
 * Casts to generic function and list types are unchecked, hence the suppression. A first or second
 * of the wrong type for the selector fails with ClassCastException at its cast.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContent(
    private val first: Any?,
    private val second: Any?,
    private val selector: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Returns Unit from every branch. changed is cast to Number, so a non-numeric value throws
     * before any other work.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val modifier = s2.n_2.a
        // Keyed branches compare impl.K() with this value by identity to decide whether a new
        // action must be built.
        val empty = f2.l_2.a
        return when (selector) {
            0 -> {
                val m = composer as m_2
                // Nothing changed: let the composer skip this group
                if (((changed as Number).toInt() and 0xb) == 2) {
                    // Worked example: changed = 2 gives 2 and 0xb = 2, and changed = 6 gives 0110
                    // and 1011 = 2 as well, so both return early when impl.B() is true. changed =
                    // 3 gives 3 and falls through.
                    val impl = m as q_2
                    if (impl.B()) {
                        impl.O()
                        return Unit
                    }
                }
                val impl = m as q_2
                impl.U(816785048)
                // A null controller is accepted here; it is passed to impl.f as the key and to
                // BoundAction unchanged.
                val controller = first as LuckyWheelController?
                val keyChanged = impl.f(controller)
                var remembered = impl.K()
                // A new BoundAction is made only when the key changed or the read value is the
                // f2.l_2.a object. Otherwise the object returned by K is reused, so repeated calls
                // with the same controller get the same action.
                if (keyChanged || remembered === empty) {
                    remembered = BoundAction(controller, 0)
                    impl.e0(remembered)
                }
                val onAction = remembered as () -> Unit
                // Pairs with impl.U above; every keyed branch brackets its lookup and store
                // between U(key) and p(false).
                impl.p(false)
                // The LuckyWheelRule from second may be null and is passed through unchanged.
                LuckyWheelRuleContent.RuleContent(onAction, second as LuckyWheelRule?, impl, 0)
                Unit
            }
            1 -> {
                val m = composer as m_2
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as q_2
                    if (impl.B()) {
                        impl.O()
                        return Unit
                    }
                }
                // first must be a non-null LiveRoomViewModel2 here. It supplies the preparation
                // state and is also captured by the confirm action.
                val host: LuckyDrawHost = first as LiveRoomViewModel2
                val preparation = host.preparationState.value as Audience100LuckyDrawPreparation?
                var message: String? = null
                // The message falls back in two cases: no preparation value, or a preparation
                // whose msg is null. Either way the let_us_have_a_draw_now string is used.
                if (preparation != null) {
                    message = preparation.msg
                }
                val impl = m as q_2
                // Only the fallback string lookup sits inside this U/p(false) pair; the confirm
                // and cancel labels are looked up after it closes.
                impl.U(1840644695)
                if (message == null) {
                    message = a0.s_2.f0(impl, R.string.let_us_have_a_draw_now)
                }
                impl.p(false)
                val confirm = a0.s_2.f0(impl, R.string.confirm)
                // The arguments are the message as main text, no second text, the cancel and
                // confirm labels, and a CapturingAction holding host and the optional
                // LotteryCallbacks from second.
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
                val m = composer as m_2
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as q_2
                    if (impl.B()) {
                        impl.O()
                        return Unit
                    }
                }
                val impl = m as q_2
                impl.U(2049166574)
                // The activity may be null and is used as the key for the remembered
                // ForwardingAction.
                val activity = first as CreateCourseProductActivity?
                val keyChanged = impl.f(activity)
                var remembered = impl.K()
                if (keyChanged || remembered === empty) {
                    remembered = ForwardingAction(activity, 9)
                    impl.e0(remembered)
                }
                val onSubmit = remembered as (Any?) -> Unit
                impl.p(false)
                // Only a non-null, non-empty JSON string is parsed. Null or empty input leaves
                // request null, so the form gets no prefilled request.
                var request: Any? = null
                val json = second as String?
                if (json != null && json.isNotEmpty()) {
                    try {
                        // If parsing throws, the exception text goes to s30.d_2.a.f and request
                        // stays null, so a malformed string behaves like an empty one.
                        request = JsonProvider.instance().d(CreateCourseRequest::class.java, json)
                    } catch (e: Exception) {
                        s30.d_2.a.f("e = $e")
                    }
                }
                CreateCourseForm.Form(onSubmit, request as CreateCourseRequest?, impl, 64)
                Unit
            }
            3 -> {
                val m = composer as m_2
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as q_2
                    if (impl.B()) {
                        impl.O()
                        return Unit
                    }
                }
                // first is passed as a possibly null list. The start index comes from the activity
                // intent's startIdx extra, which is 0 when absent. second must be a non-null
                // PreviewMediaActivity2.
                a0.s_2.f(
                    first as List<*>?,
                    (second as PreviewMediaActivity2).intent.getIntExtra("startIdx", 0),
                    m, 8,
                )
                Unit
            }
            4 -> {
                val m = composer as m_2
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as q_2
                    if (impl.B()) {
                        impl.O()
                        return Unit
                    }
                }
                // Box layout node with nested scroll interop
                val scrollModifier = modifier.nestedScroll(d1_2.E(m), null)
                val measurePolicy: n0_2 = h1.n_2.e(s2.b_2.a, false)
                val impl = m as q_2
                // keyHash is read before the node is set up. It is later compared with impl.K() to
                // decide whether a0.d_2.v runs.
                val keyHash = impl.P
                val locals: k1_2 = impl.m()
                val materialized = s2.a_2.d(m, scrollModifier)
                val factory = q3.k_2.b
                // The impl.O flag picks impl.l(factory) or impl.h0(). The same flag also forces
                // the a0.d_2.v call below, and impl.p(true) closes the node after the content.
                impl.Y()
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.h0()
                }
                // The measure policy, local values and materialized modifier are each passed to
                // w_2.U with their own q3.k_2 entry, all before the content call.
                w_2.U(m, measurePolicy, q3.k_2.g)
                w_2.U(m, locals, q3.k_2.f)
                val setKeyHash = q3.k_2.i
                if (impl.O || impl.K() != keyHash) {
                    a0.d_2.v(keyHash, impl, keyHash, setKeyHash)
                }
                w_2.U(m, materialized, q3.k_2.d)
                // first may be null. It is captured with the optional ScreenParams in a
                // CapturingAction with selector 11.
                ScreenHost.Content(CapturingAction(first as CapturingAction?, second as ScreenParams?, 11), m, 0)
                impl.p(true)
                Unit
            }
            5 -> {
                val m = composer as m_2
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as q_2
                    if (impl.B()) {
                        impl.O()
                        return Unit
                    }
                }
                val controller: NavHostController = a0.s_2.Y(emptyArray(), m)
                // Uses the shared modifier from s2.n_2.a as the base for the host's modifier.
                val fill = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                val builder = CapturingAction(controller, second as SyriTorActivity?, 13)
                // The controller's start destination comes from first; builder fills the graph
                // with SyriTorActivity routes.
                w10.e_2.a(controller, first as String?, fill, null, null, null, null, null, null, builder, m, 392, 504)
                Unit
            }
            6 -> {
                val m = composer as m_2
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as q_2
                    if (impl.B()) {
                        impl.O()
                        return Unit
                    }
                }
                val activity = first as WalletActivity
                // Reading value forces the activity's lazy the first time. The result may be null,
                // and a non-null value of another type throws.
                val viewModel = (activity.viewModelLazy as Lazy<*>).value as WalletViewModel?
                val onAction = BoundAction(activity, 19)
                WalletContent.WalletScreen(viewModel, second as String?, onAction, m, 8)
                Unit
            }
            7 -> {
                val m = composer as m_2
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as q_2
                    if (impl.B()) {
                        impl.O()
                        return Unit
                    }
                }
                val impl = m as q_2
                impl.U(-163324457)
                // Only onDismiss is the key. The c1_2 value captured from second stays fixed until
                // onDismiss changes or the stored value is the f2.l_2.a object.
                val onDismiss = first as Function0<*>?
                val keyChanged = impl.f(onDismiss)
                var remembered = impl.K()
                if (keyChanged || remembered === empty) {
                    remembered = CapturingAction(onDismiss, second as c1_2?, 19)
                    impl.e0(remembered)
                }
                val onSelect = remembered as (Any?) -> Unit
                impl.p(false)
                // The same sheet content is used by branches 13 and 14, each with a different
                // callback.
                ActionSheet.Sheet(onSelect, null, impl, 0)
                Unit
            }
            8 -> {
                val m = composer as m_2
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as q_2
                    if (impl.B()) {
                        impl.O()
                        return Unit
                    }
                }
                // item must be non-null, while handler may be null. Both are captured by the
                // unlock task and the pair action, and handler alone by the BoundAction.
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
                val m = composer as m_2
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as q_2
                    if (impl.B()) {
                        impl.O()
                        return Unit
                    }
                }
                // Box layout node with nested scroll interop
                val scrollModifier = modifier.nestedScroll(d1_2.E(m), null)
                val measurePolicy: n0_2 = h1.n_2.e(s2.b_2.a, false)
                val impl = m as q_2
                val keyHash = impl.P
                val locals: k1_2 = impl.m()
                val materialized = s2.a_2.d(m, scrollModifier)
                val factory = q3.k_2.b
                impl.Y()
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.h0()
                }
                w_2.U(m, measurePolicy, q3.k_2.g)
                w_2.U(m, locals, q3.k_2.f)
                val setKeyHash = q3.k_2.i
                if (impl.O || impl.K() != keyHash) {
                    a0.d_2.v(keyHash, impl, keyHash, setKeyHash)
                }
                w_2.U(m, materialized, q3.k_2.d)
                // second must be the UnlockFeatureDialog. Its view model lazy is resolved here,
                // and the dialog is also captured in DialogAction with selector 2.
                val dialog = second as UnlockFeatureDialog
                val onAction = DialogAction(dialog, 2)
                val viewModel = (dialog.viewModelLazy as Lazy<*>).value as UnlockFeatureViewModel?
                UnlockFeatureContent.Content(onAction, first as String?, viewModel, m, 512)
                impl.p(true)
                Unit
            }
            10 -> {
                val m = composer as m_2
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as q_2
                    if (impl.B()) {
                        impl.O()
                        return Unit
                    }
                }
                val item = first as LabeledItem
                // The optional SharedCallback from second is captured with item. The label is cast
                // to String?, so a non-string label throws.
                HeaderBar.Bar(SharedCallback(second as SharedCallback?, item, 0), item.label as String?, m, 0)
                Unit
            }
            11 -> {
                val m = composer as m_2
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as q_2
                    if (impl.B()) {
                        impl.O()
                        return Unit
                    }
                }
                // Box layout node with nested scroll interop
                val scrollModifier = modifier.nestedScroll(d1_2.E(m), null)
                val measurePolicy: n0_2 = h1.n_2.e(s2.b_2.a, false)
                val impl = m as q_2
                val keyHash = impl.P
                val locals: k1_2 = impl.m()
                val materialized = s2.a_2.d(m, scrollModifier)
                val factory = q3.k_2.b
                impl.Y()
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.h0()
                }
                w_2.U(m, measurePolicy, q3.k_2.g)
                w_2.U(m, locals, q3.k_2.f)
                val setKeyHash = q3.k_2.i
                if (impl.O || impl.K() != keyHash) {
                    a0.d_2.v(keyHash, impl, keyHash, setKeyHash)
                }
                w_2.U(m, materialized, q3.k_2.d)
                // first must be a non-null ProfileDialogFragment. All three of its lazies are
                // resolved before the card call, so each is created on the first run of this
                // branch that reaches here.
                val fragment = first as ProfileDialogFragment
                val profileViewModel = (fragment.profileViewModelLazy as Lazy<*>).value as ProfileViewModel?
                val liveRoomViewModel = (fragment.liveRoomViewModelLazy as Lazy<*>).value as LiveRoomViewModel?
                val liveRoomViewModel2 = (fragment.liveRoomViewModel2Lazy as Lazy<*>).value as LiveRoomViewModel2?
                val onDismiss = DialogAction(fragment, 16)
                val onAction = ProfileAction(fragment, 19)
                ProfileCard.Card(
                    onDismiss, second as String?, null, false, true, profileViewModel, onAction,
                    liveRoomViewModel, liveRoomViewModel2, m, 151284736, 4,
                )
                impl.p(true)
                Unit
            }
            12 -> {
                val m = composer as m_2
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as q_2
                    if (impl.B()) {
                        impl.O()
                        return Unit
                    }
                }
                // All four labels are looked up before the U group opens, so only the confirm
                // callback is stored inside it.
                val title = a0.s_2.f0(m, R.string.confirm_deletion)
                val text = a0.s_2.f0(m, R.string.confirm_delete_messages)
                val cancel = a0.s_2.f0(m, R.string.cancel)
                val delete = a0.s_2.f0(m, R.string.delete)
                val impl = m as q_2
                impl.U(-123734593)
                // The action is keyed on the chat view model alone. The c1_2 captured from second
                // does not trigger a rebuild by itself.
                val chat = first as ChatViewModel?
                val keyChanged = impl.f(chat)
                var remembered = impl.K()
                if (keyChanged || remembered === empty) {
                    remembered = SharedCallback(chat, second as c1_2?, 2)
                    impl.e0(remembered)
                }
                val onConfirm = remembered as (Any?) -> Unit
                impl.p(false)
                w10.e_2.f(title, text, cancel, delete, onConfirm, impl, 0, 0)
                Unit
            }
            13 -> {
                val m = composer as m_2
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as q_2
                    if (impl.B()) {
                        impl.O()
                        return Unit
                    }
                }
                val impl = m as q_2
                impl.U(635212270)
                // Branches 13 and 14 differ only in group key and SharedCallback selector, 4
                // versus 5. Both key on the SelectionViewModel alone.
                val selection = first as SelectionViewModel?
                val keyChanged = impl.f(selection)
                var remembered = impl.K()
                if (keyChanged || remembered === empty) {
                    remembered = SharedCallback(selection, second as c1_2?, 4)
                    impl.e0(remembered)
                }
                val onSelect = remembered as (Any?) -> Unit
                impl.p(false)
                ActionSheet.Sheet(onSelect, null, impl, 0)
                Unit
            }
            14 -> {
                val m = composer as m_2
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as q_2
                    if (impl.B()) {
                        impl.O()
                        return Unit
                    }
                }
                val impl = m as q_2
                impl.U(-327821188)
                val selection = first as SelectionViewModel?
                val keyChanged = impl.f(selection)
                var remembered = impl.K()
                if (keyChanged || remembered === empty) {
                    // Selector 5 is the only difference from branch 13's callback.
                    remembered = SharedCallback(selection, second as c1_2?, 5)
                    impl.e0(remembered)
                }
                val onSelect = remembered as (Any?) -> Unit
                impl.p(false)
                ActionSheet.Sheet(onSelect, null, impl, 0)
                Unit
            }
            else -> {
                val m = composer as m_2
                if (((changed as Number).toInt() and 0xb) == 2) {
                    val impl = m as q_2
                    if (impl.B()) {
                        impl.O()
                        return Unit
                    }
                }
                val controller: NavHostController = a0.s_2.Y(emptyArray(), m)
                // The host starts at challenge/list, and SharedCallback with selector 17 captures
                // the controller and the optional ChallengeActivity from second.
                w10.e_2.a(
                    controller, "challenge/list", androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), null,
                    null, null, null, null, null, SharedCallback(controller, second as ChallengeActivity?, 17), m, 440,
                    504,
                )
                // Worked example: medalId "42" parses to 42 and navigates to
                // challenge/modal/detail/medalId=42. "abc" gives null from toLongOrNull and null
                // input skips, so in both cases no navigation happens.
                val medalId = first as String?
                if (medalId != null) {
                    val id = medalId.toLongOrNull()
                    if (id != null) {
                        // This runs every time the branch passes the skip test with a parsable id,
                        // and always after the host call above.
                        controller.navigate("challenge/modal/detail/medalId=$id", NavOptionsAction(26))
                    }
                }
                // ChallengeEffect captures the same controller that the host and the medal
                // navigation use.
                w_2.d(controller, ChallengeEffect(controller, 1), m)
                Unit
            }
        }
    }
}
