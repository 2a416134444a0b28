/*
 * Runs one of several callbacks chosen by type, all sharing five untyped slots that each branch
 * casts to what it expects. Types 0, 1, 2, 3 and 6 take a LazyListScope and add items to it, each
 * item built by another lambda class and wrapped with composableLambdaInstance. Types 4 and 5
 * launch coroutine tasks for an entered price or a picked PDF path. Any other type dismisses an
 * unlock dialog and may open a payment dialog. The secondary constructors reorder their arguments
 * into the slots, so a slot's meaning depends on the type stored with it.
 */
package app.healer.handlers

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavController
import app.chart.ui.PredictionUnlockCheck
import app.format.NumberUtils
import app.home.prediction.PredictionCategoryViewModel
import booking.BookConfirm
import com.dormeren.app.feat.syriTor.entity.SyriTorHomeDate
import com.dormeren.app.ui.healer.entity.Healer
import com.dormeren.app.ui.healer.entity.ServiceConfig
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import com.dormeren.app.ui.healer.productService.entity.ProductType
import com.dormeren.app.ui.home.predictionCategory.entity.PredictionCategoryItem
import com.dormeren.app.ui.home.predictionCategory.entity.PredictionUnlockState
import com.dormeren.app.ui.predictions.chart.NatalChartFragment
import dialogs.UnlockDialog
import app.booking2.HealingViewModel
import im.ImViewModel
import imlisteners.ConversationClickListener
import itemviews.FooterItemLambda
import itemviews.HealerItemLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lazyheaders.HeaderContentLambda
import listcontent.ItemContentLambda
import materialstate.InputSheetState
import payment.PaymentDialogs
import pricetasks.PdfUploadTask
import pricetasks.PriceInputTask
import productitems.ProductItemContent
import servicepicker.ServicePickerLambda
import app.healer.HealerQuery as SessionType
import works.HealingWorksViewModel

/**
 * Several screen callbacks sharing one class; [type] selects which one runs.
 * Most of them fill a LazyColumn, the rest react to a price input, an uploaded PDF
 * or the unlock dialog of the natal chart.
 */
class HealingScreenLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val type: Int
) : (Any?) -> Any? {

    /**
     * Builds the product list callback (type 3): bookConfirm goes to first, selectedProduct to
     * second, textContent to third, enableBook to fourth and selectedType to fifth, matching the
     * casts in branch 3.
     */
    constructor(
        selectedType: MutableState<*>,
        bookConfirm: BookConfirm,
        selectedProduct: MutableState<*>,
        textContent: MutableState<*>,
        enableBook: State<*>
    ) : this(bookConfirm, selectedProduct, textContent, enableBook, selectedType, 3)

    /**
     * Builds the service picker callback (type 1): selectedServices goes to first, sessionType to
     * second, healingVM to third, allServices to fourth and showServicePicker to fifth.
     */
    constructor(
        allServices: List<*>,
        selectedServices: SnapshotStateList<*>?,
        healingVM: HealingViewModel,
        sessionType: SessionType,
        showServicePicker: MutableState<*>
    ) : this(selectedServices, sessionType, healingVM, allServices, showServicePicker, 1)

    /**
     * Builds the conversation list callback (type 6), with selectedConversation placed first so
     * the slot order matches the casts in branch 6.
     */
    constructor(
        imVM: ImViewModel,
        longPressListener: Function1<*, *>,
        clickListener: ConversationClickListener,
        selectedConversation: SnapshotStateList<*>,
        editMode: MutableState<*>
    ) : this(selectedConversation, imVM, longPressListener, clickListener, editMode, 6)

    /**
     * The casts are unchecked, so a slot holding the wrong type fails with a ClassCastException
     * when the branch runs, not at construction. Every branch returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (type) {
            0 -> {
                val scope = arg as LazyListScope
                val sessionType = second as SessionType
                val healingVM = third as HealingViewModel
                val setPriceItem = fifth as MutableState<Any?>
                // A null services list adds no items. map is used only to add one item per config,
                // and its result is discarded.
                val services = first as SnapshotStateList<ServiceConfig>?
                services?.map { config ->
                    val selectedService = fourth as MutableIntState
                    // fourth is cast inside the loop, once per config, and is passed on as the
                    // selected service state.
                    val content = ItemContentLambda(config, sessionType, healingVM, selectedService, setPriceItem, 2)
                    // Items are keyed by serviceTypeId, so LazyColumn keeps each item's state when
                    // the list reorders. It also requires these ids to be unique within the list.
                    scope.item(
                        key = config.serviceTypeId,
                        content = composableLambdaInstance(614004800, true, content) as @Composable LazyItemScope.() -> Unit
                    )
                }
                Unit
            }

            1 -> {
                val scope = arg as LazyListScope
                val allServices = fourth as List<ServiceConfig>
                val healingVM = third as HealingViewModel
                val sessionType = second as SessionType
                val showServicePicker = fifth as MutableState<Any?>
                // Every service in allServices gets an item, whether it is picked or not. These
                // items have no key, so they are identified by position.
                allServices.map { config ->
                    val selectedServices = first as SnapshotStateList<ServiceConfig>?
                    // A service counts as picked when the selection holds one with the same type id.
                    val selected = selectedServices?.firstOrNull { it.serviceTypeId == config.serviceTypeId }
                    // The last argument tells the picker whether this config is already selected.
                    // When the selection list is null, every service shows as unselected.
                    val content = ServicePickerLambda(1, config, healingVM, sessionType, showServicePicker, selected != null)
                    scope.item(
                        content = composableLambdaInstance(675317166, true, content) as @Composable LazyItemScope.() -> Unit
                    )
                }
                Unit
            }

            2 -> {
                val scope = arg as LazyListScope
                val annotatedString = second as AnnotatedString
                val inlineContentMap = third as Map<*, *>
                val navController = fourth as NavController
                val voteHealer = fifth as MutableState<Any?>
                val homeData = first as SyriTorHomeDate?
                val header = HeaderContentLambda(2, annotatedString, inlineContentMap, homeData, navController)
                // The header is added even when homeData is null. It is added before the healers,
                // so it sits above the healer rows.
                scope.item(
                    content = composableLambdaInstance(436846880, true, header) as @Composable LazyItemScope.() -> Unit
                )
                // When homeData or its healer list is null, only the header is shown. Otherwise
                // one unkeyed item follows per healer, in list order.
                val healers = homeData?.healerList?.list as Iterable<Healer>?
                healers?.map { healer ->
                    val content = HealerItemLambda(healer, voteHealer, 7)
                    scope.item(
                        content = composableLambdaInstance(-1502027323, true, content) as @Composable LazyItemScope.() -> Unit
                    )
                }
                Unit
            }

            3 -> {
                val scope = arg as LazyListScope
                val selectedType = fifth as MutableState<ProductType?>
                val bookConfirm = first as BookConfirm
                val selectedProduct = second as MutableState<Any?>
                val textContent = third as MutableState<Any?>
                val enableBook = fourth as State<Any?>
                // An inputContent of 1 turns on the text input. It is passed as a flag to each
                // product item and also adds an extra item after the products.
                val showTextInput = selectedType.value?.inputContent == 1
                val enabledProducts = selectedType.value?.enabledProducts as Iterable<ProductServiceItem>?
                enabledProducts?.map { item ->
                    val key = "" + item.costPrice + item.mealId
                    val content = ProductItemContent(bookConfirm, selectedProduct, item, showTextInput)
                    // The key is costPrice followed by mealId as text; for example, costPrice 99
                    // and mealId 5 give the key "995".
                    scope.item(
                        key = key,
                        content = composableLambdaInstance(547410754, true, content) as @Composable LazyItemScope.() -> Unit
                    )
                }
                if (showTextInput) {
                    // The text input item is added only when the type has at least one enabled
                    // product. An empty or null list therefore shows neither products nor the
                    // field.
                    val products = selectedType.value?.enabledProducts as Collection<*>?
                    if (products != null && !products.isEmpty()) {
                        val textInput = HeaderContentLambda(3, selectedProduct, bookConfirm, textContent, enableBook)
                        scope.item(
                            content = composableLambdaInstance(-2111935120, true, textInput) as @Composable LazyItemScope.() -> Unit
                        )
                    }
                }
                Unit
            }

            4 -> {
                // arg is the entered price. The update happens in PriceInputTask, launched on the
                // given scope, so this branch returns before that task finishes.
                val price = arg as Int
                val scope = first as CoroutineScope
                val priceItem = second as ProductServiceItem
                val state = third as InputSheetState
                val productPrice = fourth as MutableIntState
                val priceInputDialog = fifth as MutableState<Any?>
                scope.launch(block = PriceInputTask(price, priceItem, state, productPrice, priceInputDialog, null))
                Unit
            }

            5 -> {
                val path = arg as String?
                val healingVM = first as HealingWorksViewModel
                val work = second as ProductServiceItem
                val scope = third as CoroutineScope
                val context = fourth as Context
                val uploadPdfWork = fifth as MutableState<Any?>
                // A null path starts no upload, but the pending work is still cleared below.
                if (path != null) {
                    // The work is found with indexOf, which compares by equals. If it is no longer
                    // in healingVM.works (index -1), the upload is skipped.
                    val index = healingVM.works.indexOf(work)
                    if (index != -1) {
                        scope.launch(block = PdfUploadTask(work, context, healingVM, index, path, null))
                    }
                }
                // This runs on every path, so the pending upload target is reset whether or not an
                // upload started.
                uploadPdfWork.value = null
                Unit
            }

            6 -> {
                val scope = arg as LazyListScope
                val imVM = second as ImViewModel
                val longPressListener = third as Function1<*, *>
                val clickListener = fourth as ConversationClickListener
                val selectedConversation = first as SnapshotStateList<Any?>
                val editMode = fifth as MutableState<Any?>
                // Adds one keyed item per conversation, in the view model's order.
                imVM.conversations.map { conversation ->
                    val info = conversation.info
                    // The key changes whenever the row's pin, notification or last-message state changes.
                    val key = "${info.conversationID}${info.isPinned}${info.recvMsgOpt}${info.latestMsgSendTime}"
                    val content = ItemContentLambda(longPressListener, clickListener, selectedConversation, conversation, editMode, 4)
                    scope.item(
                        key = key,
                        content = composableLambdaInstance(185580447, true, content) as @Composable LazyItemScope.() -> Unit
                    )
                }
                // showFooter.value is cast to Boolean, so a null value fails the cast instead of
                // hiding the footer.
                if (imVM.showFooter.value as Boolean) {
                    val footer = FooterItemLambda(imVM, 12)
                    scope.item(
                        content = composableLambdaInstance(378990861, true, footer) as @Composable LazyItemScope.() -> Unit
                    )
                }
                Unit
            }

            else -> {
                (arg as UnlockDialog).dismiss()
                val fragment = first as NatalChartFragment
                // requireActivity throws if the fragment is no longer attached to an activity. The
                // unlock dialog above has already been dismissed by then.
                val activity = fragment.requireActivity()
                val supportFragmentManager = activity.supportFragmentManager
                // A destroyed fragment manager cannot show a dialog, so in that case nothing
                // opens, although the unlock dialog is already closed.
                if (!supportFragmentManager.isDestroyed) {
                    // Only one payment dialog at a time.
                    if (supportFragmentManager.findFragmentByTag("PaymentBottomDialog") == null) {
                        val item = second as PredictionCategoryItem
                        // The title comes from the category's string resource, and the price comes
                        // from the unlock state, formatted by NumberUtils.formatPrice.
                        val dialog = PaymentDialogs.newInstance(
                            1,
                            34,
                            fragment.getString(item.type.titleRes),
                            null,
                            NumberUtils.formatPrice((third as PredictionUnlockState).price),
                            false
                        )
                        val onUnlocked = fifth as () -> Unit
                        val viewModel = fourth as PredictionCategoryViewModel
                        // The payment handler gets the view model, the category item, the fragment
                        // and the onUnlocked callback taken from fifth.
                        dialog.paymentHandler = PredictionUnlockCheck(viewModel, item, fragment, onUnlocked, null)
                        // showNow adds the dialog synchronously under the tag checked above. A
                        // second call therefore finds the dialog already there and opens nothing.
                        dialog.showNow(supportFragmentManager, "PaymentBottomDialog")
                    }
                }
                Unit
            }
        }
    }
}
