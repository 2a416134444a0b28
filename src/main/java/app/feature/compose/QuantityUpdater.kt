package app.feature.compose

import androidx.compose.runtime.ParcelableSnapshotMutableIntState

class QuantityUpdater(
    private val offset: Int,
    private val pickedQuantity: ParcelableSnapshotMutableIntState
) : (Int) -> Int {
    override fun invoke(value: Int): Int {
        // The stored value is shifted by offset, but the unshifted input is returned.
        pickedQuantity.j(value + offset)
        return value
    }
}
