/*
 * Shows the given text's length as a counter out of 500, for example "12/500" for 12 characters,
 * start-aligned in the enclosing Column.
 */
package app.callbacks2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.Alignment
import app.theme.BrandPink100

@Composable
internal fun ColumnScope.SupportingTextContent(text:String) {
    // The length counts UTF-16 chars, so an emoji stored as a surrogate pair adds 2.
    Text(
        text = (text.length.toString() + "/500"),
        fontSize = 12.sp,
        color = BrandPink100,
        modifier = Modifier
            .align(Alignment.Start)
            .padding(start = 0.dp, top = 6.dp, end = 8.dp, bottom = 6.dp)
    )
}
