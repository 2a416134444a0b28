package norlenia

import com.dormeren.app.ui.predictions.entity.TarotQuestion
import com.dormeren.app.ui.predictions.tarot.AiSpreadFragment
import com.drake.brv.BindingAdapter

// index selects which action this instance performs
internal class AiSpreadSetupAction(
    private val owner: Any?,
    private val payload: Any?,
    private val index: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ) {
        when (index) {
            0 -> {
                // Arguments arrive untyped; the casts throw if the caller's order or types differ.
                val pos = p1 as Int
                val anyState = p2 as Boolean
                val mutableState = p3 as Boolean
                val setupScope = owner as BindingAdapter
                val fragment = payload as AiSpreadFragment
                val question = setupScope.getModel<TarotQuestion>(pos)
                question.checked = anyState
                // Only checking a question copies its text into the input; unchecking leaves the
                // text as it is.
                if (anyState) {
                    fragment.viewModel.questionText.value = question.content
                }
            }

            // kind 1 and the other kinds: kotlinx.coroutines internals (Mutex lock owner, undelivered-element callback), left out (can't compile; README)
        }
    }
}
