/*
 * Applies a posts-screen request result to the owning PostsViewModel, choosing the branch by id.
 * Id 0 merges a page into posts, id 1 handles a failure, id 2 fills latestPosts from a hashtag
 * pager, and any other id merges a page into tagPosts. Both paging branches use their sinceId
 * field as the cursor: an empty value means the first page, and a non-empty one means append. Each
 * branch casts p1 to the type it expects, so a result of another type throws ClassCastException.
 */
package app.elrotro

import app.network.SuccessResult
import app.network.ErrorResult
import state.ContentState
import com.dormeren.app.entities.DataPager
import com.dormeren.app.ui.post.entity.HashTagPager
import com.dormeren.app.ui.post.entity.PostPager
import com.helper.base.network.HttpResult

/** Result callback shared by the posts screen requests; [id] selects which request it handles. */
class FeedResultHandler(private val owner: PostsViewModel, private val id: Int) : (Any) -> Unit {

    override operator fun invoke(p1: Any) {
        if (id != 0) {
            if (id == 1) {
                (p1 as ErrorResult)
                val newPosts = owner.posts.value

                // A failure leaves posts untouched and only recomputes contentState: EMPTY when
                // posts is null or empty, CONTENT otherwise.
                if (newPosts.isNullOrEmpty())
                    owner.contentState.value = ContentState.EMPTY
                else
                    owner.contentState.value = ContentState.CONTENT


            } else if (id == 2) {
                (p1 as HttpResult<*>)
                // A null data or a null list leaves latestPosts as it was.
                val expertData = p1.data as HashTagPager?

                expertData?.list?.let {
                    owner.latestPosts.value = it
                }
            } else {
                (p1 as SuccessResult)
                // A null or empty tagSinceId means a first page, so the list is replaced, and a
                // response without a list clears it to empty.
                if (owner.tagSinceId.value.isNullOrEmpty()) {
                    val set = p1.data as DataPager<*>?
                    owner.tagPosts.value = set?.list ?: emptyList()
                } else {
                    // A later page appends to a copy of the current tag posts, and tagPosts is not
                    // reassigned when the response has no list.
                    val newPosts = owner.tagPosts.value?.toMutableList() ?: mutableListOf()
                    val set = p1.data as DataPager<*>?
                    set?.list?.let {
                        newPosts.addAll(it)
                        owner.tagPosts.value = newPosts
                    }
                }


                // The cursor is taken only after merging; a null sinceId in the response puts the
                // next call back in first-page mode.
                val set = p1.data as DataPager<*>?
                owner.tagSinceId.value = set?.sinceId

                // tagState becomes CONTENT even when the merged list is empty.
                owner.tagState.value = ContentState.CONTENT


            }
        } else {
            (p1 as SuccessResult)
            // The first page starts from a copy of currentPosts, and posts is assigned even when
            // the response carries no list.
            if (owner.sinceId.value.isNullOrEmpty()) {
                val newPosts = owner.currentPosts.toMutableList()
                val set = p1.data as PostPager?
                set?.list?.let {
                    newPosts.addAll(it)
                }

                owner.posts.value = newPosts
            } else {
                val newPosts = owner.posts.value?.toMutableList() ?: mutableListOf()
                val set = p1.data as PostPager?
                set?.list?.let {
                    newPosts.addAll(it)
                    owner.posts.value = newPosts
                }
            }


            // The next cursor comes from this response; if it is null, the next result is treated
            // as a first page again.
            val set = p1.data as PostPager?
            owner.sinceId.value = set?.sinceId

            val newPosts = owner.posts.value
            if (newPosts.isNullOrEmpty())
                owner.contentState.value = ContentState.EMPTY
            else
                owner.contentState.value = ContentState.CONTENT
        }
    }
}
