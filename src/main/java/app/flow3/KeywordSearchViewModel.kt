package app.flow3

import androidx.lifecycle.MutableLiveData
import app.upload.UploadRepository
import app.post.remote.CommentRepository
import app.giftcard.ui.CallbackDispatcher
import com.dormeren.app.ui.post.entity.Post

/**
 * postRepository3 is the same repository passed to the parent, exposed here so the search actions
 * can reach it.
 */
class KeywordSearchViewModel(
    fileRepository: UploadRepository,
    val postRepository3: CommentRepository,
) : PostCommentViewModel(fileRepository, postRepository3) {

    val searchResult = MutableLiveData<Any>()
    private val searchState = MutableLiveData<Any>()
    /**
     * Starts as an empty string, so a search can run before any keyword is typed.
     */
    val keyword = MutableLiveData("")
    val isSearching = MutableLiveData(false)

    /**
     * Loads the search results that follow [post] (the post is the paging cursor); the first
     * returned copy of [post] refreshes its counts (CallbackDispatcher kind 16).
     */
    fun searchHashtagsAllItems(post: Post) {
        isSearching.value = true
        launchRequest({ SearchPostAction(this, post).invoke() }, CallbackDispatcher(this, post, 16))
    }
}
