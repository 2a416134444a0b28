/*
 * Uploads all picked media items by their realPath in one call. Upload messages go to an
 * ActionCallback bound to the view model. The result goes back uncast, and submitReport treats
 * null as failure.
 */
package app.healer.report

import app.callback.ActionCallback
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

internal class UploadMediaListContinuation(private val medias: ArrayList<LocalMedia>, private val viewModel: OrderReportViewModel) {
    suspend operator fun invoke(): Any? {
        val files = ArrayList<File>(this.medias.size)
        for (media in this.medias) {
            files.add(File(media.realPath))
        }
        val callback = ActionCallback(viewModel, 15)
        return viewModel.fileRepository.uploadFilesForPaths(files, onMessageReceived = { callback(it) })
    }
}
