/*
 * Drives a post's comment screen: adding comments and replies, paging the comment list and each
 * comment's replies, deleting posts or comments, and toggling likes. Every action calls
 * CommentRepository, and results reach the UI only through the LiveData fields. sinceId carries
 * the main list's paging cursor, and loadState switches between empty and content views.
 */
package app.flow3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dispatch.showInfoToast
import app.network.ApiRequests
import app.network.ErrorResult
import app.network.SuccessResult
import app.upload.UploadRepository
import app.base.BaseViewModel
import app.base.Resource
import app.viewmodel.PostActionCallback
import com.dormeren.app.ui.post.entity.AddCommentRequest
import com.dormeren.app.ui.post.entity.BasePost
import com.dormeren.app.ui.post.entity.ChildComments
import com.dormeren.app.ui.post.entity.LikePostRequest
import com.dormeren.app.ui.post.entity.Post
import com.dormeren.app.ui.post.entity.PostComment
import com.dormeren.app.ui.post.entity.PostComments
import com.dormeren.app.ui.post.entity.PostCommentsRequest
import com.helper.base.network.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.viewmodel.LikePostCallback
import app.post.remote.AddCommentCall
import app.post.remote.CommentRepository
import app.post.remote.ListPostCommentsCall
import app.post.remote.LikePostCall
import app.post.remote.LikePostCall2
import state.ContentState

/**
 * 内容评论VIewModel
 */
open class PostCommentViewModel(
    val fileRepository: UploadRepository,
    val postRepository: CommentRepository
) : BaseViewModel() {

    /// UI状态观察属性

    private val extraState = MutableLiveData<Any>()
    val comment = MutableLiveData<PostComment>()
    val postLiveData = MutableLiveData<Post>()
    val childComments = MutableLiveData<Resource<ChildComments>>()
    val comments = MutableLiveData<List<PostComment>>()
    val pageResult = MutableLiveData<Resource<PostComments>>()
    val commentEvent = MutableLiveData<Any>()
    val error = MutableLiveData<Any>()

    val deleteResult = MutableLiveData<Any>()
    val deleteState = MutableLiveData<Any>()


    //当前选中的评论,默认为 null, 增加评论时，如果指定了父评论，需要为其赋值
    val selectedComment = MutableLiveData<PostComment>()

    /// 内容状态
    val loadState = MutableLiveData(ContentState.LOADING)

    val sinceId = MutableLiveData<String?>(null)



    /**
     * The parent defaults to selectedComment, so a reply is sent whenever a comment is selected.
     * The third request argument is 1 for a top-level comment and 2 for a reply.
     */
    fun addComment(content: String, postId: String, parentComment: PostComment? = selectedComment.value) {
        showLoading()
        // The body runs on Dispatchers.IO, which is why every LiveData update below uses
        // postValue.
        viewModelScope.launch(Dispatchers.IO) {
            var status = 0
            parentComment?.let { status = 1 }
            var request = AddCommentRequest(postId, content, status + 1)
            parentComment?.let {
                request.parent_id = it.commentId
            }

            val res = postRepository.succeedFrom(AddCommentCall(postRepository, request))
            when(res) {
                is SuccessResult -> {
                    // A SuccessResult whose code is not 200 is still treated as a failure, and its
                    // message goes to error.
                    if (res.code == 200) {
                        // Clearing the selection makes the next call a top-level comment again
                        // unless a parent is passed explicitly.
                        selectedComment.postValue(null)
                        res.data?.let {
                            commentEvent.postValue(it)
                        }
                    } else {
                        res.message?.let {
                            error.postValue(it)
                        }
                    }
                }
                is ErrorResult -> {
                    res.message?.let {
                        error.postValue(it)
                    }
                }
            }
        }
    }

    /**
     * 先触发刷新，实际加载会在 [requestComments] 中被触发
     */
    fun loadComments(feedId: String) {
        // viewModelScope runs on the main dispatcher, which requestComments needs because it sets
        // LiveData values directly.
        viewModelScope.launch {
            requestComments(PostCommentsRequest(feedId, null))
        }
    }

    /**
     * 加载评论列表
     * since_id 为空时视为第一页，先清空评论列表。
     */
    suspend fun requestComments(request: PostCommentsRequest): Int {
        // Clearing first means a failed first-page load leaves an empty list, so loadState below
        // becomes EMPTY.
        if (request.since_id.isNullOrEmpty()) {
            comments.value = emptyList()
        }
        val res: HttpResult<PostComments> = withContext(Dispatchers.IO) {
            postRepository.execute(ListPostCommentsCall(postRepository, request))
        }
        if (res.shouldToastError()) {
            res.message?.let {
                it.showInfoToast()
            }
        }
        // postLiveData and comments change only when the response carries data.comment. The page
        // list then replaces comments rather than being appended.
        res.data?.let { data ->
            data.comment?.let {
                postLiveData.value = it
                comments.value = data.list ?: emptyList()
            }
            pageResult.value = Resource(data, 1)
            sinceId.value = data.sinceId
            val list = comments.value
            loadState.value =
                list?.takeIf { it.isNotEmpty() }?.let { ContentState.CONTENT } ?: ContentState.EMPTY
        } ?: let {
            val list = comments.value
            loadState.value =
                list?.takeIf { it.isNotEmpty() }?.let { ContentState.CONTENT } ?: ContentState.EMPTY
        }
        // Returns the result code after all LiveData updates have been made.
        return res.code
    }

    /** Deletes the post (feed/delete); on success [CommentEditHandler] updates the counts and tells other screens. */
    fun deletePostById(postId: String) {
        showLoading()
        launchRequest({
            // The request body is a JSON object with a single feed_id field.
            postRepository.succeedFrom { postRepository.postApi.deleteFeed(ApiRequests.toJsonRequestBody(mapOf("feed_id" to postId))) }
        }, CommentEditHandler(postId, this, 1), { showToast((it as ErrorResult).message) })
    }

    /** Deletes one comment; on success [app.giftcard.ui.CallbackDispatcher] kind 15 updates the count and publishes [deleteResult]. */
    fun deleteComment(comment: PostComment) {
        showLoading()
        launchRequest({ deleteCommentCoroutine(this, comment) }, app.giftcard.ui.CallbackDispatcher(this, comment, 15), { showToast((it as ErrorResult).message) })
    }

    /** Loads the next page of [comment]'s replies; [CommentEditHandler] kind 0 publishes them to [childComments]. */
    fun loadChildComments(comment: PostComment) {
        val commentId = comment.commentId
        // Paging uses the comment's own sinceIdForChildComments cursor, so each comment's replies
        // page separately from the main list.
        launchRequest({ commentListCoroutine(this, commentId, comment.sinceIdForChildComments) }, CommentEditHandler(commentId, this, 0), { showToast((it as ErrorResult).message) })
    }

    fun toggleLike(post: BasePost?) {
        post ?: return
        // postType is 1 for a Post and 2 otherwise; only Post and PostComment get past the checks
        // below.
        val postType = if (post is Post) 1 else 2
        var targetId = ""
        when {
            post is Post -> {
                targetId = post.postId ?: return
            }

            post is PostComment -> {
                targetId = post.commentId ?: return
            }

            else -> return
        }

        // switchThumbStatus runs before the request, and the call is then chosen from post.liked:
        // true sends LikePostCall, false sends LikePostCall2.
        post.switchThumbStatus()
        launchRequest({
            if (post.liked) {
                val request = LikePostRequest(targetId, postType)
                postRepository.succeedFrom(LikePostCall(postRepository, request))
            } else {
                val request = LikePostRequest(targetId, postType)
                postRepository.succeedFrom(LikePostCall2(postRepository, request))
            }
        }, LikePostCallback(postType, post, targetId, 0), PostActionCallback(post, 7))
    }

}
