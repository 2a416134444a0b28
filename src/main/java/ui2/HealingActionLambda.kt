/*
 * Re-invokes the healer screen content for variant 0 or the header otherwise, using the stored
 * flags and ignoring the incoming changed value.
 */
package ui2

import app.elrotro.HealerExpertViewModel
import runtime.ComposeUtils
import runtime.Composer
import screens.HealerScreens

class HealingActionLambda(
    private val healingVm: HealerExpertViewModel,
    private val flags: Int,
    private val variant: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            // The lowest bit is set before updating, so stored flags of 8 are passed as 9.
            0 -> HealerScreens.content(healingVm, composer, ComposeUtils.updateChangedFlags(flags or 1))
            else -> HealerScreens.header(healingVm,composer, ComposeUtils.updateChangedFlags(flags or 1))
        }
    }
}
