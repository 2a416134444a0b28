/*
 * Packs many small UI callbacks into one zero-argument function object. The constructor captures
 * two untyped values and an integer selector. When invoked, it casts both values to the types that
 * branch expects and hands them to a callback, a view model, a Compose state or a coroutine
 * launch. Callers must pair each kind with values of exactly those types, because a mismatch
 * throws only when the callback fires, not when it is built. The object holds no mutable state of
 * its own and only writes to state it was given.
 */
package app.ui.callbacks

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import app.dismiss.Dismissable

import com.dormeren.app.R
import com.dormeren.app.feat.addressManager.entity.EditAddressRequest
import com.dormeren.app.feat.coupon.Coupon
import com.dormeren.app.feat.course.entity.CourseChapterRequest
import com.dormeren.app.feat.mediaPreviewer.RemoteMediaSource
import com.dormeren.app.ui.healer.entity.Healer
import com.dormeren.app.ui.healer.entity.ServiceConfig
import com.dormeren.app.ui.healer.entity.ServicePriceItem
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import com.dormeren.app.ui.home.predictionCategory.entity.PredictionCategoryItem
import com.dormeren.app.ui.home.v2.horoscope.entity.HoroscopePrediction
import com.dormeren.app.ui.notification.entity.Notification
import com.luck.picture.lib.entity.LocalMedia

import app.callbacks.MultiActionLambda

import ui2.HealingLoadLambda


import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.media2.Navigator
import app.compose.callback.MultiCallback
import app.booking.ProductSelectorUi
import app.elrotro.HealerExpertViewModel
import app.dispatch2.GiftCardScreenLambda
import app.coupon.filter.ComposeBlockLambda
import app.address.edit.AddressNavGraph
import app.address.edit.AddressRequestHandler
import app.address.edit.ScopeFetchSuspend
import app.address.viewmodel.AddressManageViewModel
import app.billing.ui.ContextSuspendAction
import app.home.prediction.PredictionCategoryViewModel
import app.ui.horoscope.categories
import app.challenge2.MediaPlayerViewModel
import app.picker.ImageEngineProvider
import com.luck.picture.lib.basic.PictureSelector
import app.dispatch.showInfoToast

/**
 * Zero-argument callback that runs one of several actions on its two captured values,
 * chosen by [kind]. Most actions return [Unit]; the logging ones return a message.
 */
class ActionDispatcher(
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : Function0<Any?> {
    /**
     * Dispatch is a single when on kind. Each branch reads first and second through casts, so a
     * value of the wrong type fails with ClassCastException at call time. Generic casts such as
     * MutableState<ServiceConfig?> are erased and check only the outer type.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The dismiss callback runs before the result callback, so the dialog is already
                // closed when the result handler runs.
                val onDismissRequest = first as DialogAction
                val onLuckWheelResult = second as DialogAction
                onDismissRequest()
                onLuckWheelResult()
            }
            1 -> {
                val context = first as Context
                val notification = second as Notification
                Navigator.openPublicProfile(context, notification.fromUid, false)
            }
            2 -> {
                val onCouponPicked = first as MultiCallback
                val coupon = second as Coupon
                onCouponPicked(coupon)
            }
            3 -> {
                // first takes priority: when it is non-null, it alone runs and the early return
                // means second is never dismissed. second is used only when first is null, and if
                // both are null nothing happens.
                val onDismissRequest = first as Function0<Unit>?
                if (onDismissRequest != null) {
                    onDismissRequest()
                    return Unit
                }
                val onDismissRequest2 = second as Dismissable?
                if (onDismissRequest2 != null) {
                    onDismissRequest2.dismiss()
                }
            }
            // kind 4: zoomimage CoilZoomAsyncImage state logging internals, left out (can't compile; README)
            // kind 5: zoomimage CoilZoomAsyncImage request logging internals, left out (can't compile; README)
            // kind 6: zoomimage model-to-image-source loader internals, left out (can't compile; README)
            7 -> {
                // Opens a preview of the chapter's video.
                val context = first as Context
                val request = second as CourseChapterRequest
                // The cast requires an Activity, so any other kind of Context throws here before a
                // preview opens.
                val previewModel = PictureSelector.create(context as Activity).openPreview()
                previewModel.setImageEngine(ImageEngineProvider.instance)
                // The preview list holds only the chapter's remote video wrapped as LocalMedia, so
                // index 0 is the only valid start position.
                previewModel.startActivityPreview(0, false, arrayListOf(LocalMedia.generateHttpAsLocalMedia(request.video)))
            }
            8 -> {
                val context2 = first as Context
                val onCancelRequest = second as Function0<Unit>
                // The canceled message is shown first, and onCancelRequest runs after it.
                val string = context2.getResources().getString(R.string.canceled)
                showInfoToast(string)
                onCancelRequest()
            }
            9 -> {
                val courseChapterRequest = first as CourseChapterRequest
                val uploadedVideo = second as MutableState<CourseChapterRequest?>
                // Both the request's video field and the Compose state are cleared. Clearing only
                // the state would leave the old video on the request object.
                courseChapterRequest.video = null
                uploadedVideo.value = null
            }
            10 -> {
                val onAddMediaRequest = first as MultiCallback
                val request = second as CourseChapterRequest
                onAddMediaRequest(request)
            }
            11 -> {
                val onDeleteRequest = first as Function1<CourseChapterRequest, Unit>
                val request2 = second as CourseChapterRequest
                onDeleteRequest(request2)
            }
            12 -> {
                val mediaPlayerViewModel = first as MediaPlayerViewModel
                val url = (second as RemoteMediaSource).url
                mediaPlayerViewModel.play(url, true)
            }
            13 -> {
                val coroutineScope = first as CoroutineScope
                val healerExpertViewModel = second as HealerExpertViewModel
                // The Job returned by launch is dropped, so the load's lifetime is bound only to
                // the given scope.
                coroutineScope.launch(
                    block = HealingLoadLambda(healerExpertViewModel)
                )
            }
            14 -> {
                val coroutineScope2 = first as CoroutineScope
                val addressManageViewModel = second as AddressManageViewModel
                // The fetch runs inside the given scope, and cancelling that scope cancels it.
                coroutineScope2.launch(
                    block = ScopeFetchSuspend(
                        addressManageViewModel
                    )
                )
            }
            15 -> {
                val onAddressClick = first as AddressNavGraph
                val address = second as EditAddressRequest
                onAddressClick(address)
            }
            16 -> {
                val onSetDefaultRequest = first as AddressRequestHandler
                val address2 = second as EditAddressRequest
                onSetDefaultRequest(address2)
            }
            17 -> {
                val onDeleteRequest2 = first as AddressRequestHandler
                val address3 = second as EditAddressRequest
                onDeleteRequest2(address3)
            }
            18 -> {
                val onEditAddress = first as (EditAddressRequest) -> Any?
                val address4 = second as EditAddressRequest
                onEditAddress(address4)
            }
            19 -> {
                val onDismissRequest3 = first as MultiCallback
                val mutableState = second as MutableState<*>
                // The state is read when the callback fires, not when it was captured, so the
                // latest value is passed. A non-String value throws, while null passes through.
                onDismissRequest3(mutableState.value as String?)
            }
            20 -> {
                val serviceConfig = first as ServiceConfig
                val deleteService = second as MutableState<ServiceConfig?>
                // The captured config is written into the state, and no callback runs.
                // Compositions that read this state see the new value.
                deleteService.value = serviceConfig
            }
            21 -> {
                val horoscopePrediction = first as HoroscopePrediction
                val mutableState2 = second as MutableState<HoroscopePrediction?>
                val horoscopeComposables = categories
                mutableState2.value = horoscopePrediction
            }
            22 -> {
                val voteAgainRequest = first as ComposeBlockLambda
                val healer = second as Healer
                voteAgainRequest(healer)
            }
            23 -> {
                val onBookRequest = first as GiftCardScreenLambda
                val item = second as ProductServiceItem
                onBookRequest(item)
            }
            24 -> {
                val onItemTap = first as Function1<ProductServiceItem, Unit>
                val item2 = second as ProductServiceItem
                onItemTap(item2)
            }
            25 -> {
                val giftCardScreenLambda = first as GiftCardScreenLambda
                val readOnlyState = second as State<ProductServiceItem?>
                val cardWidth = ProductSelectorUi.cardWidth
                val value = readOnlyState.value
                // A null selection skips the callback, so nothing happens until an item has been
                // chosen.
                if (value != null) {
                    giftCardScreenLambda(value)
                }
            }
            26 -> {
                val onSelectRequest = first as Function1<ServicePriceItem, Unit>
                val item3 = second as ServicePriceItem
                onSelectRequest(item3)
            }
            27 -> {
                val clickCategoryListener = first as MultiActionLambda
                val categoryItem = second as PredictionCategoryItem
                clickCategoryListener(categoryItem)
            }
            28 -> {
                val item4 = second as PredictionCategoryItem
                val predictionCategoryViewModel = first as PredictionCategoryViewModel
                val mutableState3 = predictionCategoryViewModel.redeemResult
                // redeemResult is written only when it holds a value, so an already-null result is
                // left untouched.
                if (mutableState3.value != null) {
                    mutableState3.value = null
                }
                // errorMessage receives the tapped category item itself.
                predictionCategoryViewModel.errorMessage.value = item4
            }
            else -> {
                // Every kind without its own branch lands here, including negative numbers and
                // numbers above 28. An unexpected kind therefore launches ContextSuspendAction
                // instead of failing, which requires first to be a CoroutineScope and second a
                // Context.
                val coroutineScope3 = first as CoroutineScope
                val context3 = second as Context
                coroutineScope3.launch(
                    block = ContextSuspendAction(
                        context3, null
                    ) as suspend CoroutineScope.() -> Unit
                )
            }
        }
        return Unit
    }
}
