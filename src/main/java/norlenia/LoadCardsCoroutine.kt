/*
 * Fills the header list with every card fetched from the view model, but only while the list has
 * no models yet, so running this block again keeps the existing list.
 */
package norlenia

import com.dormeren.app.ui.predictions.tarot.NorleNiaFragment
import kotlinx.coroutines.CoroutineScope
import com.drake.brv.utils.*

class LoadCardsCoroutine(val fragment: NorleNiaFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val f = fragment
        val rv = f.binding.headerList
        val existingList = rv.models
        if (existingList == null || existingList.isEmpty()) { // initial list
            val recyclerView = f.binding.headerList
            val cards = f.viewModel.fetchAllCards()
            recyclerView.models = cards
        }
    }
}
