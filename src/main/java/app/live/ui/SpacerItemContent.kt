/*
 * Supplies one composable lambda for a lazy grid item that draws an empty Spacer with an 84 dp
 * height modifier followed by a navigation-bar bottom-inset height modifier.
 */
package app.live.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * As an object, the lambda is created once and the same instance is reused wherever it is added.
 */
object SpacerItemContent {

    /**
     * Bottom spacer item of the live grid.
     */
    val content: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(Modifier.height(84.dp).windowInsetsBottomHeight(WindowInsets.navigationBars))
    }

}
