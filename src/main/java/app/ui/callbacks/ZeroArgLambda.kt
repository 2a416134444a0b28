package app.ui.callbacks

import com.dormeren.app.ui.healer.bookSessions.BookASessionReportBottomDialogFragment

/**
 * No-argument callbacks sharing one class; [kind] selects which one runs on [target].
 */
class ZeroArgLambda(
    private val target: Any?,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Closing the healer sheet dismisses the booking bottom sheet that hosts it.
            25 -> {
                (target as BookASessionReportBottomDialogFragment).dismiss()
                Unit
            }
            else -> throw IllegalStateException("ZeroArgLambda kind $kind")
        }
    }
}
