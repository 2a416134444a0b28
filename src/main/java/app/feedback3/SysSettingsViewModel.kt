package app.feedback3

import androidx.lifecycle.MutableLiveData
import app.upload.ServiceHolder
import app.base.BaseViewModel
import app.base.Resource

class SysSettingsViewModel(val sysRepository: ServiceHolder) : BaseViewModel() {

    /**
     * Wrapped in Resource so observers get data and status together.
     */
    val settingsData = MutableLiveData<Resource<List<Any>>>()
    val infoData = MutableLiveData<Any>()

}
