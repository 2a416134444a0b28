/*
 * Builds callbacks that, when invoked, launch a coroutine in the given scope to check a PDF's size
 * and pass the shared mutable state along to that check.
 */
package app.callbacks

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.valrozo.pdfSizeLimitCheck
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun PdfPickerCallback(
    scope: CoroutineScope,
    context: Context,
    uploadPdfWork: MutableState<Any?>
): (Uri) -> Unit = { uri ->
    scope.launch {
        // Each pick launches its own coroutine, so two quick picks run their checks at the same
        // time against the same state.
        checkPdfSizeAction(
            uri,
            context,
            uploadPdfWork
        )
    }
}

// Starts the upload only when the item has a PDF attached
fun ValroZoCallback(
    scope: CoroutineScope,
    context: Context,
    uploadPdfWork: MutableState<ProductServiceItem>
): (ProductServiceItem) -> Unit = { item ->
    val attachedPdfUri = item.attachedPdfUri
    if (attachedPdfUri != null) {
        // The uri was copied into a local val before the null check, so the launched coroutine
        // uses exactly the non-null value that was tested.
        scope.launch {
            pdfSizeLimitCheck(
                attachedPdfUri,
                context,
                item,
                uploadPdfWork
            )
        }
    }
}
