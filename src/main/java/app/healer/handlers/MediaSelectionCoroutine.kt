/*
 * Submits a report with the picked media and closes the screen only if the view model reports it
 * saved; on false the screen stays open.
 */
package app.healer.handlers

import com.dormeren.app.ui.healer.CreateReportActivity
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class MediaSelectionCoroutine(
    private val mediaList: List<Any?>,
    private val activity: CreateReportActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Entries that are not LocalMedia, including nulls, are dropped before submission.
        val mediaInfo = mediaList
            .filterIsInstance<LocalMedia>()
            .let { list -> ArrayList<LocalMedia>(list) }

        val isSaved = activity.viewModel.submitReport(mediaInfo)
        if (isSaved) {
            activity.finish()
        }
    }
}
