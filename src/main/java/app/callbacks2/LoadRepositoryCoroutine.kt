/*
 * Turns a state-setting action on the given state into a flow, then suspends while
 * GenderOptionRowLambda, holding the same state, scope and pager state, collects it.
 */
package app.callbacks2

import app.chat.ui.StateSetterAction
import app.flow.collect
import app.lazy.scroll.PagerStateHolder
import app.util.ComposeUtils
import kotlinx.coroutines.CoroutineScope

suspend fun loadRepositoryCoroutine(state: androidx.compose.runtime.MutableState<Any?>, scope: CoroutineScope, pagerState: PagerStateHolder) {
    val flow = ComposeUtils.toFlow(StateSetterAction(state, 26))
    val collector = GenderOptionRowLambda(state, scope, pagerState)
    collect(flow, collector)
}
