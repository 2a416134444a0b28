package app.healer.handlers

import app.healer.report.HealingPriceViewModel
import app.healer.service.HealerViewModel
import app.lazy.scroll.PagerStateHolder
import app.healer.HealerQuery

/**
 * Saves the configuration for the price type on the pager's current page; the
 * [DefaultHealerQuery] entry is handled by [HealerViewModel] instead.
 */
class SlotRefreshCoroutine(
    private val session: PagerStateHolder,
    private val slots: HealingPriceViewModel,
    private val repository: HealerViewModel,
) {
    suspend operator fun invoke() {
        // Pages outside priceTypes are ignored, so an empty list or a negative page saves nothing.
        val p = session.currentPage
        if (p >= 0 && p < slots.priceTypes.size) {
            val scrollPriceIndex = slots.priceTypes[p]
            // Compared by identity with the shared instance, which routes the save to the healer
            // repository instead of the price model.
            if (scrollPriceIndex == HealerQuery.Recommended) {
                repository.saveConfiguration()
            }
            else {
                val p = slots.priceTypes[p]
                slots.saveConfiguration(p)
            }
        }
    }
}
