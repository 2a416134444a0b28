/*
 * Shows the operation-failed toast for the media preview screen when invoked from a coroutine, and
 * does nothing once the fragment is detached.
 */
package app.ui.album

import app.dispatch.showInfoToast
import com.dormeren.app.R
import com.dormeren.app.ui.post.create.CreateMediaPreviewFragment
import kotlinx.coroutines.CoroutineScope

/** Tells the user, on the main thread, that the previewed media could not be saved to the gallery. */
class SaveMediaFailedAction(
    private val fragment: CreateMediaPreviewFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Fragment.getString needs an attached fragment, hence the isAdded check first.
        if (fragment.isAdded) fragment.getString(R.string.operation_failed).showInfoToast()
    }
}
