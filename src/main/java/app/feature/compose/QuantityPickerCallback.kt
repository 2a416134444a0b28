/*
 * Composable callable that, when invoked, renders AvatarImage.QuantityPicker with the stored
 * bounds, the current value and the onPickedRequest callback.
 */
package app.feature.compose

import androidx.compose.runtime.Composable
import app.callbacks.MultiActionLambda
import picker.AvatarImage

class QuantityPickerCallback(
    private val minValue: Int,
    private val maxValue: Int,
    private val currentValue: Int,
    private val onPickedRequest: MultiActionLambda
) {
    @Composable
    operator fun invoke() {
        AvatarImage.QuantityPicker(minValue, maxValue, currentValue, onPickedRequest)
    }
}
