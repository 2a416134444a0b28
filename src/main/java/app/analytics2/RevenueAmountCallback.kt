/*
 * Sets an Adjust event's revenue to the given amount and currency when invoked, before
 * AdjustTracker tracks it. Every kind value, 0 to 2 or any other, makes the same setRevenue call.
 */
package app.analytics2

import com.adjust.sdk.AdjustEvent

internal class RevenueAmountCallback(
    val kind: Int,
    val currency: String,
    val amount: Double
) : Function1<AdjustEvent, Unit> {
    
    override fun invoke(adjustEvent: AdjustEvent) {
        when (kind) {
            0 -> {
                adjustEvent.setRevenue(amount, currency)
            }
            1 -> {
                adjustEvent.setRevenue(amount, currency)
            }
            2 -> {
                adjustEvent.setRevenue(amount, currency)
            }
            else -> {
                adjustEvent.setRevenue(amount, currency)
            }
        }
    }
}
