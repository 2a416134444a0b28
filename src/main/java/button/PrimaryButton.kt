/*
 * Passes every argument straight through to AppButton as its filled, non-outlined variant and adds
 * no defaults of its own.
 */
package button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.button.AppButton

/** The screen's main action: the app's capsule button filled with the accent, dimmed while not [enabled]. */
@Composable
fun PrimaryButton(modifier: Modifier, text: String, enabled: Boolean, onClick: () -> Unit) {
    AppButton(modifier = modifier, text = text, enabled = enabled, outlined = false, onClick = onClick)
}
