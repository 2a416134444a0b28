package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui.components.AppTopBar

/** Helpers the screens' effect bodies call. */
object ActivityLauncher {
    /** The state's current value, read when the caller runs (not when it was built). */
    @JvmStatic
    fun readState(state: State<*>): Any? = state.value

    /** A screen's top bar: [title], then the [content] actions at its end (the app's [AppTopBar]). */
    @Composable
    fun TopBar(title: String, content: @Composable RowScope.() -> Unit) = AppTopBar(title, content)
}
