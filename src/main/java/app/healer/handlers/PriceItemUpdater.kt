/*
 * Saves an edited price item. It parses the typed price, copies the item with that price and the
 * pre-service count, swaps it into the matching config in the enabled list for its session type,
 * and calls onDone. Text that is not a number changes nothing and skips onDone.
 */
package app.healer.handlers

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import com.dormeren.app.ui.healer.entity.ServicePriceItem
import viewmodel.HealingViewModel

class PriceItemUpdater(
    private val healingVM: HealingViewModel,
    private val priceItem: ServicePriceItem,
    private val onDone: () -> Unit,
    private val priceText: MutableState<String>,
    private val countState: ParcelableSnapshotMutableIntState
) {
    suspend operator fun invoke() {
        // For example, "120" gives 120, while "" or "12.5" gives null.
        val price = priceText.value.toIntOrNull()
        if (price != null) {
            val updated = priceItem.copy(
                price = price,
                preServiceCount = countState.intValue
            )
            val sessionType = com.bumptech.glide.d_2.r0(updated.type)
            val configList = healingVM.enabledConfigs[sessionType]
            if (configList != null) {
                val idx = configList.indexOfFirst { it.serviceTypeId == updated.serviceTypeId }
                if (idx != -1) {
                    val config = configList[idx]
                    val priceIdx = config.serviceConfigs.indexOfFirst { it.id == updated.id }
                    if (priceIdx != -1) {
                        // The config is replaced by a copy holding a new list, so configList[idx]
                        // gets a new element instead of being edited in place.
                        val newList = ArrayList(config.serviceConfigs)
                        newList[priceIdx] = updated
                        configList[idx] = config.copy(serviceConfigs = newList)
                    }
                }
            }
            // onDone runs even when no matching config or price entry was found.
            onDone()
        }
    }
}
