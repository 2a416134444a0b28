/*
 * Supplies a bottom spacer item for a lazy list in one of two modifier forms, and each form is
 * shared through a companion instance. Variant 0 fixes the height at 159.dp before the
 * navigation-bar inset height, so those constraints bind the inset modifier. Any other variant
 * adds 159.dp of bottom padding around the inset-height spacer.
 */
package ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ItemContentLambda(
    private val variant: Int
) {
    companion object {
        /**
         * These two instances can be reused across compositions instead of allocating a new one
         * per item.
         */
        @JvmField val sizedInstance = ItemContentLambda(0)
        @JvmField val paddedInstance = ItemContentLambda(1)
    }

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        when (variant) {
            0 -> Spacer(Modifier.height(159.dp).windowInsetsBottomHeight(WindowInsets.navigationBars))
            else -> Spacer(Modifier.padding(bottom = 159.dp).windowInsetsBottomHeight(WindowInsets.navigationBars))
        }
    }
}
