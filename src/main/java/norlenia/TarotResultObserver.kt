/*
 * Handles Resource updates for the AI spread screen. Index 0 binds non-null content as the spread
 * result. Any other index shows the tarot result dialog, reusing one already added under its tag,
 * then points the dialog's reset callback back at this fragment.
 */
package norlenia

import androidx.lifecycle.Observer
import com.dormeren.app.ui.predictions.entity.TarotQuestionResult
import com.dormeren.app.ui.predictions.tarot.AiSpreadFragment
import com.dormeren.app.ui.predictions.tarot.TarotResultDialogFragment
import app.base.Resource

// index selects which result stream this observer handles
internal class TarotResultObserver(
    private val fragment: AiSpreadFragment,
    private val index: Int,
) : Observer<Any?> {
    override fun onChanged(event: Any?) {
        when (index) {
            0 -> {
                // Null content leaves the currently bound result unchanged.
                val element = (event as Resource<*>).getContent()
                if (element != null) {
                    fragment.binding.setResult(element as TarotQuestionResult)
                }
            }

            else -> {
                val content = (event as Resource<*>).getContent()
                if (content != null) {
                    val fragmentmanager = fragment.childFragmentManager
                    var tarotresultdialogfragment: TarotResultDialogFragment? = null
                    // When the child fragment manager has saved its state, no dialog is looked up
                    // or shown, so the callback below is skipped as well.
                    if (!fragmentmanager.isStateSaved) {
                        val existingfragment = fragmentmanager.findFragmentByTag("TarotResultDialogFragment")
                        if (existingfragment != null) {
                            // A fragment of another type under this tag gives null, which also
                            // skips the callback.
                            tarotresultdialogfragment = existingfragment as? TarotResultDialogFragment
                        } else {
                            val tarotresultdialogfragment2 = TarotResultDialogFragment()
                            tarotresultdialogfragment = tarotresultdialogfragment2
                            tarotresultdialogfragment2.showNow(fragmentmanager, "TarotResultDialogFragment")
                        }
                    }
                    // The callback is set on new and reused dialogs alike, so a reset calls
                    // resetSpread on this fragment and dismisses that dialog.
                    if (tarotresultdialogfragment != null) {
                        tarotresultdialogfragment.onResetSpread =
                            TarotResultAction(fragment, tarotresultdialogfragment, 0)
                    }
                }
            }
        }
    }
}
