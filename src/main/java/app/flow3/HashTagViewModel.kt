/*
 * Holds a hashtag page's state: the tag shown, its accumulated post list, the load state, and the
 * since_id cursor that FetchTagPostsAction reads and PagerResultHandler updates.
 */
package app.flow3

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.dormeren.app.ui.post.entity.HashTag
import com.dormeren.app.ui.post.entity.Post
import app.post.remote.CommentRepository
import state.ContentState

/**
 * 根据 tag_id, 获取 tag 主题下的帖子列表
 */
class HashTagViewModel(
    val postRepository: CommentRepository,
) : BaseViewModel() {

    /**
     * tag 下的帖子列表
     */
    val postList = MutableLiveData<List<Post>>()

    /**
     * 内容状态
     */
    val loadState= MutableLiveData<ContentState>(ContentState.LOADING)

    // since_id 为空则为第一页
    val since_id = MutableLiveData<String?>()

    var hashTag = HashTag()

}
