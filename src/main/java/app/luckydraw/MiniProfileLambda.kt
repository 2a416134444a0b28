/*
 * Bundles a view model, a mini-profile request callback taking an Int, and an optional click
 * callback; invoking it renders DrawableUtils.LuckyDrawPanel with all three.
 */
package app.luckydraw

import androidx.compose.runtime.Composable
import app.luckydraw2.LuckyDrawViewModel
import app.analytics2.DrawableUtils

class MiniProfileLambda(
    private val luckyDrawVM: LuckyDrawViewModel,
    private val onShowMiniProfileRequest: (Int) -> Unit,
    private val onClick: (() -> Unit)?
) {
    @Composable
    operator fun invoke() {
        DrawableUtils.LuckyDrawPanel(
            luckyDrawVM,
            onShowMiniProfileRequest,
            onClick
        )
    }
}
