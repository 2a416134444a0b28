package app.syritor

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import syritor.viewmodel.SyriTorViewModel

/** Reloads the view model's data once while [resetFlag] is set, then clears the flag. */
fun resetFlagSuspend(vm: SyriTorViewModel, resetFlag: MutableState<Boolean>): suspend CoroutineScope.() -> Unit = {
    if (resetFlag.value) {
        // The flag is cleared only after the reload returns, so a reload that throws leaves it set
        // and the reload runs again on the next pass.
        vm.loadHome()
        resetFlag.value = false
    }
}
