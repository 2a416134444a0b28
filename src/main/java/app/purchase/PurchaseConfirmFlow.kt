/*
 * Runs a purchase while flagging it as in progress. On success it calls onSuccess and leaves the
 * flag set; on failure it clears the flag to false.
 */
package app.purchase

import androidx.compose.runtime.MutableState

// 确认购买的流程
class PurchaseConfirmFlow(
    private val purchase: suspend () -> Boolean,
    private val onSuccess: () -> Unit,
    private val inProgress: MutableState<Boolean>
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        inProgress.value = true // 处理中
        if (purchase()) onSuccess() else {
            inProgress.value = false // 处理失败了
        }
    }
}
