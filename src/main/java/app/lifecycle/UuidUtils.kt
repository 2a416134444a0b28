/*
 * Holds process-wide state about activities and the session in one object. This includes a
 * single-thread scheduler, a lock that guards the pending timeout task, an active-activity
 * counter, a weak link to the current activity and the current session info. The session id is
 * read from that info's d field. initialize runs its body once per process: it starts observing
 * codeless events and registers an ActivityTracker on the application.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import callbacks.IndexedCameraInfo
import com.google.android.material.datepicker.c_2
import feature.BorderModifier
import feature.ProfileService
import app.ui.layoutmap.ActivityTracker
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object UuidUtils {
    val tag = UuidUtils::class.java.canonicalName
        ?: "com.facebook.appevents.internal.ActivityLifecycleTracker"
    /**
     * With a single thread, scheduled tasks run one at a time in submission order.
     */
    val scheduler : ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    val lock : Any = Any()
    val activeActivityCount = AtomicInteger(0)
    val initialized = AtomicBoolean(false)
    /**
     * The weak reference does not keep a destroyed activity in memory, so get() can return null.
     */
    var currentActivity : WeakReference<Activity>? = null
    var currentScreen : String? = null
    @Volatile
    var sessionInfo : c_2? = null
    var sessionTimestamp : Long = 0
    var stateCounter : Int = 0
    @Volatile
    var timeoutTask: ScheduledFuture<*>? = null

    fun getSessionId() : UUID? {
        // Returns null while there is no session info; a non-UUID value in d would throw
        // ClassCastException.
        return sessionInfo?.d as UUID?
    }

    fun cancelTimeout() {
        synchronized(lock) {
            // With cancel(false), a task that is already running finishes, but a pending one never
            // starts.
            timeoutTask?.cancel(false)
            timeoutTask = null
        }
    }

    fun initialize(application : Application, currentScreen : String) {
        // Only the first caller flips the flag, so later calls, even with a different screen name,
        // change nothing.
        if (initialized.compareAndSet(false, true)) {
            ProfileService.observeOnMainThread(
                IndexedCameraInfo(5),
                BorderModifier.CodelessEvents
            )
            UuidUtils.currentScreen = currentScreen
            application.registerActivityLifecycleCallbacks(ActivityTracker(2))
        }
    }

}
