package norlenia

import com.dormeren.app.ui.predictions.tarot.NorleNiaFragment
import app.databinding.CoordinatorListBinding
import com.drake.brv.utils.*

/** Loads all cards from the view model and shows them in the card list. */
suspend fun NorleNiaFragment.loadCardsIntoRecycler() {
    // Throws if the binding is null, so this must only run while the fragment's view exists.
    val allCardsRecyclerView = (binding!! as CoordinatorListBinding).headerList
    val list: List<Any?> = viewModel.fetchAllCards()
    // The list replaces the recycler's items as loaded, including when it is empty.
    allCardsRecyclerView.models = list
}
