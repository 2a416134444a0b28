/*
 * Parses a revenue string and sets it with the currency on an Adjust event; whatever the kind,
 * unparsable text such as "abc" becomes 0.0, while "9.90" becomes 9.9.
 */
package app.analytics2

import com.adjust.sdk.AdjustEvent

internal class RevenueCallback(
    val revenue: String,
    val currency: String,
    val kind: Int
) : Function1<AdjustEvent, Unit> {
    
    override fun invoke(adjustEvent: AdjustEvent) {
        when (kind) {
            0 -> {
                val value = revenue.toDoubleOrNull()
                adjustEvent.setRevenue(value ?: 0.0, currency)
            }
            else -> {
                val value = revenue.toDoubleOrNull()
                adjustEvent.setRevenue(value ?: 0.0, currency)
            }
        }
    }
}
