/*
 * Shows one user list in one of two ways, chosen by an integer variant: RankingPager for 0, or
 * otherwise a padded LazyColumn with rows 2dp apart.
 */
package app.syritor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.dp
import app.ranking.RankingPager
import com.dormeren.app.feat.syriTor.entity.SyriTorRankingUser

class VoteListItemLambda(
    private val pagerState: SnapshotStateList<SyriTorRankingUser>,
    private val variant: Int,
) {

    // variant 0: list item showing the pager; otherwise the animated ranking list
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> RankingPager(pagerState)
            else -> LazyColumn(
                contentPadding = PaddingValues(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // Each user becomes its own lazy item drawn through RankingItemLambda. No key is
                // given, so items are tracked by their position.
                pagerState.forEach { user ->
                    item { RankingItemLambda(user)() }
                }
            }
        }
    }
}
