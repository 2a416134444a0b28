/*
 * A composable that finds the activity behind LocalContext. The result is remembered per context,
 * so the lookup reruns only when the context itself changes.
 */
package app.navigation

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.dispatch.findAppCompatActivityOrNull

/** The activity a screen's actions go back through (null outside one). */
@Composable
fun rememberNavigator(): ComponentActivity? {
    val context = LocalContext.current
    return remember(context) { context.findAppCompatActivityOrNull() }
}
