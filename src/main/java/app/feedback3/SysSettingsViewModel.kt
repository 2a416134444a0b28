package app.feedback3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.upload.ServiceHolder
import app.base.BaseViewModel
import app.base.Resource
import com.dormeren.app.ui.helpCenter.entity.HelpCenterQuestion

class SysSettingsViewModel(val sysRepository: ServiceHolder) : BaseViewModel() {

    /**
     * Wrapped in Resource so observers get data and status together.
     */
    val settingsData = MutableLiveData<Resource<List<Any>>>()
    val infoData = MutableLiveData<Any>()

    /** The question the help centre list opened; its detail page shows it. */
    val selectedQuestion = MutableLiveData<HelpCenterQuestion>()


    /** Loads the help centre's categories into settingsData (HelpCenterFragment calls it on each view). */
    fun fetchSettings() {
        setLoading(true)
        viewModelScope.launch { FetchSettingsAction(this@SysSettingsViewModel)() }
    }
}
