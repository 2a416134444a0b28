/*
 * Draws an empty full-width list item in the placeholder colour, whose height comes only from the
 * navigation-bar inset plus 12dp bottom padding.
 */
package app.checkin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme.ComposeUtils

@Composable
fun LazyItemScope.PlaceholderItemContent() {
    // Background comes before the paddings, so the colour also fills the inset and padded area.
    Box(
        modifier = Modifier.fillMaxWidth()
            .background(
                ComposeUtils.placeholderColor,
                RectangleShape
            )
            .navigationBarsPadding()
            .padding(bottom=12.dp)
    )
}
