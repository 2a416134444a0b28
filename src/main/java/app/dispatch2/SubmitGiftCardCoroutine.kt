/*
 * Runs a gift card exchange on the IO dispatcher, then updates Compose state with the outcome. The
 * submitting flag brackets the whole call, and the result state is written only on success.
 */
package app.dispatch2

import androidx.compose.runtime.MutableState
import app.dispatch.showInfoToast
import app.giftcard.GiftCardModule
import com.helper.base.network.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 提交礼品卡兑换码。
 *
 * 行为：
 *   1. 设 submittingState=true
 *   2. 在 IO 线程执行兑换
 *   3. 如需提示错误则 showInfoToast
 *   4. 设 submittingState=false
 *   5. 成功时将结果（为空则写入 ""）写入 resultState
 *   6. 返回是否成功
 */
suspend fun submitGiftCardCoroutine(
    giftCardCodeInput: String,
    submittingState: MutableState<Boolean>,
    repository: GiftCardModule,
    resultState: MutableState<String?>,
): Boolean {
    submittingState.value = true

    val result: HttpResult<String> =
        withContext(Dispatchers.IO) {
            exchangeGiftCardCoroutine(
                repository,
                giftCardCodeInput,
            )
        }

    if (result.shouldToastError()) {
        result.message?.let { msg -> showInfoToast(msg) }
    }

    // The flag is cleared whether or not the exchange succeeded, but only after any error toast is
    // shown.
    submittingState.value = false

    if (result.resultOk()) {
        // A successful result with null data stores an empty string instead of null.
        resultState.value = result.data ?: ""
    }
    return result.resultOk()
}
