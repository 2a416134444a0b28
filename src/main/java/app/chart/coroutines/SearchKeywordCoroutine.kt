/*
 * Runs one debounced contact search. For keywords of two or more characters it waits 800 ms, then,
 * if the scope is still active, fetches matching users and replaces the list's contents with them.
 */
package app.chart.coroutines

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.message.collective.CollectiveMessageViewModel
import app.text.span.SearchFieldState
import com.dormeren.app.entities.BaseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class SearchKeywordCoroutine(private val selectedContacts: SnapshotStateList<BaseUser>, private val contactVm: CollectiveMessageViewModel, private val searchState: SearchFieldState) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // An empty or one-character keyword leaves the list untouched.
        if (searchState.text.length > 1) {
            delay(800)
            if (scope.isActive) {
                // The text is read again after the delay, so the fetch uses the keyword as it
                // stands then.
                val keyword = searchState.text
                val users = contactVm.fetchPage(keywords = keyword)
                // An empty result clears the list and adds nothing.
                if (selectedContacts.isNotEmpty()) selectedContacts.clear()
                if (users.isNotEmpty()) selectedContacts.addAll(users)
            }
        }
    }
}
