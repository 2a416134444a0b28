package app.elrotro

import app.post.remote.CommentRepository
import app.post.remote.PostQueryCall
import com.dormeren.app.ui.post.entity.PostPager
import com.helper.base.network.HttpResult

/** A page of posts: the user's ([queryId]) or, with [keyword], those matching it; [filter] orders them ("latest"). */
suspend fun CommentRepository.getPosts(queryId: String? = null, keyword: String? = null, filter: String? = null): HttpResult<PostPager> =
    request(PostQueryCall(this, mapOf("user_id" to queryId, "keyword" to keyword, "filter" to filter)))
