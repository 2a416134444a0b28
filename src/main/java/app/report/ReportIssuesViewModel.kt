/*
 * Backs the issue-report screens with two Compose states. isSubmitting is raised around each
 * submitReport call. hasUnread mirrors the last unread flag loaded from the server. submitReport
 * hands the work to sendReport, which uploads an optional picture before posting the report and
 * turns any server failure into an error toast and a false result.
 */
package app.report

import androidx.compose.runtime.mutableStateOf
import app.base.BaseViewModel
import app.issues.GetIssuesCoroutine
import app.issues.ReportIssuesCoroutine
import app.upload.UploadRepository
import com.dormeren.app.feat.reportIssues.entity.ReportIssuesRequest
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import app.issues.ReportIssuesViewModel as IssuesRepository

/**
 * The report-an-issue screens: sends a report (with an optional picture), lists the user's issues
 * (FetchReportOptionsJob) and tells whether support has replied since they were last read.
 */
class ReportIssuesViewModel(
    val repository: IssuesRepository,
    private val fileRepository: UploadRepository,
) : BaseViewModel() {

    /** Whether any of the user's issues has a reply not yet read (the menu's badge). */
    val hasUnread = mutableStateOf(false)

    /** Whether a report is being sent (the report screen's loading overlay). */
    val isSubmitting = mutableStateOf(false)

    /** Clears what an earlier visit of the report screen left: no report is being sent. */
    fun reset() {
        isSubmitting.value = false
    }

    /** Uploads the picture if there is one, then sends the report; true once the server took it. */
    suspend fun submitReport(content: String, type: Int, title: String, media: LocalMedia?): Boolean {
        // Set before any upload starts. The finally block clears it even when the upload, the
        // request or a cancellation throws, so the overlay never outlives the call.
        isSubmitting.value = true
        try {
            return sendReport(content, type, title, media)
        } finally {
            isSubmitting.value = false
        }
    }

    private suspend fun sendReport(content: String, type: Int, title: String, media: LocalMedia?): Boolean {
        val request = ReportIssuesRequest(title, type, content)
        if (media != null) {
            val upload = fileRepository.uploadFiles(listOf(File(media.realPath)), "report")
            // A failed upload stops here with false, and no report is sent.
            if (!upload.resultOk()) {
                showErrorToast(upload.message)
                return false
            }
            // Only the first uploaded file's image is kept; an empty list leaves img null.
            request.img = upload.data?.firstOrNull()?.image
        }
        val result = repository.executeRequest { ReportIssuesCoroutine(repository, request).invoke() }
        if (!result.resultOk()) showErrorToast(result.message)
        return result.resultOk()
    }

    /** The server's unread flag (1 when a reply is unread), also kept in hasUnread. */
    suspend fun loadUnreadCount(): Int {
        // A missing response or a missing anyUnread counts as 0, which clears the badge. For
        // example, anyUnread 1 sets hasUnread to true and returns 1.
        val count = repository.executeRequest { GetIssuesCoroutine(repository).invoke() }.data?.anyUnread ?: 0
        hasUnread.value = count > 0
        return count
    }
}
