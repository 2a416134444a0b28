/*
 * Attaches a PDF chosen by uri. Files over 100 MiB are rejected with a toast. Otherwise the
 * display name is read into the shared ref and the file is loaded, then the name is shown and the
 * file stored in the view model on the main thread.
 */
package app.healer.handlers

import android.net.Uri
import android.provider.OpenableColumns
import app.databinding.OrderBinding
import app.dispatch.showInfoToast
import app.media2.fetchFile
import app.media2.getFileSize
import com.dormeren.app.R
import com.dormeren.app.ui.healer.CreateReportActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdfUploadCoroutine(
    private val uri: Uri,
    private val activity: CreateReportActivity,
    private val fileNameRef: Ref.ObjectRef<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val maxLengthAsBytes = getFileSize(activity, uri)
        // The limit is 100 × 1024 × 1024 = 104,857,600 bytes; a null size counts as 0, so files of
        // unknown size pass.
        if ((maxLengthAsBytes ?: 0L) > 100 * 1024 * 1024L) {
            val msg = activity.getString(R.string.pdf_upload_length_note)
            showInfoToast(msg)
            return
        }

        activity.contentResolver
            .query(uri, null, null, null, null)?.let {
                val nameIndex: Int = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                it.moveToFirst()
                // Writing through the ref lets the caller read the name after this coroutine runs.
                fileNameRef.element = it.getString(nameIndex)
                it.close()
            }

        val doc = fetchFile(uri, activity)

        // The binding and view model are updated on the main dispatcher, since Android views must
        // be touched from the main thread.
        withContext(Dispatchers.Main) {
            val binding = activity.binding as OrderBinding
            binding.fileNameText.text = fileNameRef.element
            activity.viewModel.attachFile.set(doc)
        }
    }
}
