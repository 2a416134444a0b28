/*
 * Runs the action at once if the natal chart is already unlocked. Otherwise it builds a prediction
 * item from the session's matching unlock state and opens the unlock dialog, and both of the
 * dialog's success paths lead back to the action.
 */
package app.chart.ui

import androidx.lifecycle.lifecycleScope
import app.compose.util.isPredictionUnlocked
import app.home.prediction.PredictionCategoryViewModel
import app.home.prediction.unlockedPredictions
import app.profile.ui.UserSession
import app.unlock.model.NatalUnlock
import app.unlock.showUnlockDialog
import com.dormeren.app.ui.home.predictionCategory.entity.PredictionCategoryItem
import com.dormeren.app.ui.predictions.chart.NatalChartFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

// Executa a ação se o mapa natal já está desbloqueado. Se não, abre o dialog de desbloqueio.
suspend fun NatalChartFragment.checkUnlock(action: () -> Unit) {
    if (isPredictionUnlocked(requireActivity(), NatalUnlock.INSTANCE)) {
        action()
        return
    }
    // If the session has no entry of this type, the function returns quietly and the action never
    // runs.
    val state = UserSession.unlockedPredictions.firstOrNull { it.type == "mapa_astral" } ?: return
    val item = PredictionCategoryItem(NatalUnlock.INSTANCE, state)
    val unlockVM: PredictionCategoryViewModel = getViewModel()
    // An unlock request goes through unlockAndRun in the fragment's lifecycle scope, while a
    // redeemed code runs the action directly.
    showUnlockDialog(
        context = requireActivity(), prediction = item, unlockVM = unlockVM,
        onUnlockRequest = {
            lifecycleScope.launch { unlockAndRun(unlockVM, item, this@checkUnlock, action) }
        },
        onUnlockedByRedeemCode = { action() },
    )
}
