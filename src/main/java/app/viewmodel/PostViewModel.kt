/*
 * Holds the LiveData state for a post feed and a keyword search, and fills it through repository
 * requests started with launchRequest. loadPosts pages the feed by sinceId. It replaces the list
 * when sinceId is empty, appends otherwise, and then stores the returned sinceId for the next
 * call. searchPosts reads keyword once and writes the result to feedList, appending instead of
 * replacing while errorMessage is set.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.healer.network.HealerRepository
import app.healer.network.KeywordSearchContinuation
import app.post.remote.CommentRepository
import app.post.remote.GetSinceFeedCall
import app.prediction.ObservableLiveData

import app.base.BaseViewModel

import java.util.ArrayList

class PostViewModel(
    val postRepository: CommentRepository,
    val healerRepository: HealerRepository
) : BaseViewModel() {
    val postList = ObservableLiveData<List<Any?>?>(this, 1)
    /**
     * Kind 0 makes reads come back cast to Boolean?, so only Boolean values may be stored here.
     */
    val hasMore: FilteredLiveData = FilteredLiveData(0)
    val isLoading = MutableLiveData<Boolean>()
    val sinceId = MutableLiveData<String?>()
    val keyword = MutableLiveData("")
    val feedList = MutableLiveData<List<Any>?>()
    val errorMessage = MutableLiveData<String?>()
    val isRefreshing = MutableLiveData(true)

    fun loadPosts() {
        launchRequest(
            action = { postRepository.execute(GetSinceFeedCall(postRepository, sinceId.value)) },
            result = { result ->
                if (sinceId.value.isNullOrEmpty()) {
                    postList.value = result.data?.list
                } else {
                    // The current list is copied into a new one that is then assigned, so
                    // observers get a fresh value; with no current list it starts empty. For
                    // example, 10 loaded posts plus a page of 5 give 15.
                    val list = (postList.value as List<Any?>?)?.toMutableList() ?: ArrayList()
                    // If the page carries no list, postList is left as it was, but sinceId is
                    // still overwritten below.
                    result.data?.list?.let {
                        list.addAll(it)
                        postList.value = list
                    }
                }
                sinceId.value = result.data?.sinceId
                isLoading.value = false
            },
            error = {
                isLoading.value = false
            }
        )
    }

    /** Searches with the current [keyword]; the page goes to [feedList]. */
    fun searchPosts() = searchPosts(this)

    companion object {
        @JvmStatic
        fun searchPosts(viewModel: PostViewModel) {
            val keyword = viewModel.keyword.value;
            viewModel.launchRequest({
                viewModel.healerRepository.execute(KeywordSearchContinuation(viewModel.healerRepository, keyword));
            }, {
                val list = it.data?.list;
                if (list != null) {
                    val errorMsg = viewModel.errorMessage.value;
                    val feedList = viewModel.feedList;
                    if (errorMsg.isNullOrEmpty()) {
                        feedList.value = list;
                    } else {
                        val copyList = feedList.value?.toMutableList() ?: ArrayList();
                        copyList.addAll(list);
                        feedList.value = copyList;
                    }
                }
                // The refresh flag is cleared in the result handler even when the response held no
                // list.
                viewModel.isRefreshing.setValue(false);
            })
        }
    }
}
