/*
 * Holds a view model and optional dismiss callback so invoking the object renders
 * StringResources.LuckyDrawDialog with them.
 */
package app.luckydraw

import androidx.compose.runtime.Composable
import app.luckydraw2.LuckyDrawViewModel
import app.strings.StringResources

class LuckyDrawDialogLambda(
    private val luckyDrawVM: LuckyDrawViewModel,
    private val onDismiss: (() -> Unit)?
) {
    @Composable
    operator fun invoke() {
        StringResources.LuckyDrawDialog(luckyDrawVM, onDismiss)
    }
}
