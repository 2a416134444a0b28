package app.giftcard.ui

import androidx.compose.runtime.MutableState

// Empties the input once the validator returns true for the current text
suspend fun clearInputEffect(validator: suspend (String) -> Boolean, textState: MutableState<String>) {
    // Reads the text before validating, so the value checked is the one that gets cleared.
    val inputValue = textState.value
    val isValid = validator.invoke(inputValue)
    // A false result leaves the text in place for the user to correct.
    if (isValid) {
        textState.value = ""
    }
}
