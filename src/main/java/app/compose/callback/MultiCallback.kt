package app.compose.callback

import actions.ActionCallback
import androidx.lifecycle.viewModelScope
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
import app.base.Resource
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
import app.data.repo.FriendshipViewModel
import app.booking2.HealingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.live.room.LiveRoomViewModel
import app.luckydraw2.LuckyDrawViewModel
import app.callback.LocationViewModel
import com.helper.base.network.ApiResult
import app.order.OrderListViewModel
import app.order.actions.shipOrderCoroutine
import state.ContentState
import app.dispatch.findAppCompatActivity
import common.MediaPicker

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
        // values throws ClassCastException.
        when (kind) {
            // kind 0: notification jump, JumpRouter exists nowhere; left out (can't compile; README)
            1 -> {
                val coupon = arg as Coupon
                val couponEnableChecker = first as (Coupon) -> Boolean
                val fragment = second as CouponListFragment
                // A coupon that fails the checker leaves the list open and is not reported.
                if (couponEnableChecker(coupon)) {
                    fragment.viewModel?.invoke(coupon)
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
                    luckyDrawVM.viewModelScope.launch {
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
                    shipOrderCoroutine(fragment, order, number)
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
                    findAppCompatActivity(context),
                    onPicked = ActionCallback(request, uploadVideoWork, 10),
                )
            }
            // kind 6: expert type chips (Compose list items), ExpertTypeChip for HealingViewModel exists nowhere; left out (can't compile; README)
            // kind 7: healer list (Compose list items), HealingViewModel.healers/hasMore, HealingEmptyContent, LoadMoreItem, HealingListFooter exist nowhere; left out (can't compile; README)
            // kind 8: blocked user list (Compose list items), BlockedListViewModel, BlockedUserItem, BlockedListLoadMore exist nowhere; left out (can't compile; README)
            // kind 9: kotlinx.coroutines Mutex unlock-on-cancel internals, left out (can't compile; README)
            // kind 10: CEP field formatting, AddressForm exists nowhere; left out (can't compile; README)
            // kind 11: bind request then dismiss, BindDialog exists nowhere; left out (can't compile; README)
            12 -> {
                val item = arg as ServicePriceItem
                val setPriceItem = second as MutableState<ServicePriceItem?>
                val state = first as MutableIntState?
                if (state != null && state.intValue == 1) {
                    setPriceItem.value = item
                }
            }
            // kind 13: SyriTor navigation graph (Compose screens SyriTorScreen/SyriTorRankScreen/SyriTorRuleScreen); left out (can't compile; README)
            14 -> {
                val result = arg as HttpResult<*>
                val recommendVM = second as FriendshipViewModel
                val pager = result.data as DataPager<*>?
                if (pager != null) {
                    val cursor = first as String?
                    pager.isFirstPage = cursor.isNullOrEmpty()
                }
                recommendVM.result.value = Resource(result.data, 1)
            }
            // kind 15: live end result, LiveRoomViewModel.liveEndedEvent/leaveChannel/broadcastEnd/dismissLoading and ApiResult.data exist nowhere; left out (can't compile; README)
            // kind 16: recommended healer list (Compose list items), RecommendHealerItem composable exists nowhere; left out (can't compile; README)
            // kind 17: confirm then dismiss, ChoiceDialog exists nowhere; left out (can't compile; README)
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
            // kind 20: VIP plan list (Compose list items), VipPlanCard exists nowhere; left out (can't compile; README)
            // kind 21: order list (Compose list items), OrderListViewModel.orders, OrderItem, OrderListFooter exist nowhere; left out (can't compile; README)
            // kind 22: report attachment preview, MediaPreview exists nowhere; left out (can't compile; README)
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
                    // The first state, if there is one, is selected automatically. An empty list
                    // selects nothing.
                    data.firstOrNull()?.let { locationVM.loadLocations(it) }
                } else {
                    locationVM.showError(result.message)
                }
                locationVM.statesUiState.value = ContentState.CONTENT
            }
            // kind 25: send message, MessageComposer is a Compose body (no send); left out (can't compile; README)
            26 -> {
                val uri = arg as Uri
                val productItem = first as ProductServiceItem
                val onUploadRequest = second as (ProductServiceItem) -> Unit
                // The picked PDF URI is attached to the item before it is passed on for upload.
                productItem.attachedPdfUri = uri
                onUploadRequest(productItem)
            }
            // kind 27: product service list (Compose list items), ProductServiceViewModel and ProductServiceCard exist nowhere; left out (can't compile; README)
            // kind 28: product type list (Compose list items), ProductServiceViewModel and ProductTypeItem exist nowhere; left out (can't compile; README)
            // else: edit-post permission result, EditPostActivity.tagCreateMedia/mediaType/binding/openMediaPicker, CreateMediaFragments, NoticeDialog exist nowhere; left out (can't compile; README)
        }
    }
}
