package app.common

import androidx.lifecycle.ViewModel
import app.dispatch.showInfoToast

/** View model that holds Compose state and shows its messages as toasts. */
open class BaseStateViewModel : ViewModel() {
    fun showInfoToast(message: String) = message.showInfoToast()
}
