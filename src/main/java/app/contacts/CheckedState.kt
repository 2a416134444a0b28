package app.contacts

import androidx.compose.runtime.MutableState

/**
 * Reads a check-box state held as Any?: the value is cast to Boolean, so a null or non-Boolean
 * value throws.
 */
fun readChecked(state: MutableState<Any?>): Boolean = state.value as Boolean
