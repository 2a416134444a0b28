/*
 * Debounces the fragment's search query flow by 200 ms, so a burst of edits yields only its last
 * value, and passes that value to a ViewUpdateCollector.
 */
package app.profile.ui

import app.flow.ViewUpdateCollector
import kotlinx.coroutines.flow.debounce
import com.dormeren.app.ui.profile.FavoriteHealersFragment
import kotlinx.coroutines.CoroutineScope

class FavoriteHealersDelay(
    private val fragment: FavoriteHealersFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow ends or this coroutine is cancelled.
        fragment.searchQuery.debounce(200L).collect(ViewUpdateCollector(fragment, 4))
    }
}
