package app.live2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import app.data.repo.FriendshipViewModel
import kotlin.math.max

/**
 * 关注/取消关注请求的suspend函数
 * @param repo 数据仓库
 * @param userId 用户ID
 * @param followLoading 是否正在加载的状态
 * @param isFollowing 是否已关注的状态
 * @param followers 关注数
 * @param relation 关系状态
 */
suspend fun toggleFollow(
        repo: FriendshipViewModel, // 数据仓库
        userId: String, // 用户ID
        followLoading: MutableState<Boolean>,
        isFollowing: MutableState<Boolean>,
        followers: MutableIntState,
        relation: MutableIntState,
) {
    // The loading flag is cleared at the end, whatever the result; an exception from the fetch
    // would leave it set.
    followLoading.value = true
    val targetFollow = !isFollowing.value
    // The request asks for the opposite of the current follow state.
    val res = repo.fetchRelationship(userId, targetFollow)
    // A null response leaves the count and relation unchanged.
    if (res != null) {
        // The branch reads isFollowing, which is not written here, so the next call sends the same
        // request unless the caller updates it.
        if (!isFollowing.value) {
            followers.intValue = followers.intValue + 1
            relation.intValue=res.relationShip
        } else {
            // Clamped at zero: from 0 an unfollow stays 0, not -1.
            followers.intValue = max(0, followers.intValue - 1)
            relation.intValue=res.relationShip
        }
    }
    followLoading.value = false





}
