/*
 * Starts one coroutine in the supplied scope each time it is invoked, building its body from one
 * of three job classes given the context, the healer and a null third argument. Variant 0 uses
 * HealerSessionJob, 1 uses SendHealerRequestJob, and every other value uses
 * ShowSessionReportCoroutine.
 */
package app.syritor

import android.content.Context
import app.callbacks2.SendHealerRequestJob
import app.callbacks2.ShowSessionReportCoroutine
import com.dormeren.app.ui.healer.entity.Healer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HealerLaunchAction(
    val scope: kotlinx.coroutines.CoroutineScope,
    val context: Context,
    val healer: Healer,
    val variant: Int
) : () -> Unit {

    override fun invoke() {
        // Launches the coroutine for the chosen action in the given scope.
        when (variant) {
            0 -> {
                // The Job returned by launch is discarded, so cancellation comes only through
                // scope; the cast fails at runtime unless the job object implements the suspend
                // receiver function type.
                scope.launch(block = HealerSessionJob(context, healer, null) as suspend CoroutineScope.() -> Unit)
            }
            1 -> {
                scope.launch(block = SendHealerRequestJob(context, healer, null) as suspend CoroutineScope.() -> Unit)
            }
            else -> {
                scope.launch(block = ShowSessionReportCoroutine(context, healer, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
