/*
 * Applies one page result of the hashtag post query to HashTagViewModel. On success it replaces or
 * extends postList, stores the next cursor and sets loadState. On error it only recomputes
 * loadState from the posts already shown.
 */
package app.flow3

import app.network.ErrorResult
import app.network.SuccessResult
import com.dormeren.app.ui.post.entity.PostPager
import state.ContentState

/**
 * Tag 主页中作品翻页查询结果处理器
 */
class PagerResultHandler(
    private val viewModel: HashTagViewModel,
) : (Any) -> Unit {

    override fun invoke(result: Any) {
        when (result) {
            is SuccessResult -> {
                // since_id 为空时替换列表，有值时追加到当前列表
                val since_id = viewModel.since_id.value
                val current_array = viewModel.postList
                if (since_id.isNullOrEmpty()) {
                    current_array.value =
                        (result.data as PostPager?)?.list ?: emptyList()
                } else {
                    val list =
                        current_array.value?.toMutableList() ?: mutableListOf()
                    val newPosts = result.data as PostPager?
                    newPosts?.let {
                        it.list?.let { posts ->
                            list.addAll(posts)
                            current_array.value = list
                        }
                    }
                }
                // The cursor is overwritten even when the page has no data, so a null sinceId
                // makes the next request fetch the first page again.
                viewModel.since_id.value = (result.data as PostPager?)?.sinceId
                val last_list = current_array.value
                // CONTENT only when the list holds at least one post; a null or empty list gives
                // EMPTY, and the error branch below uses the same rule.
                viewModel.loadState.value = last_list?.takeIf { it.isNotEmpty() }?.let {
                    ContentState.CONTENT
                } ?: ContentState.EMPTY

            }

            is ErrorResult -> {
                val last_list = viewModel.postList.value
                viewModel.loadState.value = last_list?.takeIf { it.isNotEmpty() }?.let {
                    ContentState.CONTENT
                } ?: ContentState.EMPTY

            }
        }
    }
}
