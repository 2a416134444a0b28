/*
 * Loads the service configurations for a session type when the list is missing or empty, and holds
 * the loading flag true while the load runs.
 */
package app.healer.handlers

import androidx.compose.runtime.MutableState
import com.dormeren.app.ui.healer.entity.ServiceConfig
import app.healer.HealerQuery as SessionType
import app.healer.report.HealingPriceViewModel as HealingViewModel

class ServicePickerLoader(
    private val checkEmptyList: Boolean,
    private val configList: MutableList<ServiceConfig>?,
    private val healingVM: HealingViewModel,
    private val sessionType: SessionType,
    private val loadingState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // When checkEmptyList is false, no load happens, even if the list is empty.
        if (checkEmptyList && (configList == null || configList.isEmpty())) {
            loadingState.value = true
            healingVM.loadConfiguration(sessionType)
            loadingState.value = false
        }
    }
}
