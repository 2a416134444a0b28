/*
 * Fills the view model's category list from the session's unlocked predictions. It fetches them on
 * the IO dispatcher only when the session list is empty, then turns them into items and clears the
 * loading flag.
 */
package app.home.prediction

import app.profile.ui.UserSession
import com.dormeren.app.ui.home.predictionCategory.entity.PredictionCategoryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PredictionCategoryViewModel.loadPredictionCategories() {

    // A failed or empty fetch leaves the session list empty, so the next load tries again.
    if (UserSession.unlockedPredictions.isEmpty()) {
        withContext(Dispatchers.IO) {
            fetchUnlocks()
        }?.let {
            UserSession.unlockedPredictions.addAll(it)
        }
    }
    // With nothing unlocked, categoriesLoading stays true and no items are added.
    if (UserSession.unlockedPredictions.isEmpty()) return

    // shuffled returns a new list, so the items appear in random order while the session list
    // keeps its order.
    val unlocks = UserSession.unlockedPredictions.shuffled()

    val items = unlocks.map { state ->
        PredictionCategoryItem(
            type = state.predictionType,
            unlockState = state,
            imgUrl = state.imgUrl
        )
    }

    predictionItems += items
    categoriesLoading.value = false
}
