/*
 * Fills a lazy list item with nothing but a spacer whose modifier comes from listItemSpacing.
 */
package app.giftcard.ui

import androidx.compose.runtime.Composable
import app.screen.LazyItemScope
import layout.Spacer
import layout.listItemSpacing
import ui.ModifierCompanion

@Composable
fun LazyItemScope.HistoryItemContent(){
    Spacer(modifier = listItemSpacing(ModifierCompanion))
}
