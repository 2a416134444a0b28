/*
 * Composable lambda over a ColumnScope that emits nothing, for places where column content is
 * required but none should be drawn.
 */
package app.valrozo

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object PlaceholderContent : ComposableLambda by composableLambdaInstance(
    key = 1,
    tracked = false,
    block = @Composable { _: ColumnScope ->
}
)
