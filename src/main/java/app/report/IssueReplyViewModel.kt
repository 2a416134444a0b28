/*
 * Loads one issue with its replies and posts the user's answer to it. loadIssue fetches the thread
 * through the issues repository. submitReply uploads an optional picture with its own
 * UploadRepository, then posts the reply carrying the returned image. Server failures surface as
 * an error toast, a null issue, or no reply sent.
 */
package app.report

import app.base.BaseViewModel
import app.issues.AddIssuesReplayCoroutine
import app.issues.GetIssuesReplaysCoroutine
import app.upload.UploadRepository
import com.dormeren.app.feat.reportIssues.entity.AddIssuesReplayRequest
import com.dormeren.app.feat.reportIssues.entity.IssuesDetails
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import app.issues.ReportIssuesViewModel as IssuesRepository

/**
 * One issue's thread: the issue with its replies, and the user's answer (text and an optional picture).
 */
class IssueReplyViewModel(private val repository: IssuesRepository) : BaseViewModel() {

    /**
     * Built here rather than injected, so each view model instance holds its own upload
     * repository.
     */
    private val fileRepository = UploadRepository()

    /** The issue and its replies, or null (with an error toast) when the server refuses. */
    suspend fun loadIssue(issuesId: String): IssuesDetails? {
        val result = repository.executeRequest { GetIssuesReplaysCoroutine(repository, issuesId).invoke() }
        if (!result.resultOk()) showErrorToast(result.message)
        return result.data
    }

    /** Uploads the picture if there is one, then adds the reply to the thread. */
    suspend fun submitReply(issuesId: String, content: String, media: LocalMedia?) {
        val request = AddIssuesReplayRequest(issuesId, content)
        if (media != null) {
            // The picture goes up first, read from its real path with the "report" argument. A
            // failed upload returns before any reply is sent, so a reply never goes out without
            // the picture it was given.
            val upload = fileRepository.uploadFiles(listOf(File(media.realPath)), "report")
            if (!upload.resultOk()) {
                showErrorToast(upload.message)
                return
            }
            // Only the first uploaded file's image is used. An empty or missing upload list leaves
            // img null, and the reply is sent without a picture.
            request.img = upload.data?.firstOrNull()?.image
        }
        val result = repository.executeRequest { AddIssuesReplayCoroutine(repository, request).invoke() }
        if (!result.resultOk()) showErrorToast(result.message)
    }
}
