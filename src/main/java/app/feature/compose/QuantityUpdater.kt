/*
 * Stores value plus offset into pickedQuantity and returns value unchanged; for example, offset 1
 * and value 4 store 5.
 */
package app.feature.compose

import androidx.compose.runtime.MutableIntState

class QuantityUpdater(
    private val offset: Int,
    private val pickedQuantity: MutableIntState
) : (Int) -> Int {
    override fun invoke(value: Int): Int {
        pickedQuantity.intValue = value + offset
        return value
    }
}
