/*
 * Resumes a coroutine Continuation from an OkHttp Call: a response resumes it normally, and a
 * failure resumes it with the IOException.
 */
package app.imageload2

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** A callback that forwards callbacks to [continuation]. */
class CallCallback(
  private val call: Call,
  private val continuation: Continuation<Response>
) : Callback, (Throwable?) -> Unit {

  /**
   * The throwable is ignored; the call is cancelled, and anything cancel throws is swallowed.
   */
  override fun invoke(throwable: Throwable?) {
    try {
      call.cancel()
    } catch (_: Throwable) {}
  }

  override fun onFailure(call: Call, e: IOException) {
    // Failures of a cancelled call are not passed on.
    if (!call.isCanceled()) {
      continuation.resumeWithException(e)
    }
  }

  override fun onResponse(call: Call, response: Response) {
    continuation.resume(response)
  }
}
