/*
 * Mirrors app foreground and background changes: onStart sets Defaults.falseFlag to true, sends a
 * "foreground" event and registers the ConnectivityMonitor callback for internet-capable networks,
 * while onStop reverses each step and also clears PageLiveData.permissions.
 */
package app.ui.layoutmap

import android.net.ConnectivityManager
import android.net.NetworkRequest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics2.Analytics
import app.im.PageLiveData
import com.dormeren.app.App
import logging.Logger2
import network.ConnectivityMonitor

class AppLifecycleObserver(val application: App) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Logger2.instance.log("App foreground")
        Defaults.falseFlag.postValue(true)
        Analytics.dispatchEvent("foreground")
        (application.getSystemService("connectivity") as ConnectivityManager).registerNetworkCallback(
            NetworkRequest.Builder().addCapability(12).build(),
            ConnectivityMonitor.networkCallback
        )
    }

    /**
     * Unregistering needs the same ConnectivityMonitor.networkCallback object that onStart
     * registered, so the two must stay paired.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Logger2.instance.log("App background")
        Defaults.falseFlag.postValue(false)
        Analytics.dispatchEvent("background")
        PageLiveData.permissions.postValue(emptyList())
        (application.getSystemService("connectivity") as ConnectivityManager).unregisterNetworkCallback(
            ConnectivityMonitor.networkCallback
        )
        // With the callback unregistered, connectivity is posted as connected for the time the app
        // is in background.
        ConnectivityMonitor.isConnected.postValue(true)
    }
}
