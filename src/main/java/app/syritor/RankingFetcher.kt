/*
 * Suspend wrapper over SyriTorViewModel.fetchVoteData; a null result is passed straight through.
 */
package app.syritor

import syritor.viewmodel.SyriTorViewModel
import com.dormeren.app.feat.syriTor.entity.SyriTorRanking

class RankingFetcher(
    private val syriTorVM: SyriTorViewModel,
) {
    suspend fun fetch(): SyriTorRanking? {
        return syriTorVM.fetchVoteData()
    }
}
