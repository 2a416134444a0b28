/*
 * Wraps BasicTextField in a row decoration: the text area takes whatever width the optional
 * trailing slot leaves, and the placeholder lies under the text while the value is empty. The
 * cursor is painted in the text style's colour.
 */
package app.compose.util

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle

/**
 * The app's plain text field: [value] edited in [textStyle] within [contentPadding]; [placeholder] shows
 * while the value is empty, and [trailing] sits after the text.
 */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle.Default,
    maxLines: Int = Int.MAX_VALUE,
    placeholder: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(),
    trailing: (@Composable () -> Unit)? = null,
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = textStyle,
        maxLines = maxLines,
        cursorBrush = SolidColor(textStyle.color),
        decorationBox = { innerTextField ->
            Row(modifier = Modifier.padding(contentPadding), verticalAlignment = Alignment.Top) {
                Box(modifier = Modifier.weight(1f)) {
                    // The check reads the value passed in, not the field's internal state, so the
                    // placeholder returns as soon as the caller's state is cleared.
                    if (value.isEmpty() && placeholder != null) placeholder()
                    innerTextField()
                }
                // Drawn outside the weighted Box, so the trailing content keeps its own width and
                // the text wraps before reaching it.
                trailing?.invoke()
            }
        },
    )
}
