/*
 * Uploads the chosen media file from its realPath to the file repository, passing "broadcast".
 */
package app.live.room

import com.helper.base.network.ApiResult
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

internal suspend fun LiveEditViewModel.doUploadCover(localMedia: LocalMedia): ApiResult {
        return fileRepository.uploadFile(File(localMedia.realPath), "broadcast")
    }
