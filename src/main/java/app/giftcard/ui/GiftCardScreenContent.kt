/*
 * Draws the gift card screen from the view model, either as a section item or as a padded
 * full-width list that can show an empty-state placeholder.
 */
package app.giftcard.ui

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import app.callback.ActionCallback
import app.compose.util.EmptyState
import app.giftcard2.GiftCardViewModel
import com.bumptech.glide.d_2
import layout.KeyboardActionScope
import sections.ContentSection
import ui.Modifier
import ui.ModifierCompanion

// Mode 0 draws the list section item; any other mode draws the refreshable list body
@Composable
fun GiftCardScreenContent(mode: Int, giftCardViewModel: GiftCardViewModel) {
    when (mode) {
        0 -> ContentSection.Section(GiftCardListContent(giftCardViewModel, 2))
        else -> {
            val modifier: Modifier = c_2.c(ModifierCompanion, 1.0f)
            d_2.g(
                modifier = modifier,
                contentPadding = KeyboardActionScope(16f, 12f, 16f, 12f),
                content = ActionCallback(giftCardViewModel, 5)
            )
            // The placeholder is drawn after the list call, not in place of it, and only when
            // firstLoad is false and giftCards is empty.
            if (!giftCardViewModel.firstLoad.value && giftCardViewModel.giftCards.isEmpty()) {
                val content = c_2.c(ModifierCompanion, 1.0f)
                EmptyState(content)
            }
        }
    }
}
