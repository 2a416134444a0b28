/*
 * Fetches a permission record for a message on the IO dispatcher and merges it into the shared
 * permissions list.
 */
package ui

import com.dormeren.app.feat.user.entity.IMPermission
import com.helper.base.network.HttpResult
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.im.PageLiveData

suspend fun LoadImPermission(viewModel: ChatViewModel, message: Message) {
    val result = withContext(Dispatchers.IO) { TranslateMessage(viewModel, message) } as HttpResult<*>
    val imPermission = result.data as IMPermission?
    if (imPermission != null) {
        // Filtering before appending keeps at most one entry per userId, and the newest record
        // goes last; a null list is treated as empty.
        PageLiveData.permissions.value = PageLiveData.permissions.value.orEmpty().filter { it.userId != imPermission.userId } + imPermission
    }
}
