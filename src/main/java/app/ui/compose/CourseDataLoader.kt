package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.upload.ServiceHolder

// Fetches the list data, appends it when present and then clears the loading flag.
class CourseDataLoader(
    private val repository: ServiceHolder,
    private val chapters: SnapshotStateList<Any>,
    private val loading: MutableState<Boolean>
) {

    /**
     * The loading flag is cleared even when data is null, so an empty result ends the spinner with
     * no rows added.
     */
    suspend fun run() {
        // If fetch throws, the flag is never cleared.
        val result = repository.execute { repository.loadChapters() }
        result.data?.let {
            chapters.addAll(it)
        }
        loading.value = false
    }
}
