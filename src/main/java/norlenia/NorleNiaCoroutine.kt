/*
 * A suspend function object taking a CoroutineScope, so it can serve as a coroutine block. It
 * ignores the scope and suspends until the fragment's loadCardsIntoRecycler returns.
 */
package norlenia

import com.dormeren.app.ui.predictions.tarot.NorleNiaFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the full card list when the user's state is synced (a changed quota opens other cards);
 * unlike [LoadCardsCoroutine], the loaded list replaces the one shown.
 */
class NorleNiaCoroutine(val fragment: NorleNiaFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        fragment.loadCardsIntoRecycler()
    }
}
