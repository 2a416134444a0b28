/*
 * Fetches the ranking once and spreads it into the caller's snapshot lists and states, which
 * Compose observes. Loading is cleared before the null check, so a failed fetch still ends loading
 * but leaves every list empty.
 */
package app.syritor

import syritor.viewmodel.SyriTorViewModel
import com.dormeren.app.feat.syriTor.entity.SyriTorRankingUser
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RankingLoader(
    private val healingRankings: SnapshotStateList<SyriTorRankingUser>,
    private val overflowRankings: SnapshotStateList<SyriTorRankingUser>,
    private val votedRankings: SnapshotStateList<SyriTorRankingUser>,
    private val syriTorVM: SyriTorViewModel,
    private val isLoading: MutableState<Boolean>,
    private val myRanking: MutableState<SyriTorRankingUser?>,
) {
    suspend fun load() {
        // Only the fetch runs on the IO dispatcher. The state writes below run back on the
        // caller's dispatcher.
        val ranking = withContext(Dispatchers.IO) { RankingFetcher(syriTorVM).fetch() }
        isLoading.value = false
        if (ranking == null) {
            return
        }
        // the first three healers are kept apart from the rest of the list
        healingRankings.addAll(ranking.healingRankings.take(3))
        // The guard is needed because subList(3, size) throws when size is below 3. With 5
        // healers, indices 3 and 4 go to overflow. The lists are appended to, not cleared, so each
        // load adds again.
        if (ranking.healingRankings.size > 3) {
            overflowRankings.addAll(
                ranking.healingRankings.subList(3, ranking.healingRankings.size)
            )
        }
        votedRankings.addAll(ranking.votedRankings)
        myRanking.value = ranking.myRankingValue
    }
}
