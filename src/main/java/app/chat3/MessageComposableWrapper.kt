/*
 * Picks content by type: 0 shows AnimatedImage and any other value shows IndexedContent, each
 * given the same value and modifier.
 */
package app.chat3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import w3.IndexedContent

@Composable
fun MessageComposableWrapper(type: Int, modifier: Modifier, value: Int) {
    when (type) {
        0 -> AnimatedImage(value, modifier)
        else -> IndexedContent(value, modifier)
    }
}
