/*
 * Sends one message to a group or to a chosen receiver list, uploading an optional image and file
 * first, and pages a contact list into Compose state. fetchPage stores results in items only when
 * no keywords are given, and loadNextPage continues from pageIndex. isLoading covers sends and
 * first-page loads, while isLoadingMore covers later pages.
 */
package app.message.collective

import app.base.BaseViewModel
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.dispatch.showInfoToast
import app.follow.createCollectiveMessageSuspend
import app.follow.fetchPageByKeywordsSuspend
import app.follow.FollowViewModel
import app.upload.UploadRepository
import com.dormeren.app.ui.message.newMessage.entity.CreateCollectiveMessageRequest
import com.dormeren.app.ui.profile.entity.BaseUserInfo
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollectiveMessageViewModel(
    val contactRepository: FollowViewModel,
    val fileRepository: UploadRepository
) : BaseViewModel() {
    val items = SnapshotStateList<BaseUserInfo>()
    val pageIndex = mutableIntStateOf(1)
    val isLastPage = mutableStateOf(false)
    val isLoadingMore = mutableStateOf(false)
    val isLoading = mutableStateOf(true)

    suspend fun sendCollectiveMessage(
        content: String?,
        isGroup: Boolean,
        receivers: ArrayList<String>?,
        media: LocalMedia?,
        file: File?
    ): Boolean {
        setLoading(true)
        val req = CreateCollectiveMessageRequest(content = content)
        // Group sends set receiverType 4 with no list; other sends set type 1 and pass the given
        // receivers.
        if (isGroup) req.receiverType = 4 else {
            req.receiverType = 1
            req.receiverList = receivers
        }
        if (media != null) {
            val image = withContext(Dispatchers.IO) {
                fileRepository.uploadFilesForPaths(listOf(File(media.realPath)), onMessageReceived = { setLoading(false) })
            }
            // A null upload result stops the send, clears loading and returns false; only the
            // first uploaded path is attached.
            image ?: run {
                setLoading(false)
                return false
            }
            req.attachImage = image.first()
        }
        if (file != null) {
            val rs = withContext(Dispatchers.IO) {
                fileRepository.uploadFilesForPaths(listOf(file))
            }
            rs ?: run {
                setLoading(false)
                return false
            }
            req.attachFile = rs.first()
            // The size is the local file's byte length, which File.length reports as 0 for a
            // missing file.
            req.attachFileSize = file.length()
        }
        val shr = contactRepository.executeForHttpResult { contactRepository.createCollectiveMessageSuspend(req) }
        if (shr.shouldToastError()) shr.message?.let { showInfoToast(it) }
        setLoading(false)
        return shr.resultOk()
    }

    suspend fun fetchPage(page: Int = 1, keywords: String? = null): List<BaseUserInfo> {
        // Page 1 drives the main spinner; later pages set only isLoadingMore, which loadNextPage's
        // guard checks.
        if (page == 1) setLoading(true) else isLoadingMore.value = true
        val shr =
            contactRepository.execute { contactRepository.fetchPageByKeywordsSuspend(page, keywords) }
        if (shr.shouldToastError()) shr.message?.let {
            showInfoToast(it)
        }
        // Keyword results are returned but never stored, so pageIndex and isLastPage follow only
        // the unfiltered list.
        if (keywords.isNullOrEmpty() == true) {
            val ov = shr.data
            ov?.let { v ->
                if (page == 1 && !items.isEmpty()) items.clear()
                v.list?.also { items.addAll(it) }
                pageIndex.intValue = page
                val lp = v.isTheLastPage == 1
                if (lp != isLastPage.value) {
                    isLastPage.value = lp
                }
            }
        }
        if (page == 1) setLoading(false) else isLoadingMore.value = false
        // Returns this call's page, or an empty list if the request produced no data.
        return shr.data?.list ?: listOf()
    }

    fun loadNextPage() {
        // Skips while a later page is loading or after the last page; a first-page load does not
        // block it.
        if (isLoadingMore.value || isLastPage.value) return
        viewModelScope.launch {
            fetchPage(pageIndex.intValue + 1)
        }
    }

    fun setLoading(loading: Boolean) {
        isLoading.value = loading
    }
}
