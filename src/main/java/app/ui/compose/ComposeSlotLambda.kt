/*
 * Supplies composable slot bodies taking three parameters: a receiver scope in p1, the Composer in
 * p2 and the changed mask as a Number in p3. The kind fixed at construction picks one of five
 * bodies, and each body reinterprets the five captures, for instance as loading, error and empty
 * slots for an async image, or as an address, a navigation graph and a view model for a list row.
 * Each body first decides from the mask and the composer whether it may skip, then either skips to
 * its group end or builds its helpers and calls one composable.
 */
package app.ui.compose

import actions.ActionDispatchHolder
import app.address.edit.AddressNavGraph
import app.address.edit.AddressRequestHandler
import app.address.viewmodel.AddressManageViewModel
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import app.compose.callback.DispatchLambda
import app.compose.callback.MultiCallback
import com.dormeren.app.feat.addressManager.entity.EditAddressRequest
import com.dormeren.app.ui.healer.entity.ServiceConfig
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import coroutines.LaunchScope
import graphics.ImageStyle
import healer.CoroutineScopeHolder
import app.healer.handlers.HealingComposablesKt
import app.healer.report.HealingPriceViewModel
import imageloading.AsyncImageKt
import imageloading.AsyncImageScope
import imageloading.EmptyState
import imageloading.ErrorState
import imageloading.ImageStateLoading
import itemactions.ItemActionHandler
import items.PredicateItem
import listactions.ListIndexLambda
import scope.CoroutineScopeWrapper
import screens.ScreenComposablesKt
import servicelist.ServiceList
import sheets.BottomSheetState
import widgets.AvatarImage

/**
 * The five captures have no fixed type; each branch casts them to what it needs. The constructor
 * call and kind must therefore agree, or a cast throws during composition.
 */
class ComposeSlotLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val fourthCapture: Any?,
    val fifthCapture: Any?,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Holds the mask read from p3 in every branch; p3 may be any Number and is truncated by
        // toInt.
        var it: Int
        when (kind) {
            0 -> {
                p1 as AsyncImageScope
                p2 as Composer
                it = (p3 as Number).toInt()
                var changed = it
                // When the bits under mask 14 are all zero, the mask is completed from
                // p2.changed(p1): 4 if the scope differs from the stored one, 2 if it matches. For
                // example, with p3 = 0 and an unchanged scope, changed becomes 2.
                if (it and 14 == 0) {
                    changed = it or if (p2.changed(p1)) 4 else 2
                }
                // Skip when nothing changed and the composer allows skipping
                if (changed and 91 == 18 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // Which group runs depends only on the class of the painter's current state. A
                    // state of none of the three named classes falls to the content branch.
                    val state = p1.painter.state.value
                    if (state is ImageStateLoading) {
                        // Each state opens a replaceable group with its own key, so moving from
                        // loading to content replaces this group rather than reusing its slot
                        // data.
                        p2.startReplaceableGroup(-922928366)
                        (firstCapture as Function2<Composer, Int, Unit>?)?.invoke(p2, 0)
                        p2.endReplaceableGroup()
                    } else if (state is ErrorState) {
                        p2.startReplaceableGroup(-922812364)
                        (secondCapture as Function2<Composer, Int, Unit>?)?.invoke(p2, 0)
                        p2.endReplaceableGroup()
                    } else if (state is EmptyState) {
                        p2.startReplaceableGroup(-922698284)
                        (thirdCapture as Function2<Composer, Int, Unit>?)?.invoke(p2, 0)
                        p2.endReplaceableGroup()
                    } else {
                        p2.startReplaceableGroup(-922608074)
                        // Draws the loaded image with every optional argument null or zero except
                        // the style from fourthCapture. Only the bits under mask 14, those for p1,
                        // are forwarded.
                        AsyncImageKt.imageContent(
                            p1,
                            null,
                            null,
                            null,
                            null,
                            null,
                            0.0f,
                            fourthCapture as ImageStyle?,
                            false,
                            p2,
                            changed and 14
                        )
                        ((fifthCapture as MutableState<*>).value as Function0<*>?)?.invoke()
                        // Before this group closes, the function held in fifthCapture's state has
                        // been called on every composition that reaches the content branch. A null
                        // state value is skipped, but fifthCapture itself must not be null.
                        p2.endReplaceableGroup()
                    }
                }
            }
            1 -> {
                p1 as LazyItemScope
                p2 as Composer
                it = (p3 as Number).toInt()
                // Unlike kind 0, this test never consults p2.changed(p1); skipping relies only on
                // the mask the caller passes in.
                if ((it and 81) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    val coroutineScopeWrapper = fourthCapture as CoroutineScopeWrapper
                    val addressManageViewModel = fifthCapture as AddressManageViewModel
                    // Both handlers share the same scope wrapper and view model and differ only in
                    // the trailing int. They are rebuilt on every composition that is not skipped,
                    // not remembered.
                    val onTestAddress = AddressRequestHandler(coroutineScopeWrapper, addressManageViewModel, 0)
                    val onDownloadAddress = AddressRequestHandler(coroutineScopeWrapper, addressManageViewModel, 1)
                    val addressNavGraph = secondCapture as AddressNavGraph
                    val onEditAddressPayloadChange = thirdCapture as DispatchLambda
                    AvatarImage.AddressCard(
                        firstCapture as EditAddressRequest,
                        addressNavGraph,
                        onTestAddress,
                        onDownloadAddress,
                        onEditAddressPayloadChange,
                        p2,
                        0
                    )
                }
            }
            2 -> {
                p1 as LazyItemScope
                p2 as Composer
                it = (p3 as Number).toInt()
                if ((it and 81) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // The callback is remembered in this group and rebuilt only when savedIndex
                    // differs from the stored value or the slot is still empty. A new fifthCapture
                    // alone does not replace it.
                    p2.startReplaceableGroup(514320290)
                    val savedIndex = fourthCapture as MutableIntState
                    val bl = p2.changed(savedIndex)
                    var rememberedValue = p2.rememberedValue()
                    if (bl || rememberedValue == Composer.Empty) {
                        rememberedValue = MultiCallback(
                            savedIndex,
                            fifthCapture as MutableState<*>,
                            12
                        )
                        p2.updateRememberedValue(rememberedValue)
                    }
                    val onShowTestResult = rememberedValue as Function1<Int, Unit>
                    p2.endReplaceableGroup()
                    HealingComposablesKt.ServiceConfigSection(
                        firstCapture as ServiceConfig,
                        secondCapture as ActionDispatchHolder,
                        thirdCapture as HealingPriceViewModel,
                        onShowTestResult,
                        p2,
                        520
                    )
                }
            }
            3 -> {
                p1 as ColumnScope
                p2 as Composer
                it = (p3 as Number).toInt()
                if ((it and 81) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // A new CoroutineScopeHolder is built from all five captures on every
                    // composition that is not skipped. selectedCategory goes in both inside it and
                    // as a plain Int, and reading intValue here ties this slot to later changes of
                    // that state.
                    val visibleItems = fifthCapture as MutableState<*>
                    val lastLoadedService = secondCapture as ProductServiceItem
                    val scope = firstCapture as LaunchScope
                    val sheetState = thirdCapture as BottomSheetState
                    val selectedCategory = fourthCapture as MutableIntState
                    ScreenComposablesKt.ProductServiceSheet(
                        CoroutineScopeHolder(
                            scope,
                            lastLoadedService,
                            sheetState,
                            selectedCategory,
                            visibleItems,
                            4
                        ),
                        selectedCategory.intValue,
                        p2,
                        0
                    )
                }
            }
            else -> { // kind == 4
                p1 as LazyItemScope
                p2 as Composer
                it = (p3 as Number).toInt()
                var changed = it
                if (it and 14 == 0) {
                    changed = it or if (p2.changed(p1)) 4 else 2
                }
                if (changed and 91 == 18 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // This remember has no key, so the ListIndexLambda is created only while the
                    // slot is empty. It keeps the ServiceList from the first composition even if
                    // thirdCapture later changes.
                    p2.startReplaceableGroup(1848744993)
                    var rememberedValue = p2.rememberedValue()
                    val isActionState = thirdCapture as ServiceList
                    if (rememberedValue == Composer.Empty) {
                        rememberedValue = ListIndexLambda(isActionState, 7)
                        p2.updateRememberedValue(rememberedValue)
                    }
                    val showDeleteState = rememberedValue as Function2<*, *, *>
                    p2.endReplaceableGroup()
                    // isSelectedIndex is true only when currentItem is found in the ServiceList; a
                    // null currentItem searches for a null entry.
                    val currentItem = fourthCapture as PredicateItem?
                    val isSelectedIndex = isActionState.indexOf(currentItem) != -1
                    // The state must hold a non-null Boolean, otherwise this cast throws.
                    val isDrawerOpen = (fifthCapture as MutableState<*>).value as Boolean
                    // animateItem comes from the LazyItemScope receiver. Fade in, placement and
                    // fade out all use springs of stiffness 400, and placement settles once it is
                    // within one pixel on each axis.
                    val itemModifier = with(p1) {
                        Modifier.animateItem(
                            fadeInSpec = spring(stiffness = 400.0f),
                            placementSpec = spring(stiffness = 400.0f, visibilityThreshold = IntOffset(1, 1)),
                            fadeOutSpec = spring(stiffness = 400.0f)
                        )
                    }
                    val itemActionHandler = secondCapture as ItemActionHandler
                    com.bumptech.glide.f_2.d(
                        firstCapture as Function1<*, *>,
                        itemActionHandler,
                        showDeleteState,
                        isSelectedIndex,
                        isDrawerOpen,
                        itemModifier,
                        currentItem,
                        p2,
                        2097542
                    )
                }
            }
        }
        return Unit
    }
}
