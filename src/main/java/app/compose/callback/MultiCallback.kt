package app.compose.callback

import actions.ActionCallback
import address.AddressForm
import alerts.NoticeDialog
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import base.Event
import app.base.Resource
import billing.VipPlanCard
import binding.BindDialog
import chat.MessageComposer
import com.dormeren.app.R
import com.dormeren.app.entities.DataPager
import com.dormeren.app.feat.billing.entity.VipProduct
import com.dormeren.app.feat.coupon.Coupon
import com.dormeren.app.feat.coupon.CouponListFragment
import com.dormeren.app.feat.course.entity.CourseChapterRequest
import com.dormeren.app.feat.eventbus.LiveEnded
import com.dormeren.app.feat.syriTor.SyriTorActivity
import com.dormeren.app.feat.mediaPreviewer.RemoteMediaSource
import com.dormeren.app.ui.healer.entity.RecommendHealer
import com.dormeren.app.ui.healer.entity.ServicePriceItem
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import com.dormeren.app.ui.healer.productService.entity.ProductType
import com.dormeren.app.ui.home.predictionCategory.entity.PredictionCategoryItem
import com.dormeren.app.ui.live.entity.BroadCastEnd
import com.dormeren.app.ui.live.entity.Broadcast
import com.dormeren.app.ui.location.entity.LocationState
import com.dormeren.app.ui.notification.entity.Notification
import com.dormeren.app.ui.order.ServiceOrdersFragment
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.post.EditPostActivity
import com.dormeren.app.ui.profile.entity.ExpertType
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.dormeren.app.ui.reports.entity.ReportOrderDetails
import com.dormeren.app.ui.alleria.entity.UserLocation
import com.google.accompanist.navigation.animation.composable
import com.helper.base.network.HttpResult
import com.jeremyliao.liveeventbus.LiveEventBus
import common.JumpRouter
import common.MediaPicker
import community.BlockedListLoadMore
import community.BlockedListViewModel
import community.BlockedUserItem
import community.RecommendHealerItem
import app.data.repo.FriendshipViewModel
import databinding.ActivityEditPostBinding
import dialogs.ChoiceDialog
import syritor.SyriTorRankScreen
import syritor.SyriTorRuleScreen
import syritor.SyriTorScreen
import healing.ExpertTypeChip
import healing.HealerCard
import healing.HealingEmptyContent
import healing.HealingListFooter
import healing.HealingViewModel
import healing.LoadMoreItem
import helpers.ContextHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.live.room.LiveRoomViewModel
import app.luckydraw2.LuckyDrawViewModel
import app.callback.LocationViewModel
import network.ApiResult
import orders.OrderItem
import orders.OrderListFooter
import app.order.OrderListViewModel
import post.CreateMediaFragments
import preview.MediaPreview
import products.ProductServiceCard
import products.ProductServiceViewModel
import products.ProductTypeItem
import state.PageState
import state.ContentState
import sync.LockImpl
import sync.OwnedContinuation

/**
 * Runs one of several callbacks chosen by [kind], each working on the captured
 * values [first] and [second] and on the argument it is invoked with.
 */
class MultiCallback(
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        // Each branch casts first, second and arg to fixed types. Passing a kind with mismatched
        // values throws ClassCastException. Any kind outside 0 to 28 falls through to the
        // permission-result branch.
        when (kind) {
            0 -> {
                val context = first as Context
                val item = second as Notification
                JumpRouter.jump(context, item.jumpId ?: "")
            }
            1 -> {
                val coupon = arg as Coupon
                val couponEnableChecker = first as (Coupon) -> Boolean
                val fragment = second as CouponListFragment
                // A coupon that fails the checker leaves the list open and is not reported.
                if (couponEnableChecker(coupon)) {
                    fragment.onCouponSelected?.invoke(coupon)
                    fragment.dismiss()
                }
            }
            2 -> {
                val joined = arg as Boolean
                val luckyDrawVM = first as LuckyDrawViewModel
                val dismissRequest = second as () -> Unit
                val value = luckyDrawVM.preparation.value
                if (value != null) {
                    // The confirmation runs in a coroutine. The dismiss below is not waited for
                    // and happens immediately, even when there is no preparation value to confirm.
                    luckyDrawVM.coroutineScope().launch {
                        luckyDrawVM.confirmPreparation(value, joined)
                    }
                }
                dismissRequest()
            }
            3 -> {
                val number = arg as String
                val fragment = first as ServiceOrdersFragment
                val order = second as Order
                fragment.lifecycleScope.launch {
                    fragment.submitShippingNumber(order, number)
                }
            }
            4 -> {
                val text = arg as String
                val request = first as CourseChapterRequest
                val description = second as MutableState<String>
                // The UI state and the request are both updated with the same text to keep them in
                // step.
                description.value = text
                request.description = text
            }
            5 -> {
                val request = arg as CourseChapterRequest
                val context = first as Context
                val uploadVideoWork = second as MutableState<Any?>
                MediaPicker.pickVideo(
                    ContextHelper.findActivity(context),
                    onPicked = ActionCallback(request, uploadVideoWork, 10),
                )
            }
            6 -> {
                val scope = arg as LazyListScope
                val categoryList = first as List<ExpertType>
                val healingVM = second as HealingViewModel
                categoryList.map { type ->
                    scope.item { ExpertTypeChip(type, healingVM) }
                }
            }
            7 -> {
                val scope = arg as LazyListScope
                val healingVM = first as HealingViewModel
                val coroutineScope = second as CoroutineScope
                if (healingVM.healers.isEmpty()) {
                    scope.item { HealingEmptyContent(healingVM) }
                } else {
                    // Items are keyed by healer id, so ids must be unique: Compose lazy lists
                    // throw on duplicate keys.
                    scope.items(healingVM.healers, key = { it.id }) { healer ->
                        HealerCard(healer)
                    }
                }
                // The load-more row is added only while more pages remain. The footer is always
                // the last item.
                if (healingVM.hasMore.value) {
                    scope.item { LoadMoreItem(coroutineScope, healingVM) }
                }
                scope.item { HealingListFooter() }
            }
            8 -> {
                val scope = arg as LazyListScope
                val blockedListVM = first as BlockedListViewModel
                val coroutineScope = second as CoroutineScope
                blockedListVM.blockedUsers.map { user: SimpleUser ->
                    scope.item { BlockedUserItem(user, blockedListVM) }
                }
                if (blockedListVM.hasMore.value) {
                    scope.item { BlockedListLoadMore(coroutineScope, blockedListVM) }
                }
            }
            9 -> {
                // the throwable itself is not needed, only the lock is released
                (first as LockImpl).unlock((second as OwnedContinuation).owner)
            }
            10 -> {
                val value = arg as TextFieldValue
                val form = first as AddressForm
                val cepTextField = second as MutableState<TextFieldValue>
                val cep = form.cepText
                if (cep.value == value.text) {
                    cepTextField.value = value
                } else {
                    // keep only the digits and format them as 12345-678
                    var digits = Regex("\\d+").findAll(value.text).joinToString("") { it.value }
                    // A hyphen is inserted only once there are more than five digits. The part
                    // after it is capped at three digits, so "123456789" gives "12345" + "-" +
                    // "678" and the ninth digit is discarded. Five digits or fewer stay as they
                    // are, such as "1234".
                    if (digits.length > 5) {
                        digits = digits.take(5) + "-" + digits.substring(5, minOf(digits.length, 8))
                    }
                    cep.value = digits
                    // The cursor is placed at the end of the rewritten text, because the length
                    // may have changed after digits were removed or a hyphen was inserted.
                    cepTextField.value = TextFieldValue(digits, TextRange(digits.length, digits.length))
                }
            }
            11 -> {
                val text = arg as String
                val onBindRequest = first as MultiCallback
                val dialog = second as BindDialog
                // The bind request is forwarded before the dialog closes. Any work it does
                // synchronously happens while the dialog is still shown.
                onBindRequest.invoke(text)
                dialog.dismiss()
            }
            12 -> {
                val item = arg as ServicePriceItem
                val setPriceItem = second as MutableState<ServicePriceItem?>
                val state = first as MutableIntState?
                if (state != null && state.intValue == 1) {
                    setPriceItem.value = item
                }
            }
            13 -> {
                val builder = arg as NavGraphBuilder
                val navController = first as NavHostController
                val activity = second as SyriTorActivity
                builder.composable("syriTor") { SyriTorScreen(navController, activity) }
                builder.composable("syriTor/rank") { SyriTorRankScreen(activity) }
                builder.composable("syriTor/rule") { SyriTorRuleScreen(activity) }
            }
            14 -> {
                val result = arg as HttpResult<*>
                val recommendVM = second as FriendshipViewModel
                val pager = result.data as DataPager<*>?
                if (pager != null) {
                    val cursor = first as String?
                    pager.firstPage = cursor.isNullOrEmpty()
                }
                recommendVM.result.value = Resource(result.data, 1)
            }
            15 -> {
                val result = arg as ApiResult
                val liveVM = first as LiveRoomViewModel
                val broadcast = second as Broadcast
                // The ended event is emitted and the channel is left before the end data is
                // examined. The room therefore closes even when the response has no BroadCastEnd.
                liveVM.liveEndedEvent.value = Event(LiveEnded(broadcast.channelId))
                liveVM.leaveChannel()
                val channelId = broadcast.channelId
                // The deleted channel id is broadcast on the app-wide bus under "k_live_deleted",
                // so screens outside this view model can drop it.
                LiveEventBus.get("k_live_deleted", Any::class.java).post(channelId)
                val end = result.data as BroadCastEnd?
                if (end != null) {
                    liveVM.broadcastEnd.value = end
                }
                // Loading is dismissed last, after every state update has been applied.
                liveVM.dismissLoading()
            }
            16 -> {
                val scope = arg as LazyListScope
                val recommendHealerList = first as State<List<RecommendHealer>?>
                recommendHealerList.value?.map { healer ->
                    val recommendVM = second as FriendshipViewModel
                    scope.item { RecommendHealerItem(healer, recommendVM) }
                }
            }
            17 -> {
                val confirmed = arg as Boolean
                val confirmListener = first as (Boolean) -> Unit
                val dialog = second as ChoiceDialog
                confirmListener(confirmed)
                dialog.dismiss()
            }
            18 -> {
                val item = arg as PredictionCategoryItem
                val checkProfile = first as (() -> Unit) -> Unit
                val clickCategoryListener = second as (PredictionCategoryItem) -> Unit
                // The category click is passed to checkProfile as a continuation. It fires only if
                // checkProfile calls it.
                checkProfile { clickCategoryListener(item) }
            }
            19 -> {
                val confirmed = arg as Boolean
                val handler = first as () -> Unit
                val showCompleteInfoDialog = second as MutableState<Any?>
                if (confirmed) {
                    handler()
                }
                // The dialog is cleared whether the answer was yes or no. The handler runs only on
                // yes.
                showCompleteInfoDialog.value = null
            }
            20 -> {
                val scope = arg as LazyListScope
                val plans = first as List<VipProduct>
                val selectedProduct = second as MutableState<VipProduct?>
                plans.map { product ->
                    scope.item(key = product.productId) { VipPlanCard(product, selectedProduct) }
                }
            }
            21 -> {
                val scope = arg as LazyListScope
                val onOpenRequest = second as (Order) -> Unit
                val ordersVM = first as OrderListViewModel
                ordersVM.orders.map { order ->
                    scope.item { OrderItem(order, onOpenRequest) }
                }
                scope.item { OrderListFooter() }
            }
            22 -> {
                val currentUrl = arg as String
                val context = first as Context
                val details = second as ReportOrderDetails
                val sources = details.attachImg.map { RemoteMediaSource(it) }
                MediaPreview.open(
                    context,
                    ArrayList(sources),
                    details.attachImg.indexOf(currentUrl).coerceIn(0, details.attachImg.size - 1),
                )
            }
            23 -> {
                val result = arg as HttpResult<*>
                val locationVM = first as LocationViewModel
                val state = second as LocationState
                val data = result.data as List<UserLocation>?
                if (data != null) {
                    for (location in data) {
                        // Each city is tagged with its state's name before it is cached and
                        // published. Readers of cityCache and cities therefore always see the tag
                        // set.
                        location.belongState = state.name
                    }
                    // The cache key is stateId, while the tag written above is the state's name.
                    locationVM.statesByStateId[state.stateId] = data
                    locationVM.locationsLive.value = data
                } else {
                    locationVM.showError(result.message)
                }
                // The page state returns to CONTENT whether the load succeeded or failed. After an
                // error, the loading state is replaced and the message is shown.
                locationVM.locationUiState.value = ContentState.CONTENT
            }
            24 -> {
                val result = arg as HttpResult<*>
                val locationVM = first as LocationViewModel
                val countryISO = second as String
                val data = result.data as List<LocationState>?
                if (data != null) {
                    locationVM.statesLive.value = data
                    locationVM.statesByCountry[countryISO] = data
                    // The first state is selected automatically, which assumes a non-null result
                    // is never an empty list. first() throws on an empty list.
                    locationVM.loadLocations(data.first())
                } else {
                    locationVM.showError(result.message)
                }
                locationVM.statesUiState.value = ContentState.CONTENT
            }
            25 -> {
                val text = arg as String
                val scope = first as CoroutineScope
                // The message is sent from a coroutine, so this call returns before sending
                // finishes.
                scope.launch { (second as MessageComposer).send(text) }
            }
            26 -> {
                val uri = arg as Uri
                val productItem = first as ProductServiceItem
                val onUploadRequest = second as (ProductServiceItem) -> Unit
                // The picked PDF URI is attached to the item before it is passed on for upload.
                productItem.attachedPdfUri = uri
                onUploadRequest(productItem)
            }
            27 -> {
                val scope = arg as LazyListScope
                val healingVM = first as ProductServiceViewModel
                val onUploadPdfRequest = second as (ProductServiceItem) -> Unit
                healingVM.services.map { item ->
                    scope.item { ProductServiceCard(item, onUploadPdfRequest, healingVM) }
                }
            }
            28 -> {
                val scope = arg as LazyListScope
                val healingVM = first as ProductServiceViewModel
                val showServicePicker = second as MutableState<Boolean>
                healingVM.productTypes.map { type: ProductType ->
                    scope.item { ProductTypeItem(type, healingVM, showServicePicker) }
                }
            }
            else -> {
                val granted = arg as Boolean
                val activity = first as EditPostActivity
                val permission = second as Array<String>
                // This branch handles the result of the permission request.
                if (granted) {
                    activity.observeViewModel(activity.postViewModel)
                    val tag = activity.tagCreateMedia
                    val fragmentManager = activity.supportFragmentManager
                    // Transactions on a destroyed FragmentManager throw, so the fragment is added
                    // only while the manager is alive.
                    if (!fragmentManager.isDestroyed) {
                        // The tag lookup prevents a second media fragment from being added when
                        // permission is granted again.
                        if (fragmentManager.findFragmentByTag(tag) == null) {
                            val fragment = CreateMediaFragments.create(activity.mediaType, 1, false)
                            fragmentManager.beginTransaction()
                                .add(activity.containerId, fragment, tag)
                                .commitNow()
                        }
                    }
                    if (activity.mediaType == 2) {
                        (activity.binding!! as ActivityEditPostBinding).root.post { activity.openMediaPicker() }
                    }
                } else {
                    // When permission is denied, a notice dialog is shown. Its confirm action is
                    // another callback built with the activity and the requested permissions.
                    val onConfirm = ActionCallback(activity, permission, 24)
                    val title = activity.getString(R.string.no_permission)
                    val message = activity.getString(R.string.photo_helper_allow_permission_manually)
                    val settings = activity.getString(R.string.settings)
                    val cancel = activity.getString(R.string.cancel)
                    // In this call, cancel is passed before settings.
                    NoticeDialog(activity, title, message, cancel, settings, false, false, onConfirm).show()
                }
            }
        }
    }
}
