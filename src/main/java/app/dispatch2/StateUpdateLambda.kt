/*
 * Gives one state holder several zero-argument actions, selected by a numeric kind. Write actions
 * set false, true, an empty string, null or the negated Boolean, and return Unit. Check actions
 * return whether the held String is nonempty or what the held Boolean is.
 */
package app.dispatch2

import androidx.compose.runtime.MutableState

/**
 * 持有一个 [stateHolder]，按 [kind] 对其执行对应操作：
 * 写入固定值、取反、判断文本是否非空，或读取当前布尔值。
 */
class StateUpdateLambda(
    private val stateHolder: MutableState<Any?>,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        // Any kind not listed, such as 30, behaves like the closing group and writes false.
        when (kind) {
            // 关闭弹窗/选择器等布尔状态
            0, 2, 4, 5, 8, 10, 15, 20, 22, 24, 26, 28 -> stateHolder.value = false
            // 打开 showNotice / showPop / showReferralInfoDialog
            1, 14, 27 -> stateHolder.value = true
            // 清空 shouldToastExchangeSuccessful
            3 -> stateHolder.value = ""
            // 切换选择器的显示状态
            7, 9, 19, 21, 23 -> stateHolder.value = !(stateHolder.value as Boolean)
            // 清空 showCompleteInfoDialog / deleteOrder / deleteService / uploadPdfWork
            11, 13, 18, 25 -> stateHolder.value = null
            // 输入内容是否非空
            6, 16, 17 -> return (stateHolder.value as String).length > 0
            12 -> return stateHolder.value as Boolean
            else -> stateHolder.value = false
        }
        return Unit
    }
}
