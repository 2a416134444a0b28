/*
 * Waits 800 ms, then queries the view model's fetchPage with the search text. It returns null if
 * the given scope was cancelled during the wait.
 */
package app.chart.coroutines

import app.message.collective.CollectiveMessageViewModel
import app.text.span.SearchFieldState
import com.dormeren.app.entities.BaseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PartnerSearchFetch(
    private val owner: CollectiveMessageViewModel,
    private val source: SearchFieldState
) {

    suspend operator fun invoke(scope: CoroutineScope): List<BaseUser>? {
        // Debounce the search input
        delay(800L)
        if (!scope.isActive) {
            return null
        }  
        
        // The text is read after the delay, so edits made while waiting are included in the query.
        val query = source.text
        return owner.fetchPage(keywords = query)
    }

}
