/*
 * Robolectric calls onSetupApplicationState before each test's Application is created. Each listed
 * holder class is loaded by name without being initialized. A class that is already initialized
 * has its static fields reset according to the type of value they hold: LiveData lose their
 * pending post, non-final references are cleared, and the event bus core's map is emptied, while
 * other values are left alone. The share holder's LiveData then gets its starting value, and
 * Compose's main dispatcher, if it was already made, has its scheduling flags cleared under its
 * own lock.
 */
package com.dormeren.app

import android.os.Handler
import android.view.Choreographer
import androidx.lifecycle.LiveData
import app.base.Resource
import app.share.state.ShareStateHolder
import com.dormeren.app.utils.share.BranchShareEntity
import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import java.lang.reflect.Modifier
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Runs before each test's Application is made. The app keeps LiveData in static holders, which outlive a test in this
 * JVM. A postValue that a background call made after a test's last idle was dropped with the main looper's queue, and a
 * LiveData whose post was dropped never posts again: its pending value is cleared here. App's references to the main and
 * the foreground activity are cleared too: they would hold an earlier test's activity until it is collected, and screens
 * that take a view model from the main activity would take it from that destroyed one. The event bus drops its events and
 * their observers: an earlier test's activity, never destroyed, would otherwise still take this test's events (a
 * token-expired event logs the app out). The share link that an earlier test posted goes back to the empty one that a
 * new process starts with: MainActivity routes the share link it finds. Compose's main dispatcher (one per JVM) posts a
 * message to run its queued tasks and waits for it before it posts again, and asks the choreographer for a frame and waits for
 * it before it asks again: a message dropped with the queue, or a frame callback dropped when Robolectric empties the
 * choreographer's queues after a test, would keep it waiting: its flags are cleared, or no Compose task (state changes, loads) or
 * recomposition would run again. A holder class not yet
 * initialized has nothing of a test before and is not initialized.
 */
class StaticStateReset : TestEnvironmentLifecyclePlugin {
    /**
     * Classes are listed by name, not as class literals, so listing one never initializes it. A
     * holder's statics are reset only if they hold a LiveData, a non-final Reference or the event
     * bus core.
     */
    private val holders = listOf(
        "app.profile.ui.UserSession", "app.im.PageLiveData", "state.PageLiveData", "network.ConnectivityMonitor",
        "app.ui.layoutmap.Defaults", "app.share.state.ShareStateHolder", "app.dispatch2.SearchStore", "com.dormeren.app.App",
        "com.jeremyliao.liveeventbus.core.LiveEventBusCore\$SingletonHolder",
    )

    override fun onSetupApplicationState() {
        // Unsafe.shouldBeInitialized is true for a class whose static initializer has not run, and
        // this is how untouched holders are told apart.
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        // LiveData.postValue posts its runnable only when mPendingData is NOT_SET. A value left
        // pending by a dropped post keeps every later post from being sent, so the field is set
        // back to NOT_SET.
        val pending = LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
        val notSet = LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
        for (name in holders) {
            // With initialize set to false, loading the class for the check does not run its
            // static initializer.
            val holder = Class.forName(name, false, javaClass.classLoader)
            if (unsafe.shouldBeInitialized(holder)) continue
            for (field in holder.declaredFields.filter { Modifier.isStatic(it.modifiers) }) {
                // A static final field can't be set through reflection, so final references keep
                // their value.
                when (val value = field.apply { isAccessible = true }.get(null)) {
                    is LiveData<*> -> pending.set(value, notSet)
                    is java.lang.ref.Reference<*> -> if (!Modifier.isFinal(field.modifiers)) field.set(null, null)
                    is LiveEventBusCore -> (LiveEventBusCore::class.java.getDeclaredField("bus").apply { isAccessible = true }.get(value) as MutableMap<*, *>).clear()
                }
            }
        }
        val share = Class.forName("app.share.state.ShareStateHolder", false, javaClass.classLoader)
        // mData is written directly rather than through setValue, so no observer is called and no
        // main-thread check runs.
        if (!unsafe.shouldBeInitialized(share)) LiveData::class.java.getDeclaredField("mData").apply { isAccessible = true }
            .set(ShareStateHolder.shareLiveData, Resource(BranchShareEntity("", "", "", "", null, null, null, null), 0))
        val ui = Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher", false, javaClass.classLoader)
        // Main$delegate is the backing field of a lazy Main property; main stays null when the
        // class was never initialized.
        val main = if (unsafe.shouldBeInitialized(ui)) null else ui.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        // isInitialized is checked before value, because reading value would create the dispatcher
        // only to reset it.
        if (main != null && main.isInitialized()) {
            val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor]!!
            fun field(name: String) = ui.getDeclaredField(name).apply { isAccessible = true }
            synchronized(field("lock").get(dispatcher)) {
                // Its flags say a message or frame is on its way; one dropped with the queues would hold it for good: the flags
                // are cleared, so its next task or frame asks again, and what it still holds is asked for now.
                field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
                field("scheduledFrameDispatch").setBoolean(dispatcher, false)
                // One callback object serves both paths: it is posted to the handler as a Runnable
                // for trampolined tasks, and to the choreographer as a frame callback for tasks
                // waiting on a frame.
                val callback = field("dispatchCallback").get(dispatcher)
                if ((field("toRunTrampolined").get(dispatcher) as Collection<*>).isNotEmpty()) (field("handler").get(dispatcher) as Handler).post(callback as Runnable)
                if ((field("toRunOnFrame").get(dispatcher) as Collection<*>).isNotEmpty()) (field("choreographer").get(dispatcher) as Choreographer).postFrameCallback(callback as Choreographer.FrameCallback)
            }
        }
    }
}
