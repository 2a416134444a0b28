package app.booking

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import button.PrimaryButton

/** A form's send button, enabled by the form's check: the app's [PrimaryButton]. */
@Composable
fun BookingFormCheck(modifier: Modifier, text: String, enabled: Boolean, onClick: () -> Unit) =
    PrimaryButton(modifier, text, enabled, onClick)
