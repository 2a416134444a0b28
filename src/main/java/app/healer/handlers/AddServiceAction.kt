/*
 * Click handler that adds one service config to the view model's enabled list for a session type,
 * unless skipAdd is set, and then closes the service picker either way.
 */
package app.healer.handlers

import androidx.compose.runtime.MutableState
import com.dormeren.app.ui.healer.entity.ServiceConfig
import app.healer.HealerQuery as SessionType
import app.healer.report.HealingPriceViewModel as HealingViewModel

class AddServiceAction(
    private val skipAdd: Boolean,
    private val healingVM: HealingViewModel,
    private val service: ServiceConfig,
    private val sessionType: SessionType,
    private val showServicePickerState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (!skipAdd) {
            // If the map has no list for this session type, nothing is added, but the picker still
            // closes.
            healingVM.enabledConfigs[sessionType]?.add(service)
        }
        showServicePickerState.value = false
    }
}
