/*
 * Applies a service-list response to the view model's results and its load state.
 */
package handlers

import app.healer.report.ServiceViewModel
import com.helper.base.network.HttpResult
import state.ContentState

/**
 * Takes the healer's service list (kind 17) into [viewModel]: a failed call shows its message and
 * the error state, a list its items and the content or empty state.
 */
class ResultHandler(private val viewModel: ServiceViewModel, private val kind: Int) : (Any) -> Unit {
    override fun invoke(result: Any) {
        // Throws a ClassCastException unless the argument is an HttpResult.
        val response = result as HttpResult<*>
        if (!response.resultOk()) {
            // On failure the previous results stay in place; only the state and the message
            // change.
            viewModel.loadState.value = ContentState.ERROR
            viewModel.showError(response.message)
            return
        }
        // Null data counts as an empty list, so it ends in EMPTY rather than ERROR.
        val list = (response.data as List<*>?).orEmpty()
        viewModel.results.value = list
        viewModel.loadState.value = if (list.isEmpty()) ContentState.EMPTY else ContentState.CONTENT
    }
}
