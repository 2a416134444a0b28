/*
 * Checks a picked PDF's size before accepting it: an oversized file only raises a toast, and any
 * other file is stored in the given state.
 */
package app.callbacks

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.dispatch.showInfoToast
import app.media2.getFileSize
import com.dormeren.app.R

internal suspend fun checkPdfSizeAction(
    uri: Uri,
    context: Context,
    uriState: MutableState<Any?>
) {

    val size = getFileSize(context, uri)
    // 2 × 1024 × 1024 × 50 = 104,857,600 bytes, a 100 MiB limit.
    val bytes = 2L * 1024 * 1024 * 50

    // An unknown (null) size is accepted.
    if (size != null && size > bytes) {
        showInfoToast(context.getString(R.string.pdf_upload_length_note))
    } else {
        uriState.value = uri
    }
}
