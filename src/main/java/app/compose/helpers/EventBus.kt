/*
 * Wraps LiveEventBus so callers may pass an observer of any supertype of T; the unchecked cast is
 * needed because observe takes an Observer of exactly T.
 */
package app.compose.helpers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

/** The app's in-process events, carried by LiveEventBus under a string key. */
object EventBus {
    /** Observes the events posted under [key] for as long as [owner] is alive. */
    fun <T> observeEvent(owner: LifecycleOwner, key: String, type: Class<T>, observer: Observer<in T>) {
        @Suppress("UNCHECKED_CAST")
        LiveEventBus.get(key, type).observe(owner, observer as Observer<T>)
    }
}
