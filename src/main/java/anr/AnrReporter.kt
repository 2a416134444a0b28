/*
 * Checks whether this app's process is reported as not responding. If so, it captures the main
 * thread's stack and, when that stack is new and has a com.facebook frame, writes a JSON ANR
 * report to the cache. reportAnr serializes the main looper thread's frames, then scans them to
 * decide whether to report. lastStack persists across calls and keeps one hang from being written
 * twice.
 */
package anr

import android.app.ActivityManager
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Process
import app.enums.ReportType
import app.enums.SegmentData
import app.ui.util.UiHelpers
import com.facebook.FacebookSdk
import org.json.JSONArray
import tasks.ExecutorTask
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrReporter {
    /**
     * Only error entries carrying this same uid are examined.
     */
    val appUid: Int
    val scheduler: ScheduledExecutorService
    /**
     * JSON of the last reported stack; a serialized array is at least "[]", so the first capture
     * never matches this empty start.
     */
    var lastStack: String?
    val throttle: ExecutorTask

    init {
        appUid = Process.myUid()
        scheduler = Executors.newSingleThreadScheduledExecutor()
        lastStack = ""
        throttle = ExecutorTask(17)
    }

    fun reportAnr(activityManager: ActivityManager) {
        val processErrors = activityManager.getProcessesInErrorState()
        var report: SegmentData
        var stackTrace: Array<StackTraceElement>
        if (processErrors != null) {
            for (processErrorStateInfo in processErrors) {
                // Condition 2 is ProcessErrorStateInfo.NOT_RESPONDING, so crashed entries (1) are
                // ignored.
                if (processErrorStateInfo.condition == 2 && processErrorStateInfo.uid == appUid) {
                    val thread = Looper.getMainLooper().thread
                    stackTrace = thread.stackTrace
                    val jSONArray = JSONArray()
                    for (stackTraceElement in stackTrace) {
                        jSONArray.put(stackTraceElement.toString())
                    }
                    val stack = jSONArray.toString()
                    if (stack != lastStack) {
                        // The frames are read again; null skips this entry, and the frames scanned
                        // below come from this read, not the serialized one.
                        val currentTrace = thread.stackTrace ?: continue
                        for (stackTraceElement in currentTrace) {
                            val name = stackTraceElement.className
                            // A skipped click or touch frame only moves on to the next frame, so a
                            // later com.facebook frame can still trigger the report.
                            if (name.startsWith("com.facebook")) {
                                // Click and touch handlers of the codeless / suggested-events modules are skipped
                                if (name.startsWith("com.facebook.appevents.codeless") || name.startsWith("com.facebook.appevents.suggestedevents")) {
                                    val methodName = stackTraceElement.methodName
                                    if (methodName.startsWith("onClick") || methodName.startsWith("onItemClick") || methodName.startsWith("onTouch")) {
                                        continue
                                    }
                                }
                                // Set before the isValid check, so an invalid report for this
                                // stack is not attempted again.
                                lastStack = stack
                                val str = processErrorStateInfo.shortMsg
                                report = SegmentData()
                                report.type = ReportType.AnrReport
                                val applicationContext = FacebookSdk.getApplicationContext()
                                // Stays null without an application context or when the package
                                // lookup throws.
                                var appVersion: String? = null
                                if (applicationContext != null) {
                                    val packageName = applicationContext.packageName
                                    val packageInfo = try {
                                        applicationContext.packageManager.getPackageInfo(packageName, 0)
                                    } catch (unused: PackageManager.NameNotFoundException) {
                                        null
                                    }
                                    appVersion = packageInfo?.versionName
                                }
                                report.appVersion = appVersion
                                report.shortMsg = str
                                report.stack = stack
                                // Seconds since the epoch: 1234567 gives anr_log_1234567.json, so
                                // two reports in one second share a name.
                                report.timestamp = System.currentTimeMillis() / 1000
                                report.fileName = "anr_log_${report.timestamp}.json"
                                if (report.isValid()) {
                                    UiHelpers.writeToCache(report.fileName, report.toString())
                                }
                                // Ends the frame scan, giving at most one report per error entry.
                                break
                            }
                        }
                    }
                }
            }
        }
    }
}
