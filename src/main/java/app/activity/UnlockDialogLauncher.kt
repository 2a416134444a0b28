/*
 * Holds every argument of RedeemCodeDialog so that invoking the launcher with no parameters
 * renders it. The title, description, price, amount, lock flag and view model go in unchanged. The
 * redeem consumer and the cancel and unlock callbacks are passed straight through, so the dialog
 * decides when each one runs.
 */
package app.activity

import androidx.compose.runtime.Composable
import app.compose.util.RedeemCodeDialog
import app.home.prediction.PredictionCategoryViewModel

class UnlockDialogLauncher(
    private val title: String,
    private val description: String,
    private val price: Double?,
    private val amount: Double,
    private val isLocked: Boolean,
    private val repo: PredictionCategoryViewModel,
    private val redeemCodeConsumer: suspend (String) -> Boolean,
    private val onCancelRequest: () -> Unit,
    private val onUnlockRequest: () -> Unit
) {
    @Composable
    operator fun invoke() {
        RedeemCodeDialog(
            title,
            description,
            price,
            amount,
            isLocked,
            repo,
            redeemCodeConsumer,
            onCancelRequest,
            onUnlockRequest
        )
    }
}
