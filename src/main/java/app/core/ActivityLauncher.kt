package app.core

import androidx.compose.runtime.State

/** Helpers the screens' effect bodies call. */
object ActivityLauncher {
    /** The state's current value, read when the caller runs (not when it was built). */
    @JvmStatic
    fun readState(state: State<*>): Any? = state.value
}
