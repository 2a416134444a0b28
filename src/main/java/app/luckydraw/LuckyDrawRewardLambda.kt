/*
 * Re-calls WinnerContent or MyRewardContent with the stored reward, view model and action
 * callback, so a composer can run this one object again to redraw it. Only the composer from the
 * first argument is used, and Unit is always returned.
 */
package app.luckydraw

import app.luckydraw2.LuckyDrawViewModel
import app.rewards.MyRewardContent
import com.dormeren.app.ui.live.luckyDraw.entity.LuckyDrawMyReward

// Re-invokes one of the reward composables for the given reward; `kind` selects which.
class LuckyDrawRewardLambda(
    val reward: LuckyDrawMyReward,
    val luckyDrawVM: LuckyDrawViewModel,
    val onAction: Function0<kotlin.Unit>,
    val changedFlags: Int,
    val kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        // Kind 0 selects WinnerContent. Every other value, not just 1, selects MyRewardContent.
        when (kind) {
            0 -> {
                // The stored flags are passed with their lowest bit set, as in the other branch.
                WinnerContent(
                    reward,
                    luckyDrawVM,
                    onAction,
                    composer,
                    androidx.compose.runtime.updateChangedFlags(changedFlags or 1)
                )
            }
            else -> {
                MyRewardContent(
                    reward,
                    luckyDrawVM,
                    onAction,
                    composer,
                    androidx.compose.runtime.updateChangedFlags(changedFlags or 1)
                )
            }
        }
        return kotlin.Unit
    }
}
