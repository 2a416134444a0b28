package app.healer.report

import app.base.Resource
import app.healer.network.BecomeHealerCall
import app.media.ContentSection
import app.profile.ui.UserSession
import com.dormeren.app.R
import com.helper.base.network.HttpResult
import com.luck.picture.lib.entity.LocalMedia

/**
 * Uploads any picked photos, then sends the healer request; on success marks the current user with
 * setAsHealer(2).
 */
internal class BecomeHealerUploadContinuation(private val viewModel: BecomeHealerViewModel) {
    suspend operator fun invoke() {
        val photos = viewModel.photos.getValue()
        if (photos != null) {
            val localPhotos: MutableList<LocalMedia> = ArrayList<LocalMedia>()
            for (photo in photos) {
                // Keeps only LocalMedia entries, so the add-photo footer in the list is never
                // uploaded.
                if (photo is LocalMedia) {
                    localPhotos.add(photo)
                }
            }

            val paths = ArrayList<String?>(localPhotos.size)
            for (localPhoto in localPhotos) {
                paths.add(localPhoto.b())
            }
            val photoFiles = ContentSection.prepareFiles(paths)
            val uploadedPhotos = viewModel.fileRepository.uploadFiles(photoFiles, "photos")
            // A failed upload stops here and the healer request is never sent.
            if (uploadedPhotos == null) {
                viewModel.showError(com.google.firebase.b_2.D().getString(R.string.upload_error))
                return
            }
            viewModel.healerRequest.setPhotos(uploadedPhotos)
        }
        val repository = viewModel.healerRepository
        val result = repository.request(BecomeHealerCall(repository, viewModel.healerRequest)) as HttpResult<*>
        if (result.resultOk()) {
            viewModel.healerResult.postValue(Resource<Boolean?>(true, 1))
            val user = UserSession.getCurrentUser()
            if (user != null) {
                user.setAsHealer(2)
            }
            // Loading is cleared only on success; the error branch relies on showError.
            viewModel.setLoading(false)
        } else {
            viewModel.showError(result.getMessage())
        }
    }
}
