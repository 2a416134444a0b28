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

    val liveData = MutableLiveData<Resource>()

    companion object {
        // Posted to liveData by ReportAndBlockAction when the report result needs no error toast.
        const val REPORT_BLOCK_FINISH = 1
    }

}
