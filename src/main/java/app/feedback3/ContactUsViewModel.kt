package app.feedback3

import androidx.databinding.b_2
import androidx.lifecycle.MutableLiveData
import com.dormeren.app.entities.RecyclerViewFooter
import com.dormeren.app.ui.helpCenter.entity.ContactUsRequest
import app.base.BaseViewModel
import app.base.Resource
import app.upload.UploadRepository
import app.upload.ServiceHolder

class ContactUsViewModel(
    val fileRepository: UploadRepository,
    val sysRepository: ServiceHolder
) : BaseViewModel() {

    /**
     * Holds mixed item types; only LocalMedia entries count as attachments on submit.
     */
    val mediaList = MutableLiveData<List<Any>>()
    val footer = RecyclerViewFooter()
    val maxImageCount = 9

    val request = ContactUsRequest()

    val uploadProgress = MutableLiveData<Any>()

    val submitResult = MutableLiveData<Resource<Any>>()

    val submitEnabled = MutableLiveData<Boolean>()

    // Property-change callback registered on the request while the view model lives
    val requestChangeCallback = b_2(this, 6)


    init {
        request.addOnPropertyChangedCallback(requestChangeCallback)
    }

    /**
     * Removes one picked item from a copy of the list, which is set back so observers are told;
     * the add-item footer stays last. An item no longer in the list changes nothing.
     */
    fun removeItem(item: Any) {
        val list = (mediaList.value ?: return).toMutableList()
        if (list.remove(item)) {
            if (list.lastOrNull() !is RecyclerViewFooter) list.add(footer)
            mediaList.value = list
        }
    }

    /**
     * Unregistering here stops the request from holding this view model after it is cleared.
     */
    override fun onCleared() {
        request.removeOnPropertyChangedCallback(requestChangeCallback)
        super.onCleared()
    }

}
