/*
 * Holds the ranking and the rank rules as LiveData, both starting in LoadingState, and fills them
 * by running RemoteFetchFirst and RemoteFetchSecond through RankModule.execute. fetchRank returns
 * an already loaded ranking unless told to retry, refreshRank always forces a retry, and reload
 * fetches the rules anew each time.
 */
package app.rank.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.network.ContentState
import app.network.ErrorState
import app.network.LoadingState
import app.rank.RankModule
import app.rank.RemoteFetchFirst
import com.dormeren.app.feat.rank.entity.RankResult
import com.dormeren.app.feat.rank.entity.RankRule
import app.rank.RemoteFetchSecond
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.helper.base.network.DataState

class RankViewModel(
    val rankRepository: RankModule,
) : BaseViewModel() {

    val rankState = MutableLiveData<DataState<RankResult>>(
        LoadingState
    )

    val resultState = MutableLiveData<DataState<RankRule>>(
        LoadingState
    )

    suspend fun fetchRank(
        isRetry: Boolean
    ): RankResult? {
        // Reuse the loaded ranking unless a reload is forced
        if (rankState.value is ContentState && !isRetry) {
            // If the cached ContentState holds null data, nothing is returned here and a fresh
            // fetch runs.
            rankState.value?.data?.let { return it }
        }
        val result =
            rankRepository.execute {
                RemoteFetchFirst(
                    rankRepository = rankRepository
                ).execute()
            }
        // postValue hands the update to the main thread later, so rankState may still show the old
        // state when this returns; a result without data becomes ErrorState with its message.
        result.data?.let {
            rankState.postValue(ContentState(it))
        }
            ?: rankState.postValue(ErrorState(result.message))

        return result.data
    }

    /** Loads the ranking again, even when one is already loaded. */
    fun refreshRank() = viewModelScope.launch { fetchRank(true) }

    /** Loads the rank rules into [resultState]. */
    fun reload() = viewModelScope.launch {
        // setValue needs the main thread, which viewModelScope's dispatcher provides; observers
        // see loading before the fetch starts.
        resultState.value = LoadingState
        val result = rankRepository.execute { RemoteFetchSecond(rankRepository).execute() }
        resultState.value = result.data?.let { ContentState(it) } ?: ErrorState(result.message)
    }
}
