package app.syritor

import android.content.Context
import app.callbacks2.SendHealerRequestJob
import app.callbacks2.ShowSessionReportCoroutine
import com.dormeren.app.ui.healer.entity.Healer

class HealerLaunchAction(
    val scope: c20.c_2,
    val context: Context,
    val healer: Healer,
    val variant: Int
) : () -> Unit {

    /**
     * Variant 0 starts a session job, variant 1 sends a request, and every other value shows the
     * session report.
     */
    override fun invoke() {
        // Launches the coroutine for the chosen action in the given scope.
        when (variant) {
            0 -> {
                // The two nulls and the flag 3 are passed the same way for all three jobs; each
                // job is given a null last argument.
                x10.c0_2.x(scope, null, null, HealerSessionJob(context, healer, null), 3)
            }
            1 -> {
                x10.c0_2.x(scope, null, null, SendHealerRequestJob(context, healer, null), 3)
            }
            else -> {
                x10.c0_2.x(scope, null, null, ShowSessionReportCoroutine(context, healer, null), 3)
            }
        }
    }
}
