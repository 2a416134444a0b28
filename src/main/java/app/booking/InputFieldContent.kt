/*
 * Places the given text field in a Box and adds no decoration of its own.
 */
package app.booking

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable

/** A text field's decoration: the field itself in a box (the report form's title and message fields, [text] their value). */
@Composable
fun InputFieldContent(text: String, innerTextField: @Composable () -> Unit) {
    Box {
        innerTextField()
    }
}
