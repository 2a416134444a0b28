/*
 * Builds an edit-live request from the fragment's channel, title and description, then passes it
 * with the fragment's media to the view model. The fragment is dismissed only when the view model
 * reports success.
 */
package app.order.actions

import com.dormeren.app.ui.live.entity.EditLiveRequest
import com.dormeren.app.ui.order.EditLiveDialogFragment

suspend fun EditLiveSubmitCoroutine(owner:EditLiveDialogFragment) {

            // A null title or description is sent as an empty string.
            val title = (owner.title.value as String?).orEmpty()
            val description = (owner.description.value as String?).orEmpty()

            val editLiveRequest = EditLiveRequest(
                owner.channelId,
                title,
                description
            )
            
            val vm = owner.viewModel.value
            val media = owner.media
            val success = vm.doEditLive(editLiveRequest, media)

            if (success) {
                owner.dismiss()
            }
        }
