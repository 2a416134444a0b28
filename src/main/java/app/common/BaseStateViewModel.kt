/*
 * A ViewModel base whose toast helper sends every message through ToastUtils.showErrorToast.
 */
package app.common

import androidx.lifecycle.ViewModel
import app.format.ToastUtils

/** View model that holds Compose state and shows its messages as toasts. */
open class BaseStateViewModel : ViewModel() {
    fun showInfoToast(message: String) = ToastUtils.showErrorToast(message)
}
