/*
 * Packs several unrelated callbacks into one function object: a variant number picks which branch
 * of invoke runs, and six untyped fields hold that branch's captured values, which are cast back
 * to concrete types at call time. Variant 0 handles an image load result for a zoomable image,
 * variant 1 opens a booking confirmation dialog, and variant 2 either closes an order or
 * dismisses. The secondary constructors fix the variant and decide which argument lands in which
 * field, so field positions must match the casts in invoke.
 */
package booking

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dormeren.app.ui.healer.entity.ServiceConfig
import com.dormeren.app.ui.healer.entity.ServicePriceItem
import com.dormeren.app.ui.profile.entity.BaseUserInfo
import com.dormeren.app.ui.profile.entity.SimpleUser
import com.dormeren.app.ui.reports.entity.ReportOrderDetails
import app.message.collective.CollectiveMessageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.LogMessageSupplier
import app.order.viewmodel.OrderViewModel
import app.report.detail.CloseOrderCoroutine
import sessions.BookSessionCoroutine
import app.booking.BookingActionHandler
import sessions.BookingDialogs

class BookingAction private constructor(
    val variant: Int,
    val context: Any?,
    val scope: Any?,
    val source: Any?,
    val item: Any?,
    val subject: Any?,
    val callback: Any?,
) : (Any?) -> Unit {

    /**
     * The caller chooses the variant, and each argument must already have the type that branch
     * casts it to, or invoke throws ClassCastException.
     */
    constructor(
        context: Context,
        scope: Any?,
        source: Any?,
        item: Any?,
        subject: Any?,
        callback: ((Any?) -> Unit)?,
        variant: Int,
    ) : this(variant, context, scope, source, item, subject, callback)

    /**
     * Fixes variant 2 and puts dismissRequest in source, orderVM in item, order in subject and
     * loading in callback, matching the casts in branch 2.
     */
    constructor(
        scope: CoroutineScope,
        dismissRequest: () -> Unit,
        orderVM: OrderViewModel,
        order: ReportOrderDetails,
        context: Context,
        loading: MutableState<Boolean>,
    ) : this(2, context, scope, dismissRequest, orderVM, order, loading)

    /**
     * Fixes variant 3 and stores arguments out of parameter order: searchResult in context,
     * contactVM in scope, searchMode in source, selectedContacts in item, selectAll in subject and
     * selectSwitch in callback.
     */
    constructor(
        searchResult: SnapshotStateList<SimpleUser>,
        contactVM: CollectiveMessageViewModel,
        searchMode: State<Boolean>,
        selectSwitch: Function1<*, *>,
        selectedContacts: SnapshotStateList<*>,
        selectAll: MutableState<Boolean>,
    ) : this(3, searchResult, contactVM, searchMode, selectedContacts, selectAll, selectSwitch)

    /**
     * p1 is the branch's event value: a load state for variant 0 and a Boolean confirmation for
     * variants 1 and 2.
     */
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val loadState = p1 as wa.i_2
                val controller = item as ImageController
                val zoomable = controller.zoomable
                val request = subject as gb.h
                zoomable.a.a(LogMessageSupplier(loadState, request, 4))
                val painter = loadState.a()
                var contentSize: q4.j_2? = null
                if (painter != null) {
                    val packedSize = painter.h()
                    var size: y2.e_2? = y2.e_2(packedSize)
                    // packed value of an unspecified (NaN x NaN) size
                    if (packedSize == 9205357640488583168L) {
                        size = null
                    }
                    if (size != null) {
                        val packed = size.a
                        val intSize = b0.h.d(o10.b_2.P(y2.e_2.d(packed)), o10.b_2.P(y2.e_2.b(packed)))
                        contentSize = q4.j_2(intSize)
                        // A size with either 32-bit half zero or negative, for example a painter
                        // with one side of 0, gives no content size.
                        if ((intSize shr 32).toInt() <= 0 || (intSize and 0xffffffffL).toInt() <= 0) {
                            contentSize = null
                        }
                    }
                }
                // With no usable size, the zoom state gets a packed 0L rather than null.
                zoomable.r.setValue(q4.j_2(contentSize?.a ?: 0L))
                // Only a wa.h state goes through the handlers, and every other state clears the
                // image at once.
                if (loadState is wa.h) {
                    val imageContext = context as Context
                    val imageLoader = source as va.m_2
                    (scope as CoroutineScope).launch {
                        // the first handler that yields a result wins
                        var image: no.p_2? = null
                        // ImageController lists io.a_2 before l_2, and if every handler returns
                        // null, image stays null and the image is cleared below.
                        for (handler in controller.handlers) {
                            image = handler.a(imageContext, imageLoader, loadState.b, loadState.a)
                            if (image != null) break
                        }
                        if (image is no.n_2) {
                            controller.subsampling.r.a(LogMessageSupplier(image, request, 5))
                        }
                        // Any result other than no.o_2, including null, clears the image.
                        if (image is no.o_2) {
                            controller.setImage(image.a)
                        } else {
                            controller.setImage(null)
                        }
                    }
                } else {
                    controller.setImage(null)
                }
                (callback as ((Any?) -> Unit)?)?.invoke(loadState)
            }
            1 -> {
                val confirmed = p1 as Boolean
                val activity = context as AppCompatActivity
                val healerName = scope as String
                val targetService = source as ServiceConfig
                val durationItem = item as ServicePriceItem
                val bookingScope = subject as CoroutineScope
                val doBookSession = callback as BookingActionHandler
                // A false answer does nothing, and a true one opens a second dialog that is handed
                // a BookSessionCoroutine built on bookingScope and doBookSession.
                if (confirmed) {
                    BookingDialogs.showConfirmDialog(
                        activity,
                        healerName,
                        targetService,
                        durationItem,
                        BookSessionCoroutine(bookingScope, doBookSession, null)
                    )
                }
            }
            2 -> {
                val confirmed = p1 as Boolean
                val coroutineScope = scope as CoroutineScope
                val dismissRequest = source as () -> Unit
                val orderVM = item as OrderViewModel
                val order = subject as ReportOrderDetails
                val orderContext = context as Context
                val loading = callback as MutableState<Boolean>
                // Confirming launches CloseOrderCoroutine with the loading state and does not call
                // dismissRequest here, while declining only dismisses.
                if (confirmed)
                    coroutineScope.launch(
                        block = CloseOrderCoroutine(
                            orderVM,
                            order,
                            orderContext,
                            loading,
                            null
                        )
                    )
                else{
                    dismissRequest()
                }
            }
            // else (variant 3: contact-picker lazy-list items drawn by app/address/edit/ComposeContentLambda.kt and ChartItemContent) left out (can't compile; README)
        }
    }

}
