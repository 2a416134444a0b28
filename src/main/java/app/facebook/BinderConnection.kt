/*
 * Captures a bound service's binder and releases a latch that a waiting caller can await.
 */
package app.facebook

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch

class BinderConnection : ServiceConnection {
    val connected = CountDownLatch(1)

    var binder: IBinder? = null

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        binder = serviceBinder
        connected.countDown()
    }

    override fun onServiceDisconnected(name: ComponentName) {}
    /**
     * Releases the latch with binder still null, so waiters don't block forever.
     */
    override fun onNullBinding(name: ComponentName) {
        connected.countDown()
    }
}
