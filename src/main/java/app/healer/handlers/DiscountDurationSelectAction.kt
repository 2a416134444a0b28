/*
 * A click handler that writes two MutableStates owned by the dropdown's composable, so readers of
 * either recompose after the click.
 */
package app.healer.handlers

import androidx.compose.runtime.MutableState
import com.dormeren.app.ui.healer.entity.ServiceDiscountDurationOption

/**
 * A discount duration chip's click in the discount dropdown: [option] becomes the selected key and
 * the dropdown ([showPicker]) closes. [kind] is the dropdown's flavour (its callers pass 1).
 */
class DiscountDurationSelectAction(
    private val option: ServiceDiscountDurationOption,
    private val selectedKey: MutableState<String>,
    private val showPicker: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Clicking the already selected option writes the same key again and still closes the
        // picker.
        selectedKey.value = option.key
        showPicker.value = false
    }
}
