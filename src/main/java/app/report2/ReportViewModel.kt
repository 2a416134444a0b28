package app.report2

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.Resource
import app.network.api.UserApiRepository
import app.report.ReportRepository

class ReportViewModel(
    val reportRepository: ReportRepository,
    val userRepository: UserApiRepository
) : BaseViewModel() {

    val liveData = MutableLiveData<Resource<Boolean>>()

    // Success or Failure of the last report sent from the description screen.
    val reportResult = MutableLiveData<ReportResult?>()

    // Set when the user closes the report screens; the host activity finishes.
    val closeEvent = MutableLiveData<Boolean>()

    fun emitCloseEvent() {
        closeEvent.value = true
    }

    /**
     * Sends the chosen reason for the object; a reported user is also blocked (ReportAndBlockAction).
     */
    fun reportContent(objId: String, type: String, reason: String) {
        setLoading(true)
        launchRequest({ ReportAndBlockAction(this, objId, reason, "", "", type)() },
            { ok -> reportResult.value = if (ok) Success else Failure },
            { setLoading(false); reportResult.value = Failure })
    }

    companion object {
        // Posted to liveData by ReportAndBlockAction when the report result needs no error toast.
        const val REPORT_BLOCK_FINISH = 1
    }

}
