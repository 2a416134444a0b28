/*
 * Each setValue stores the value in this LiveData and then pushes it into the shared
 * PublishViewModel, so the request and the media mode stay in step with what the UI last set.
 */
package app.post.publish

import androidx.lifecycle.MutableLiveData
import com.dormeren.app.ui.post.entity.PublishPostRequest
import com.dormeren.app.ui.alleria.entity.UserLocation
import mode.MultipleMode
import mode.NoneMode
import mode.SingleMode

/**
 * Mirrors each set value into the publish request or the media mode, by [fieldType]:
 * 0 location, 1 content, 2 title, else the media list.
 */
class PublishFieldLiveData(private val viewModel: PublishViewModel, private val fieldType: Int) : MutableLiveData<Any?>() {

    override fun setValue(value: Any?) {
        when (fieldType) {
            0 -> {
                // A value of the wrong type for this field throws ClassCastException here, before
                // anything is stored or mirrored.
                val userLocation = value as UserLocation?
                super.setValue(userLocation)
                val request: PublishPostRequest = viewModel.request
                // A null location is written as an empty string, not null.
                request.location = userLocation?.displayName.orEmpty()
            }
            1 -> {
                val text = value as String?
                super.setValue(text)
                // Null content is written as an empty string, so the request field never holds
                // null.
                viewModel.request.content = text ?: ""
            }
            2 -> {
                val text = value as String?
                super.setValue(text)
                viewModel.request.title = text ?: ""
            }
            else -> {
                val list = value as List<*>?
                super.setValue(list)
                // Only the last item is compared with the footer. So an empty list, [footer] and
                // [a, footer] all give NoneMode, while [a] gives SingleMode and [a, b] gives
                // MultipleMode.
                if (list.isNullOrEmpty() || list.last() == viewModel.footer) {
                    viewModel.mediaState.value = NoneMode
                } else {
                    if (list.size == 1) {
                        viewModel.mediaState.value = SingleMode
                    } else {
                        viewModel.mediaState.value = MultipleMode
                    }
                }
            }
        }
    }
}
