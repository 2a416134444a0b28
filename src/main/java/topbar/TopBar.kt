/*
 * Lays out a 56dp row with 16dp side padding, centring a title slot and the trailing action slots
 * vertically.
 */
package topbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A screen's top bar: [title] at the start, taking the free width, then [actions] at the end. */
@Composable
fun TopBar(
    title: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the actions measure first at their natural width. The title box gets the
        // width that is left, so a long title cannot push the actions off the row.
        Box(modifier = Modifier.weight(1f)) { title() }
        actions()
    }
}
