/*
 * Serves as a one-argument callback whose branch is fixed by the kind given at construction. The
 * success branch records the request time, publishes a Resource result state, refreshes the view
 * model and logs the code send. The error branch passes the error message to showError.
 */
package app.login

import app.network.ErrorResult
import app.network.SuccessResult
import app.analytics2.Analytics
import app.base.Resource

// kind 0 handles a sent verification code, any other kind an error result
class LoginResultHandler(viewModel: LoginViewModel, kind: Int) :
    Function1<Any?,Unit> {
    private val kind = kind
    private val viewModel = viewModel
    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> {
                // The cast throws ClassCastException if kind 0 is given anything but a
                // SuccessResult.
                p1 as SuccessResult

                viewModel.lastRequestTime = System.currentTimeMillis()
                viewModel.resultState.value = Resource(true, 1)

                viewModel.refreshState()

                Analytics.logLoginSendVerifyCode(
                    viewModel.account.value, ""
                )
            }
            else -> {
                val error = p1 as ErrorResult
                val code = error.code
                val message = error.message
                when(code) {
                    1999, 1998 -> {
                        viewModel.showError(message)
                    }
                    else -> viewModel.showError(message)
                }
            }
        }
    }

}
