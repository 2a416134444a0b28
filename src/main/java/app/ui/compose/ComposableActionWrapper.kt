/*
 * Forwards a stored callback into one of four composables chosen by caseIndex, using the composer
 * it is invoked with. The Int argument of invoke is ignored, and the stored flags are used
 * instead.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import dialog.AppDialog
import dispatch.handler
import list.LoadMoreFooter
import mention.MentionAction

// Re-invokes the callback-taking composable selected by caseIndex with updated change flags.
class ComposableActionWrapper(private val flags: Int, private val caseIndex: Int, private val callback: () -> Unit) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, value: Int) {
        when (caseIndex) {
            // Any index outside 0..2, including a negative one, falls through to AppDialog.
            0 -> LoadMoreFooter(callback, composer, updateChangedFlags(flags or 1))
            1 -> handler(callback, composer, updateChangedFlags(flags or 1))
            2 -> MentionAction(callback, composer, updateChangedFlags(flags or 1))
            else -> AppDialog(callback, composer, updateChangedFlags(flags or 1))
        }
    }
}
