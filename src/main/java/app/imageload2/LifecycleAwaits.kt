package app.imageload2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until a Lifecycle is at least STARTED, then returns; the observer is always removed
 * afterwards.
 */
object LifecycleAwaits {
  suspend fun Lifecycle.awaitState() {
    // Fast path: return immediately if already in an acceptable state.
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
      return
    }

    // Slow path: suspend the current coroutine until this Lifecycle reaches an acceptable state.
    var observer: LifecycleObserver? = null
    try {
      // The observer is captured in a local so the finally block can detach it whether the
      // coroutine resumes or is cancelled.
      suspendCancellableCoroutine<Unit> { continuation ->
        observer = ResumeOnStateObserver(continuation)
        addObserver(observer as ResumeOnStateObserver)
      }
    } finally {
      // Remove the observer once resumed or cancelled.
      observer?.let(::removeObserver)
    }
  }
}
