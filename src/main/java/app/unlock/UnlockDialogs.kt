/*
 * Builds the prediction unlock dialog as a Compose view inside an ActivityDependencyBinder dialog,
 * then shows it. A redeem code goes through UnlockPredictionContinuation, which gets the view
 * model, the prediction, the callback and the dialog. Back and Unlock only dismiss the dialog;
 * Unlock then calls onUnlockRequest.
 */
package app.unlock

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.activity.ActivityDependencyBinder
import app.activity.UnlockDialogLauncher
import app.activity.UnlockPredictionContinuation
import app.home.prediction.PredictionCategoryViewModel
import app.ui.callbacks.ActionRunner
import com.dormeren.app.ui.home.predictionCategory.entity.PredictionCategoryItem

/**
 * The unlock dialog of a paid prediction: its title, description and price in credits, a redeem code field
 * (an accepted code unlocks it, runs [onUnlockedByRedeemCode] and closes the dialog), Back, and Unlock, which
 * closes the dialog and hands over to [onUnlockRequest] (the caller pays and unlocks).
 */
fun showUnlockDialog(
    context: Context,
    prediction: PredictionCategoryItem,
    unlockVM: PredictionCategoryViewModel,
    onUnlockRequest: () -> Unit,
    onUnlockedByRedeemCode: () -> Unit,
) {
    // The context must be a ComponentActivity, or this cast throws; the activity supplies the
    // lifecycle and saved-state owners.
    val activity = context as ComponentActivity
    val dialog = ActivityDependencyBinder(activity)
    val redeem = UnlockPredictionContinuation(unlockVM, prediction, ActionRunner(onUnlockedByRedeemCode, 1), dialog)
    dialog.setContentView(ComposeView(activity).apply {
        // A dialog's window sits outside the activity's view tree, so the ComposeView is given the
        // activity's owners by hand. It is disposed when that lifecycle is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setViewTreeLifecycleOwner(activity)
        setViewTreeSavedStateRegistryOwner(activity)
        setContent {
            UnlockDialogLauncher(
                context.getString(prediction.type.titleRes),
                context.getString(prediction.type.descriptionRes),
                prediction.unlockState.originalPrice,
                prediction.unlockState.price,
                true,
                unlockVM,
                { code -> redeem(code) },
                { dialog.dismiss() },
                {
                    // The dialog is dismissed first, so the caller's payment flow starts with the
                    // dialog already closed.
                    dialog.dismiss()
                    onUnlockRequest()
                },
            )()
        }
    })
    dialog.show()
}
