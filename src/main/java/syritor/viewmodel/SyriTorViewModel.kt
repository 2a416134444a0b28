/*
 * Holds the screen's data: homeData is a state flow fed by the repository's loadCount request,
 * voteState is a Compose state that loadHome fills from loadBanner, and fetchVoteData and
 * submitVote are direct suspend calls. Responses flagged by shouldToastError are shown as toasts
 * through the base class.
 */
package syritor.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.live.load.SyriTorLazyHolder
import app.live.load.loadBanner
import app.live.load.loadCount
import app.live.load.loadList
import app.live.load.loadRanking
import com.dormeren.app.feat.syriTor.entity.SyriTorRanking
import app.live.load.submitVote
import app.base.BaseViewModel
import com.dormeren.app.feat.syriTor.entity.SyriTorHomeDate
import com.dormeren.app.feat.syriTor.entity.VoteRequest
import com.helper.base.network.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

/**
 * 达人投票列表 ViewModel
 */
class SyriTorViewModel(private val syriTorRepository: SyriTorLazyHolder) : BaseViewModel() {
    private val _homeDataSource: Flow<HttpResult<SyriTorHomeDate?>> = requestFlow {
        syriTorRepository.loadCount()
    }

    /**
     * Eagerly starts collection as soon as the view model is built; readers see null until a
     * response arrives, and also whenever its data is null.
     */
    val homeData: StateFlow<SyriTorHomeDate?> = _homeDataSource.map { it.data }.stateIn(
        scope = viewModelScope,
        initialValue = null,
        started = SharingStarted.Eagerly
    )

    val voteState = mutableStateOf<SyriTorHomeDate?>(null)

    suspend fun loadHome(): Int {
        val response = withContext(Dispatchers.IO) {
            syriTorRepository.loadBanner()
        }
        if (response.shouldToastError()) {
            showToast(response.message)
        }
        response.data?.let {
            withContext(Dispatchers.Main) {
                voteState.value = it
            }
        }
        // Returns the raw response code even on error; voteState keeps its previous value when
        // data is null.
        return response.code
    }


    suspend fun fetchVoteData(): SyriTorRanking? {
        val result = syriTorRepository.loadRanking()
        return result.data
    }

    /**
     * 提交投票
     */
    suspend fun submitVote(
        healerId: Int,
        voteType: String
    ): Boolean? {
        setLoading()
        val req = VoteRequest(voteType, healerId)
        val voteRet = syriTorRepository.submitVote(req)
        if (voteRet.shouldToastError()) {
            showToast(voteRet.message)
        } else {
            setLoading(false)
        }
        // The result comes from resultOk() whether or not an error toast was shown.
        return voteRet.resultOk()
    }
}
