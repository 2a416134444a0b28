/*
 * Runs a partner search for the current search text and replaces the target list's contents with
 * the results. The list is left unchanged when the text is too short or the fetch returns null.
 */
package app.chart.coroutines

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.message.collective.CollectiveMessageViewModel
import app.text.span.SearchFieldState
import com.dormeren.app.entities.BaseUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PartnerListLoader(
    private val target: SnapshotStateList<BaseUser>,
    private val owner: CollectiveMessageViewModel,
    private val source: SearchFieldState
) {

    suspend operator fun invoke() {
        // Text of zero or one character skips the search and the IO switch entirely.
        if (source.text.length <= 1) {
            return
        }
        val result = withContext(Dispatchers.IO) {
            PartnerSearchFetch(owner, source)(this)
        } ?: return
        
        if (target.isNotEmpty()) {
            target.clear()
        }
        if (result.isNotEmpty()) {
            target.addAll(result)
        }
    }

}
