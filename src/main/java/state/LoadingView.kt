/*
 * Shows the loading state by passing the caller's modifier straight to LoadingIndicator.
 */
package state

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import loading.LoadingIndicator

/** A page's loading state ([ContentState.LOADING]): the app's progress ring centred in [modifier]'s bounds. */
@Composable
fun LoadingView(modifier: Modifier = Modifier) {
    LoadingIndicator(modifier = modifier)
}
