/*
 * Adapts a stored icon resource, click listener and enabled flag into a Compose content lambda
 * that hands them to VoteDialog.
 */
package app.syritor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class IconButtonLambda(
    private val iconRes: Int,
    private val flags: Int,
    private val clickListener: () -> Unit,
    private val enabled: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val listener = clickListener
        // Bit 0 is set on the stored flags before updateChangedFlags processes them.
        val updatedFlags = updateChangedFlags(flags or 1)
        VoteDialog(iconRes, updatedFlags, composer, listener, enabled)
    }
}
