package app.mirelia

import app.dispatch.showInfoToast
import app.profile.ui.UserSession
import com.dormeren.app.ui.alleria.entity.AlleriaConfig
import com.helper.base.network.HttpResult

/**
 * Applies credits and free-alleria count only when the request succeeded and returned a config.
 */
fun alleriaConfigCoroutine(result: HttpResult<*>, closeDialog: Boolean, viewModel: AlleriaViewModel) {
    (result.data as AlleriaConfig?)?.let {
        if (result.resultOk()) {
            UserSession.freeAlleriaLiveData.value = it.timesOfFreeAlleria
            UserSession.setCredits(it.credits)
        }
    }
    if (closeDialog) {
        viewModel.hideLoading()
    }
    // The toast runs regardless of closeDialog.
    if (result.shouldToastError()) {
        result.message?.let { showInfoToast(it) }
    }
}
