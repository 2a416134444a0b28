/*
 * Suspending job that loads a healer's configuration and fills the booking states with its enabled
 * service configs and open value.
 */
package app.booking

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.booking2.HealerBookingViewModel
import app.healer.HealerQuery as SessionType
import com.dormeren.app.ui.healer.entity.ServiceConfig
import kotlinx.coroutines.CoroutineScope

class LoadPriceConfigJob(
    val sessionVM: HealerBookingViewModel,
    val sessionType: SessionType,
    val healerId: String,
    val configs: SnapshotStateList<ServiceConfig>,
    val selectedConfig: MutableState<ServiceConfig?>,
    val openState: MutableIntState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val config =
            sessionVM.queryHealer(sessionType, healerId) ?: return
        // The first enabled config is preselected; with none, it is set to null.
        val price = config.enabledServiceConfigs.firstOrNull()
        selectedConfig.value = price

        if (config.enabledServiceConfigs.isNotEmpty()) {
            // Configs are appended to whatever the list already holds.
            configs.addAll(config.enabledServiceConfigs)
        }
        openState.intValue = config.open
    }
}
