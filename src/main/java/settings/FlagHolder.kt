/*
 * Forwards every read to Defaults.falseFlag, so all observers and writers share that one LiveData.
 */
package settings

import androidx.lifecycle.MutableLiveData
import app.ui.layoutmap.Defaults

/**
 * The app's foreground flag under the name `com.google.firebase.b_2.R` reads: `Defaults.falseFlag`,
 * which AppLifecycleObserver sets true when the app comes to the foreground and false when it goes
 * to the background.
 */
object FlagHolder {
    val state: MutableLiveData<Boolean>
        get() = Defaults.falseFlag
}
