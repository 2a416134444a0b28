package app.syritor

import androidx.compose.runtime.Composable
import com.dormeren.app.feat.syriTor.entity.SyriTorRankingUser

class RankingItemLambda(
    private val user: SyriTorRankingUser,
) {

    /**
     * This draws one ranking row with the shared rowModifier.
     */
    @Composable
    operator fun invoke() {
        rankingUserItem(rowModifier, user)
    }
}
