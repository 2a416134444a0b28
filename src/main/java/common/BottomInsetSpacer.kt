/*
 * Adds an empty Spacer whose height follows the navigation-bar inset, so it is zero where there is
 * no bar and changes whenever the inset does.
 */
package common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Fills the navigation bar's height at a screen's bottom, so the content above stays clear of it. */
@Composable
fun BottomInsetSpacer() {
    Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
}
