package norlenia

import com.dormeren.app.ui.predictions.entity.TarotQuestion
import com.dormeren.app.ui.predictions.tarot.AiSpreadFragment
import kotlin.coroutines.CoroutineContext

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
                val setupScope = owner as qm.e_2
                val fragment = payload as AiSpreadFragment
                val question = setupScope.d(pos) as TarotQuestion
                question.checked = anyState
                // Only checking a question copies its text into the input; unchecking leaves the
                // text as it is.
                if (anyState) {
                    fragment.viewModel.questionText.value = question.content
                }
            }

            1 -> {
                val continuation = payload as g20.b_2
                val lockOwner = continuation.b
                val mutex = owner as g20.c_2
                // Records the lock owner on the mutex before calling e with the same owner.
                g20.c_2.h.set(mutex, lockOwner)
                mutex.e(continuation.b)
            }

            else -> {
                // The third argument must be a CoroutineContext; owner and payload go on
                // unchanged.
                val context = p3 as CoroutineContext
                @Suppress("UNCHECKED_CAST")
                c20.g.a(owner as (Any?) -> Unit, payload, context)
            }
        }
    }
}
