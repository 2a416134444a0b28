/*
 * Saves the edited profile while a loading indicator is shown. Only on success does it clear the
 * prediction view model's chart data and close the host activity; on failure the screen stays
 * open.
 */
package app.profile.ui

import app.prediction.PredictionViewModel
import com.dormeren.app.App
import com.dormeren.app.ui.profile.EditProfileFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

internal suspend fun EditProfileFragment.saveEditProfile() {
    setLoading(true)
    val updateResult = editViewModel.saveProfile(selectedDateTime)
    setLoading(false)
    if (updateResult) {
        // Prefer the main activity's view model, else this fragment's own
        val predictionViewModel = App.activityRef?.get()?.getViewModel<PredictionViewModel>()
            ?: getViewModel<PredictionViewModel>()
        predictionViewModel.chartLiveData.value = null
        requireActivity().finish()
    }
}
