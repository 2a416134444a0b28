/*
 * Runs a callback once each time the caller enters composition; the Unit key keeps recompositions
 * from repeating it.
 */
package app.ui.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** Runs [action] once when the calling screen enters the composition (the report screen resets its view model so). */
@Composable
fun ActionRunner(action: () -> Unit) {
    LaunchedEffect(Unit) { action() }
}
