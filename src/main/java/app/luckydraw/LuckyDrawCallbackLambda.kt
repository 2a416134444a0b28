/*
 * Re-calls one of three composables with the stored view model and changed flags, so that a
 * composer can run this one object again to redraw it. Only the first argument, the composer, is
 * used. The second argument is ignored.
 */
package app.luckydraw

import app.luckydraw2.LuckyDrawViewModel
import app.sections.LuckyDrawSection
import app.ui.LuckyDrawRoundTimer

// Re-invokes one of the lucky draw composables with the given view model; `kind` selects which.
class LuckyDrawCallbackLambda(
    val luckyDrawVM: LuckyDrawViewModel,
    val changedFlags: Int,
    val kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        // Kind 0 draws the participants, kind 1 draws the section, and any other value, negatives
        // included, runs LuckyDrawRoundTimer.
        when (kind) {
            0 -> {
                ParticipantsContent(
                    luckyDrawVM,
                    composer,
                    androidx.compose.runtime.updateChangedFlags(changedFlags or 1)
                )
            }
            1 -> {
                LuckyDrawSection(
                    luckyDrawVM,
                    composer,
                    androidx.compose.runtime.updateChangedFlags(changedFlags or 1)
                )
            }
            else -> {
                LuckyDrawRoundTimer(
                    luckyDrawVM,
                    composer,
                    androidx.compose.runtime.updateChangedFlags(changedFlags or 1)
                )
            }
        }
        // Unit is always returned, whichever composable ran.
        return kotlin.Unit
    }
}
