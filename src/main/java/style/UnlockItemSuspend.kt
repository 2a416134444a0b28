/*
 * Handles a tap on a prediction category item by making sure the item is unlocked, then routing it
 * by its unlock type. A locked item with a price stops early by becoming the pending redeem item.
 * A free item is unlocked here, and a failed unlock ends the call before any navigation.
 */
package style

import android.content.Intent
import android.content.Context
import app.home.prediction.PredictionCategoryViewModel
import app.unlock.model.NatalUnlock
import app.unlock.model.AlleriaUnlock
import app.unlock.model.TestUnlock
import app.navigation.NavigationActions
import com.dormeren.app.ui.home.predictionCategory.entity.PredictionCategoryItem
import com.dormeren.app.ui.predictions.gardeRen.GardeRenHistoryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun unlockItemSuspend(
    item: PredictionCategoryItem,
    viewModel: PredictionCategoryViewModel,
    listener: (NavigationActions) -> Unit,
    context: Context,
    scope: CoroutineScope
) {
    // Natal items always skip the unlock step, even when unlocked is not 1.
    val needsUnlock = item.unlockState.unlocked != 1 && item.type != NatalUnlock.INSTANCE
    if (needsUnlock) {
        when {
            // Any non-zero price, for example 4.99, goes to the redeem flow instead, while 0.0
            // unlocks at once with null data.
            item.unlockState.price != 0.0 -> {
                viewModel.redeemResult.value = item
                return
            }
            else -> if (!viewModel.unlockPrediction(item, null)) return
        }
    }
    when (item.type) {
        AlleriaUnlock.INSTANCE ->
        {
            listener(NavigationActions(context, NavigationActions.Destination.ALLERIA_PARTNER_LIST))
        }

        NatalUnlock.INSTANCE ->
        {
            listener(NavigationActions(context, NavigationActions.Destination.NATAL_CHART))
        }

        TestUnlock.INSTANCE ->
        {
            context.startActivity(Intent(context, GardeRenHistoryActivity::class.java))
        }

        else ->
        {
                // The PDF opens in a new coroutine on scope, so this returns without waiting for
                // any download, and a null pdfUrl does nothing.
                item.unlockState.pdfUrl?.let { pdfUrl ->
                    scope.launch { openPdfSuspend(viewModel, context, pdfUrl) }
                }
            }
    }
}
