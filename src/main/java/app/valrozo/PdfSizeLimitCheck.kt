/*
 * Publishes pEntry to liveData only when the PDF is within the size limit, and otherwise shows a
 * toast.
 */
package app.valrozo

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.dispatch.showInfoToast
import app.media2.getFileSize
import com.dormeren.app.R
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem

suspend fun pdfSizeLimitCheck(file: Uri, context: Context, pEntry: ProductServiceItem, liveData: MutableState<ProductServiceItem>) {


    val fSize = getFileSize(context, file)
    // The limit is 104,857,600 bytes; an exact match passes, and an unknown size counts as 0, so
    // it passes too.
    if((fSize ?: 0L) > (1024 * 1024 * 100))
    {
        val size100Mb = context.getString(R.string.pdf_upload_length_note)

        size100Mb.showInfoToast()
    }
    else {
        liveData.value = pEntry
    }
}
