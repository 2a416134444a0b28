/*
 * Serves as a SuccessResult callback for ProfileViewModel2, with its branch fixed by the kind
 * given at construction. Only the non-zero path touches loading, deleteStatus and analytics.
 */
package app.viewmodel

import app.base.Resource
import app.network.SuccessResult
import app.analytics2.Analytics
import app.profile.ui.UserSession
import app.challenge.ui.StringUtils
import com.dormeren.app.ui.profile.entity.LevelInfo

/**
 * 资料操作回调：
 *   - kind == 0：结果中有 LevelInfo 时写入 profileState
 *   - 其他：关闭加载状态，写入 deleteStatus 并上报 delete_account 事件
 */
internal class AccountActionHandler(
    private val viewModel: ProfileViewModel2,
    private val kind: Int,
) : (SuccessResult) -> Unit {
    override fun invoke(it: SuccessResult) {
        if (kind == 0) {
            val data = it.data
            if (data != null) {
                // Null data leaves profileState as it was, and data of another type throws
                // ClassCastException.
                viewModel.profileState.value = Resource(data as LevelInfo, 1)
            }
            return
        }
        viewModel.showLoading(false)
        viewModel.deleteStatus.value = Resource(true, 1)
        // The guid is read once and passed to buildParams twice.
        val guid = UserSession.userGuid
        Analytics.dispatchEvent(
            "delete_account",
            StringUtils.buildParams(
                guid,
                "guid",
                "guid",
                guid
            ),
            true
        )
    }
}
