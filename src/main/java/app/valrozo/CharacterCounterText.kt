/*
 * Shows a small right-aligned counter of how many characters a description holds out of 300. It is
 * built as a Compose lambda that takes the enclosing ColumnScope and the description text.
 */
package app.valrozo

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.text.span.AppFonts
import app.text.span.ContactColors

object CharacterCounterText : ComposableLambda by composableLambdaInstance(
    key = -1,
    tracked = false,
    block = @Composable { scope: ColumnScope, description: String ->
    // Current length against the 300 character limit.
    val text = "(${description.length}/300)"

    Text(
        text = text,
        modifier = with(scope) {
            Modifier
                .align(Alignment.End)
                .padding(end = 12.dp, bottom = 8.dp)
        },
        color = ContactColors.counterColor,
        fontSize = 14.sp,
        fontFamily = AppFonts.ysabeauMedium
    )
}
)
