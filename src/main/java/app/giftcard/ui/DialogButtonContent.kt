/*
 * Forwards one label and click handler, unchanged, to whichever button composable the variant
 * selects.
 */
package app.giftcard.ui

import androidx.compose.runtime.Composable
import buttons.ButtonsKt
import events.EventBus
import layout.RowScopeInstance
import recycler.DialogButton

// Draws one of three button styles, picked by variant
@Composable
fun DialogButtonContent(variant: Int, it: String, onClick: () -> Unit) {
    // Any value other than 0 or 1, negatives included, falls to the primary button.
    when (variant) {
        0 -> EventBus.textButton(it, onClick)
        1 -> with(RowScopeInstance) { DialogButton(it, onClick) }
        else -> ButtonsKt.primaryButton(it, onClick)
    }
}
