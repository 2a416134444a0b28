/*
 * Supplies the bodies of many two-argument lambdas through one Function2 class, picking the body
 * by the integer kind passed in at construction. Kinds 0 to 7 build repositories and view models,
 * pulling dependencies from the Koin Scope given as the first argument. Kinds 8 to 26 configure
 * BindingAdapter lists, handle item clicks, or return the layout id for a model. Kind 21 registers
 * a new instance of this class with kind 22 as a layout selector, so one instance can create
 * another. Kinds 27 and 28 return a Boolean unchanged or fold a coroutine context element into a
 * context.
 */
package app.di

import app.profile.remote.ProfileRepository
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.challenge.ChallengeRepository
import com.dormeren.app.R
import com.dormeren.app.entities.IUser
import com.dormeren.app.entities.RecyclerViewHeader
import com.dormeren.app.feat.agora.entity.ChatMsg
import com.dormeren.app.feat.gift.entity.SentGiftInnerMsg
import com.dormeren.app.ui.live.entity.SlotsHost
import com.dormeren.app.ui.live.videoLive.MicControllerDialogFragment
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.post.entity.PostComment
import com.dormeren.app.ui.predictions.entity.Planet
import com.dormeren.app.ui.profile.entity.ExpertType
import com.dormeren.app.ui.alleria.entity.AlleriaReportContent
import com.drake.brv.BindingAdapter
import app.coupon.filter.ArgFunction
import util.ScreenUtils
import decoration.SpaceItemDecoration
import app.ui.dialog.MenuItem
import differ.ChatItemDiffer
import invitation.InvitationRepository
import app.issues.ReportIssuesViewModel as IssueRepository
import app.data.nation.LiveDataHolder
import app.message.NotificationServiceHolder
import app.network.api.UserApiRepository
import app.notification.NotificationViewModel as NotificationListViewModel
import ordering.OrderedItem
import org.koin.core.scope.Scope
import app.profile.ProfileEditViewModel
import app.profile.ProfileFormViewModel
import app.rank.viewmodel.RankViewModel
import app.rank.RankModule
import app.report.IssueReplyViewModel
import app.report.ReportIssuesViewModel
import app.profile.ui.UserSession
import app.upload.UploadRepository
import java.lang.reflect.Modifier
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.typeOf

/**
 * Shared body of several two-argument lambdas: Koin definitions, adapter setup blocks,
 * item layout selectors and coroutine context folds, chosen by [kind].
 */
class LambdaDispatcher(private val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The casts on p1 and p2 are unchecked. A caller must pass the types the chosen kind expects,
     * or the cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kinds that act only by side effect return Unit, so callers typed to return Unit still
        // get a value back from this Any? signature.
        val unit = Unit
        when (kind) {
            0 -> {
                // Kinds 0 and 2 need no dependencies, so both arguments are ignored.
                return LiveDataHolder()
            }
            1 -> {
                val params = p1 as Scope
                // Scope.get resolves the dependency from the Koin graph and fails if no definition
                // for the type is registered.
                val module = params.get<RankModule>()
                return RankViewModel(module)
            }
            2 -> {
                return ChallengeRepository()
            }
            3 -> {
                val params = p1 as Scope
                val repo = params.get<ProfileRepository>()
                return ProfileEditViewModel(repo)
            }
            4 -> {
                val params = p1 as Scope
                val profile = params.get<ProfileRepository>()
                val referral = params.get<InvitationRepository>()
                return ProfileFormViewModel(profile, referral)
            }
            5 -> {
                val params = p1 as Scope
                val report = params.get<IssueRepository>()
                val upload = params.get<UploadRepository>()
                // Only the report repository reaches the view model here, even though the upload
                // repository is also resolved.
                return IssueReplyViewModel(report)
            }
            6 -> {
                val params = p1 as Scope
                val upload = params.get<UploadRepository>()
                val report = params.get<IssueRepository>()
                return ReportIssuesViewModel(report, upload)
            }
            7 -> {
                val params = p1 as Scope
                val holder = params.get<NotificationServiceHolder>()
                val api = params.get<UserApiRepository>()
                // The invitation repository is resolved inline as the third constructor argument,
                // after the holder and the API repository.
                return NotificationListViewModel(holder, api, params.get<InvitationRepository>())
            }
            8 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                // Flips the checked flag on the bound menu item model. Kind 9 runs the same body.
                val item = holder.getModel<MenuItem>()
                item.checked = !item.checked
                return unit
            }
            9 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val item = holder.getModel<MenuItem>()
                item.checked = !item.checked
                return unit
            }
            10 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val host: IUser = holder.getModel<SlotsHost>()
                // Assumes the item view's context is a FragmentActivity, because the dialog needs
                // its supportFragmentManager.
                val context = holder.context as FragmentActivity
                val fm = context.supportFragmentManager
                // Showing a dialog on a destroyed FragmentManager would fail, so the click does
                // nothing in that case.
                if (!fm.isDestroyed) {
                    // The tag lookup stops a second dialog from opening while one is already
                    // attached. showNow commits at once, so a quick repeat tap finds the first
                    // dialog by this tag.
                    val existing = fm.findFragmentByTag("MicControllerDialogFragment")
                    if (existing != null) {
                        existing as? MicControllerDialogFragment
                    } else {
                        val fragment = MicControllerDialogFragment()
                        // The dialog reads the host's guid from its arguments under the key
                        // k_guid.
                        fragment.setArguments(bundleOf("k_guid" to host.guid))
                        fragment.showNow(fm, "MicControllerDialogFragment")
                    }
                }
                return unit
            }
            11 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val host: IUser = holder.getModel<SlotsHost>()
                val context = holder.context as FragmentActivity
                val fm = context.supportFragmentManager
                // Kind 11 repeats kind 10 exactly.
                if (!fm.isDestroyed) {
                    val existing = fm.findFragmentByTag("MicControllerDialogFragment")
                    if (existing != null) {
                        existing as? MicControllerDialogFragment
                    } else {
                        val fragment = MicControllerDialogFragment()
                        fragment.setArguments(bundleOf("k_guid" to host.guid))
                        fragment.showNow(fm, "MicControllerDialogFragment")
                    }
                }
                return unit
            }
            12 -> {
                val scope = p1 as BindingAdapter
                val planetaryPlacement = R.layout.item_planetary_placement
                // Interface types go into interfacePool and concrete classes into typePool. The
                // registered lambda ignores its position argument and always returns the same
                // layout id.
                if (Modifier.isInterface(Planet::class.java.modifiers)) {
                    scope.interfacePool[typeOf<Planet>()] = { planetaryPlacement }
                } else {
                    scope.typePool[typeOf<Planet>()] = { planetaryPlacement }
                }
                val placementTitle = R.layout.item_planetary_placement_title
                if (Modifier.isInterface(RecyclerViewHeader::class.java.modifiers)) {
                    scope.interfacePool[typeOf<RecyclerViewHeader>()] = { placementTitle }
                } else {
                    scope.typePool[typeOf<RecyclerViewHeader>()] = { placementTitle }
                }
                return unit
            }
            13 -> {
                // No-op callback
                return unit
            }
            14 -> {
                val comment = p1 as PostComment
                // A commentType of 1 selects the top-level comment layout. Any other value, for
                // example 2, selects the secondary (reply) layout.
                return if (comment.commentType == 1) R.layout.item_post_comment
                else R.layout.item_post_secondary_comment
            }
            15 -> {
                // Toggles the reply list of a comment
                val holder = p1 as BindingAdapter.BindingViewHolder
                // getModelOrNull gives null when the row's model is not a PostComment, and then
                // the click is ignored.
                val comment = holder.getModelOrNull<PostComment>()
                if (comment != null) {
                    // Expansion state comes from the model's itemExpand flag, so a click collapses
                    // an expanded comment and expands a collapsed one.
                    if (comment.itemExpand) {
                        holder.collapse()
                    } else {
                        holder.expand()
                    }
                }
                return unit
            }
            16 -> {
                val sheetDialogDsl = p1 as BindingAdapter
                val commentLayout = R.layout.item_post_comment_simplified
                if (
                    Modifier.isInterface(
                        PostComment::class.java.modifiers
                    )
                ) {
                    // Registers a single simplified comment layout for every PostComment in this
                    // adapter.
                    sheetDialogDsl
                        .interfacePool[typeOf<PostComment>()] =
                        { commentLayout }
                } else {
                    sheetDialogDsl.typePool[typeOf<PostComment>()] =
                        { commentLayout }
                }
                return unit
            }
            17 -> {
                val order = p1 as Order
                val type = order.type
                // The type strings must match exactly. "product" and "report" get their own
                // layouts, and null or any other string falls through to the healer task list
                // layout.
                return when {
                    type == "product" -> R.layout.item_schedule_product
                    type == "report" -> R.layout.item_schedule_report
                    else -> R.layout.item_healer_task_list
                }
            }
            18 -> {
                // Descending order
                val o1 = p1 as OrderedItem
                val o2 = p2 as OrderedItem
                // Negating the difference reverses ascending order. For example, with order 3 and
                // order 5 the result is (3 - 5) * -1 = 2, so the item with order 5 sorts first.
                return (o1.order - o2.order) * -1
            }
            19 -> {
                val scope = p1 as BindingAdapter
                val view = p2 as RecyclerView
                // dpToPx turns the 10 dp gap into pixels, so the spacing scales with screen
                // density.
                view.addItemDecoration(SpaceItemDecoration(bottom = ScreenUtils.dpToPx(10)))
                val ruleLayout = R.layout.item_rule
                // String is a class, not an interface, so rule rows land in typePool.
                if (Modifier.isInterface(String::class.java.modifiers)) {
                    scope
                        .interfacePool[typeOf<String>()] =
                        { ruleLayout }
                } else {
                    scope.typePool[typeOf<String>()] = { ruleLayout }
                }
                return unit
            }

            20 -> {
                val scope = p1 as BindingAdapter
                val view = p2 as RecyclerView
                val left = ScreenUtils.dpToPx(4)
                val right = ScreenUtils.dpToPx(4)
                val bottom = ScreenUtils.dpToPx(8)
                // Adds 4 dp on the left and right and 8 dp below each tag.
                view.addItemDecoration(
                    SpaceItemDecoration(left = left, right = right, bottom = bottom)
                )
                val tagLayout = R.layout.item_upcoming_live_tag
                if (Modifier.isInterface(ExpertType::class.java.modifiers)) {
                    scope
                        .interfacePool[typeOf<ExpertType>()] =
                        { tagLayout }
                } else {
                    scope.typePool[typeOf<ExpertType>()] = { tagLayout }
                }
                return unit
            }

            21 -> {
                val scope = p1 as BindingAdapter
                val view = p2 as RecyclerView
                view.addItemDecoration(
                    SpaceItemDecoration(top = ScreenUtils.dpToPx(12)),
                )
                // Installs a chat-specific diff callback, so list updates are compared by that
                // differ rather than by the adapter's default one.
                scope.itemDifferCallback = ChatItemDiffer(28)
                val giftLayout = R.layout.item_chat_gift
                if (Modifier.isInterface(SentGiftInnerMsg::class.java.modifiers)) {
                    scope
                        .interfacePool.put(
                        typeOf<SentGiftInnerMsg>(),
                        { giftLayout }
                    )
                } else {
                    scope.typePool[typeOf<SentGiftInnerMsg>()] = { giftLayout }
                }

                // Chat messages pick their layout through kind 22
                val chatLayout = LambdaDispatcher(22)
                // Casting to Any.(Int) -> Int works because a function with a receiver is invoked
                // with the receiver as its first argument. Kind 22 therefore gets the ChatMsg
                // model as p1 and the position as p2.
                if (Modifier.isInterface(ChatMsg::class.java.modifiers)) {
                    scope
                        .interfacePool
                        .put(
                            typeOf<ChatMsg>(),
                            chatLayout as Any.(Int) -> Int
                        )
                } else {
                    scope
                        .typePool
                        .put(
                            typeOf<ChatMsg>(),
                            chatLayout as Any.(Int) -> Int
                        )
                }
                return unit
            }
            22 -> {
                val msg = p1 as ChatMsg
                val type = msg.type
                // Types other than 300 and 309 always use the plain text layout. For those two
                // types the sender decides the layout: a guid equal to the session's userGuid
                // gives the sent bubble, and any other guid gives the received bubble.
                return if (type != 300 && type != 309) {
                    R.layout.item_chat_text
                } else if (msg.guid == UserSession.userGuid) {
                    R.layout.item_group_session_sent_chat
                } else {
                    R.layout.item_group_session_received_chat
                }
            }
            23 -> {
                val scope = p1 as BindingAdapter
                val view = p2 as RecyclerView
                // With nested scrolling off, this list does not take part in nested scrolling with
                // its parent.
                view.setNestedScrollingEnabled(false)
                view.addItemDecoration(
                    SpaceItemDecoration(top = ScreenUtils.dpToPx(8)),
                )

                val descriptionLayout = R.layout.item_alleria_description
                if (Modifier.isInterface(AlleriaReportContent::class.java.modifiers)) {
                    scope
                        .interfacePool
                        .put(
                            typeOf<AlleriaReportContent>(),
                            { descriptionLayout }
                        )
                } else {
                    scope
                        .typePool
                        .put(
                            typeOf<AlleriaReportContent>(),
                            { descriptionLayout }
                        )
                }
                return unit
            }

            24 -> {
                val msg = p1 as ChatMsg
                // Unlike kind 22, sender is not checked here. For example, type 309 maps to the
                // emoji layout, 1002 maps to the welcome layout, and 300 maps to plain text.
                return when (msg.type) {
                    309 -> R.layout.item_chat_simple_live_emoji
                    1002 -> R.layout.item_chat_welcome_msg
                    else -> R.layout.item_chat_text
                }
            }
            25 -> {
                val scope = p1 as BindingAdapter
                val view = p2 as RecyclerView
                // Adds an 8 dp gap only on the left of each expert item.
                view.addItemDecoration(
                    SpaceItemDecoration(left = ScreenUtils.dpToPx(8)),
                )
                val textLayout = R.layout.item_expert_text
                if (Modifier.isInterface(ExpertType::class.java.modifiers)) {
                    scope.interfacePool.put(typeOf<ExpertType>(), { textLayout })
                } else {
                    scope.typePool.put(typeOf<ExpertType>(), { textLayout })
                }

                // The expert row's bind block tints each card by its position.
                scope.onBind(ArgFunction(10) as BindingAdapter.BindingViewHolder.() -> Unit)
                return unit
            }
            26 -> {
                val scope = p1 as BindingAdapter
                val placementLayout = R.layout.item_planetary_placement
                if (Modifier.isInterface(Planet::class.java.modifiers)) {
                    scope
                        .interfacePool[typeOf<Planet>()] =
                        { placementLayout }
                } else {
                    scope.typePool[typeOf<Planet>()] =
                        { placementLayout }
                }
                val titleLayout = R.layout.item_planetary_placement_title
                if (Modifier.isInterface(RecyclerViewHeader::class.java.modifiers)) {
                    scope
                        .interfacePool[typeOf<RecyclerViewHeader>()] =
                        { titleLayout }
                } else {
                    scope.typePool[typeOf<RecyclerViewHeader>()] =
                        { titleLayout }
                }
                // Registering RecyclerViewHeader first lets the header added here render with the
                // title layout. Kind 12 registers the same layouts but adds no header.
                scope.addHeader(RecyclerViewHeader())
                return unit
            }
            // Returns the Boolean argument unchanged, so it acts as an identity predicate.
            27 -> return (p1 as Boolean)
            // Adds one element to the accumulated context. If the context already holds an element
            // with the same key, plus replaces it.
            28 -> return (p1 as CoroutineContext) + (p2 as CoroutineContext.Element)

        }
        // Any kind outside 0 to 28 reaches this line and behaves like kind 28, so p1 must be a
        // CoroutineContext and p2 an Element.
        return (p1 as CoroutineContext) + (p2 as CoroutineContext.Element)
    }
}
