/*
 * Fetches the settings list through the view model's repository and posts it into settingsData, or
 * shows an error toast with the result's message.
 */
package app.feedback3

import app.network.SuccessResult
import app.base.Resource
import app.upload.fetchSettings

class FetchSettingsAction(private val viewModel: SysSettingsViewModel) {
    suspend operator fun invoke() {
        val result = viewModel.sysRepository.fetchSettings()
        if (result is SuccessResult) {
            viewModel.setLoading(false)
            // A null payload is posted as an empty list, and only this success branch clears
            // loading itself.
            viewModel.settingsData.postValue(Resource(result.data as List<Any>? ?: emptyList(), 1))
        } else {
            viewModel.showErrorToast(result.message)
        }
    }
}
