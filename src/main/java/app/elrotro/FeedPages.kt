/*
 * Adapts HttpResult answers to the PageResult the feed screens read, and launches feed requests in
 * a view model's scope. Both launchers run their block under runCatching, treat code -2 as no
 * answer, and pass any other answer through PageResult.of. PagerList is a List that delegates to
 * its items and carries the cursor fields beside them.
 */
package app.elrotro

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.dormeren.app.entities.DataPager
import com.dormeren.app.ui.post.entity.Post
import com.helper.base.network.HttpResult
import kotlinx.coroutines.launch

/** The home and posts screens' name for a feed item. */
typealias HomeFeed = Post

/** One loaded page of a feed as the screens keep it: its items, its cursors and how many pages were posted. */
class PagerList<T>(val last: Boolean?, val next: Boolean?, val sinceId: String?, val pager: Int, val list: List<T>) : List<T> by list

/**
 * A server answer as the feed screens read it: [error] when the server refused the request (its
 * [message] says why), else the page's items and cursors.
 */
class PageResult<T>(val error: Boolean, val message: String?, val data: List<T>?, val sinceId: String?, val lastOrNull: Boolean?) {
    /**
     * Empty and missing cursors both give null.
     */
    val sinceIdOrNull: String? get() = sinceId?.takeIf { it.isNotEmpty() }
    val nextOrNull: Boolean? get() = lastOrNull?.not()

    companion object {
        fun <T> of(result: HttpResult<*>): PageResult<T> {
            // Only the DataPager class is checked; anything else gives null rather than throwing.
            @Suppress("UNCHECKED_CAST")
            val page = result.data as? DataPager<T>
            // isTheLastPage wins when present (1 means last); !hasMore is used only when it is
            // null, and without a page the items, cursor and flag are all null.
            return PageResult(!result.resultOk(), result.message, page?.list, page?.sinceId,
                page?.isTheLastPage?.let { it == 1 } ?: page?.let { !it.hasMore })
        }
    }
}

/**
 * Runs [block] in the view model's scope: a server answer goes to [onResult], a request that did
 * not complete (no network: code -2, or an exception) to [onError].
 */
fun <T> BaseViewModel.runRequest(
    block: suspend () -> HttpResult<out DataPager<T>>,
    onResult: (PageResult<T>) -> Unit,
    onError: (Throwable?) -> Unit = {}
) = viewModelScope.launch {
    runCatching { block() }
        .onSuccess { if (it.code == -2) onError(null) else onResult(PageResult.of(it)) }
        .onFailure(onError)
}

/** Like [runRequest] for an answer without a page; a request that did not complete is dropped. */
fun BaseViewModel.runSimpleRequest(block: suspend () -> HttpResult<*>, onResult: (PageResult<Any>) -> Unit) =
    viewModelScope.launch {
        runCatching { block() }.onSuccess { if (it.code != -2) onResult(PageResult.of(it)) }
    }
