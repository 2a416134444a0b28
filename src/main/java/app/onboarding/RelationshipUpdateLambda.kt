/*
 * Runs as a suspend block that flips the follow relationship with one recommended healer while a
 * loading flag is shown.
 */
package app.onboarding

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.data.repo.FriendshipViewModel
import com.dormeren.app.feat.user.entity.RelationShipResult
import com.dormeren.app.ui.healer.entity.RecommendHealer
import kotlinx.coroutines.CoroutineScope

/**
 * 异步更新关注关系
 */
private class RelationshipUpdateLambda(
    private val repository: FriendshipViewModel,
    private val healer: RecommendHealer,
    private val loading: MutableState<Boolean>,
    private val followed: MutableState<Boolean>,
    private val relationShip: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loading.value = true
        // Requests the opposite of the current followed state; followed itself is not written
        // here.
        val result: RelationShipResult? = repository.fetchRelationship(healer.userId, !followed.value)
        // A null result leaves both status fields untouched, but loading is still cleared below.
        result?.let {
            healer.relationStatus = it.relationShip
            relationShip.intValue = it.relationShip
        }
        loading.value = false
    }
}
