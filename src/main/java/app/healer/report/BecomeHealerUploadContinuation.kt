/*
 * Submits the become-healer form in two stages. First, any picked LocalMedia photos are uploaded
 * by their availablePath, and the upload result is stored as healerRequest.photos. Then the
 * request is sent through the healer repository. On success, healerResult receives a true
 * Resource, the current user's asHealer is set to 2 and loading is cleared. A null upload result
 * or a failed request goes to showError instead.
 */
package app.healer.report

import app.base.Resource
import app.healer.network.BecomeHealerContinuation
import com.dormeren.app.App
import java.io.File
import app.profile.ui.UserSession
import com.dormeren.app.R
import com.helper.base.network.HttpResult
import com.luck.picture.lib.entity.LocalMedia

internal class BecomeHealerUploadContinuation(private val viewModel: BecomeHealerViewModel) {
    suspend operator fun invoke() {
        val photos = viewModel.photos.getValue()
        if (photos != null) {
            val localPhotos: MutableList<LocalMedia> = ArrayList<LocalMedia>()
            for (photo in photos) {
                // The photos list also holds the add-photo footer, so only LocalMedia entries are
                // uploaded.
                if (photo is LocalMedia) {
                    localPhotos.add(photo)
                }
            }

            val paths = ArrayList<String?>(localPhotos.size)
            for (localPhoto in localPhotos) {
                paths.add(localPhoto.availablePath)
            }
            val photoFiles = paths.map { File(it) }
            val uploadedPhotos = viewModel.fileRepository.uploadFilesForPaths(photoFiles, "photos")
            // A null upload result ends the submission before the healer request is sent.
            if (uploadedPhotos == null) {
                viewModel.showError(App.instance.getString(R.string.upload_error))
                return
            }
            viewModel.healerRequest.photos = uploadedPhotos
        }
        val repository = viewModel.healerRepository
        val result = repository.request(BecomeHealerContinuation(repository, viewModel.healerRequest)) as HttpResult<*>
        if (result.resultOk()) {
            viewModel.healerResult.postValue(Resource<Boolean?>(true, 1))
            val user = UserSession.getCurrentUser()
            if (user != null) {
                user.asHealer = 2
            }
            viewModel.setLoading(false)
        } else {
            viewModel.showError(result.message)
        }
    }
}
