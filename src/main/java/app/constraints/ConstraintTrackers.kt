/*
 * Builds four constraint trackers once, each from the application context and the same task
 * executor, and exposes them as read-only properties.
 */
package app.constraints

import android.content.Context
import executor.TaskExecutor

class ConstraintTrackers(context: Context, taskExecutor: TaskExecutor) {
    val batteryChargingTracker: ConstraintTracker
    /**
     * Only this field is typed as BroadcastConstraintTracker; the other broadcast trackers are
     * exposed through ConstraintTracker.
     */
    val batteryNotLowTracker: BroadcastConstraintTracker
    val networkStateTracker: ConstraintTracker
    val storageNotLowTracker: ConstraintTracker

    init {
        // The last argument selects which broadcast the tracker follows.
        this.batteryChargingTracker = BroadcastConstraintTracker(
            context.applicationContext,
            taskExecutor,
            0
        )
        this.batteryNotLowTracker = BroadcastConstraintTracker(
            context.applicationContext,
            taskExecutor,
            1
        )
        // The network tracker takes no selector and uses its own tracker class.
        this.networkStateTracker = NetworkStateTracker(context.applicationContext, taskExecutor)
        this.storageNotLowTracker = BroadcastConstraintTracker(
            context.applicationContext,
            taskExecutor,
            2
        )
    }
}
