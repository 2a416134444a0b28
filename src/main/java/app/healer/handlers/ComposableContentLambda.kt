/*
 * Wraps one chip composable as a Compose content lambda, so the captured text, click listener,
 * enabled flag and flags can be handed on as a (Composer, Int) block. The kind value picks
 * ChoiceChip, CategoryChip or FlowRowChip on each call.
 */
package app.healer.handlers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import category.CategoryChip
import chip.FlowRowChip

class ComposableContentLambda(private val clickListener: () -> Unit, private val text: String, private val enabled: Boolean, private val flags: Int, private val kind: Int) : (Composer, Int) -> Unit {

    /**
     * Builds the kind-0 variant, which renders ChoiceChip.
     */
    constructor(text: String, enabled: Boolean, clickListener: () -> Unit, flags: Int) : this(clickListener, text, enabled, flags, 0)

    override fun invoke(composer: Composer, changed: Int) {
        when(kind){
            // The caller's changed argument is not read; the stored flags with bit 0 forced on go
            // through updateChangedFlags instead.
            0->{ ChoiceChip(updateChangedFlags(flags or 1), composer, text, clickListener, enabled) }
            1->{ CategoryChip(updateChangedFlags(flags or 1), composer, text, clickListener, enabled) }
            else-> FlowRowChip(updateChangedFlags(flags or 1), composer, text, clickListener, enabled)
        }
    }
}
