/*
 * Fetches a user on the IO dispatcher through UserIdsRequestCoroutine, then writes the first
 * returned user into the Compose state on the caller's context.
 */
package app.live2

import androidx.compose.runtime.MutableState
import app.data.repo.FriendshipViewModel
import com.dormeren.app.ui.profile.entity.SimpleUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载用户详情的suspend函数
 * @param repo 数据仓库
 * @param userId 用户ID
 * @param user 用户详情结果
 */
suspend fun loadUser(
    repo: FriendshipViewModel, // 数据仓库
    userId: String, // 用户ID
    user: MutableState<SimpleUser?>
) {
        val result = withContext(Dispatchers.IO) {
            UserIdsRequestCoroutine(repo, userId)()
        }
        // A null or empty data list leaves the previous user value in place.
        if (result.data != null) {
            val first = result.data!!.firstOrNull()
            if (first != null) {
                user.value = first
            }
        }
}
