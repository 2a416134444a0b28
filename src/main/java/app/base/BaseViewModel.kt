/*
 * Gives view models one LiveData channel for loading and message state, plus helpers that run
 * suspend calls in a coroutine scope. Every show and setLoading helper posts a new Resource
 * wrapping a SimpleStatus to resourceLive, so an observer acts on each message once. launchRequest
 * and load sort outcomes into success and error paths. launchScope prefers the scope a subclass
 * returns from hostScope and otherwise uses viewModelScope.
 */
package app.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ErrorResult
import app.network.SuccessResult
import com.helper.base.network.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** View model whose loading state and messages the screen shows through [resourceLive]. */
open class BaseViewModel : ViewModel() {
    @JvmField
    val resourceLive = MutableLiveData<Resource<SimpleStatus>>()

    /**
     * Uses postValue rather than setValue, so these helpers may be called from any thread; several
     * posts made before the main thread runs are merged, and only the last is delivered.
     */
    fun showLoading(show: Boolean = true, message: String? = null) =
        resourceLive.postValue(Resource(SimpleStatus(errorMessage = message, loading = show)))

    fun setLoading(loading: Boolean = true, message: String? = null) = showLoading(loading, message)

    /**
     * A toast is a status whose loading is false by default, so posting a message also hides any
     * loading state being shown.
     */
    fun showToast(message: String?) = resourceLive.postValue(Resource(SimpleStatus(errorMessage = message)))

    fun showWarningToast(message: String?) = showToast(message)

    fun showErrorToast(message: String?) = showToast(message)
    open fun showError(message: String?) = showToast(message)

    /**
     * Runs [action]: an [ErrorResult] (ApiRequests' failed call) or a thrown failure goes to [error], any other
     * result to [result]; a request cancelled with its scope (the screen closed) reaches neither.
     */
    fun <T> launchRequest(action: suspend () -> T, result: (T) -> Unit, error: (Any) -> Unit = {}) =
        viewModelScope.launch {
            val outcome = runCatching { action() }
            // runCatching also catches the CancellationException of a cancelled scope; this check
            // keeps that exception from reaching error.
            if (!isActive) return@launch
            outcome.onSuccess { if (it is ErrorResult) error(it) else result(it) }.onFailure(error)
        }

    fun <T> request(action: suspend () -> T, result: (T) -> Unit, error: (Any) -> Unit = {}) =
        launchRequest(action, result, error)

    /** A cold flow that runs [action] once per collector and emits its result. */
    fun <T> requestFlow(action: suspend () -> T): Flow<T> = flow { emit(action()) }

    /** A scope that outlives this view model (e.g. a host activity's), or null to use viewModelScope. */
    open fun hostScope(): CoroutineScope? = null

    fun launchScope(): CoroutineScope = hostScope() ?: viewModelScope

    /** Runs [block]; a success goes to [onSuccess], a failure's message is shown. */
    fun load(block: suspend () -> ApiResult, onSuccess: (SuccessResult) -> Any?) = viewModelScope.launch {
        val result = block()
        // Any result other than SuccessResult, including an ErrorResult, has its message passed to
        // showError, which subclasses may override.
        if (result is SuccessResult) onSuccess(result) else showError(result.message)
    }
}
