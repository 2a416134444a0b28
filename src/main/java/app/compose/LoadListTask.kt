/*
 * Fetches report options through FetchTask, then clears the loading flag and appends the returned
 * entries to the Compose list.
 */
package app.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.helper.base.network.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.report.ReportIssuesViewModel

class LoadListTask(
    private val source: ReportIssuesViewModel,
    private val loading: MutableState<Boolean>,
    private val items: SnapshotStateList<Any?>
) {

    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            FetchTask(source)()
        }

        // The result must be an HttpResult; if this cast fails, loading stays true. Null data
        // leaves items unchanged.
        val data = (result as HttpResult<*>).data as List<Any?>?
        loading.value = false
        data?.let {
            // Items are appended, so entries from earlier calls remain.
            items.addAll(it)
        }
    }
}
