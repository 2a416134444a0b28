/*
 * Callable that launches loadExperts in the view model's own scope when isLoading is false; type 0
 * also requires that no experts are selected, while other types ignore the selection.
 */
package ui2

import androidx.lifecycle.viewModelScope
import app.elrotro.HealerExpertViewModel
import kotlinx.coroutines.launch

class HealingLoader(
    private val healingVM: HealerExpertViewModel,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                // A null isLoading value does not equal false, so it counts as busy and nothing is
                // launched.
                if (healingVM.selectedExperts.isEmpty() && healingVM.isLoading.value == false) {
                    healingVM.viewModelScope.launch { healingVM.loadExperts() }
                }
            }
            else -> {
                if (healingVM.isLoading.value == false) {
                    healingVM.viewModelScope.launch { healingVM.loadExperts() }
                }
            }
        }
    }
}
