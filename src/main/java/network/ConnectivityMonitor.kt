/*
 * A LiveData that starts as true and is flipped by the registered callback: onAvailable posts true
 * and onLost posts false, and each change is also logged to Analytics.
 */
package network

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.MutableLiveData
import app.analytics2.Analytics

/** Whether the device has a network, kept by the callback the app registers while in the foreground. */
object ConnectivityMonitor {
    @JvmField
    val isConnected = MutableLiveData(true)

    @JvmField
    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // postValue is used because ConnectivityManager delivers these callbacks off the main
            // thread.
            isConnected.postValue(true)
            Analytics.logConnectionState(true)
        }

        override fun onLost(network: Network) {
            isConnected.postValue(false)
            Analytics.logConnectionState(false)
        }
    }
}
