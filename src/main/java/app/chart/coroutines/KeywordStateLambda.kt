/*
 * Gives a search field two behaviours: kinds 0 to 2 report whether the field holds any text, and
 * any other kind clears the text and returns Unit.
 */
package app.chart.coroutines

import app.text.span.SearchFieldState

class KeywordStateLambda(private val state: SearchFieldState, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return state.text.isNotEmpty()
            }
            1 -> {
                return state.text.isNotEmpty()
            }
            2 -> {
                return state.text.isNotEmpty()
            }
        else -> {
            state.text = ""
            return Unit
        }
        }
    }
}
