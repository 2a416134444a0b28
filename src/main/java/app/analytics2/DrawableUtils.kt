package app.analytics2

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.dormeren.app.App
import com.google.firebase.analytics.FirebaseAnalytics

/** Firebase event logging (one FirebaseAnalytics per process) and drawables by resource id. */
object DrawableUtils {
    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null

    /** Logs name with params to Firebase; values other than numbers are sent as text. */
    @JvmStatic
    fun logEvent(name: String, params: Map<String, Any?>?) {
        val analytics = firebaseAnalytics ?: FirebaseAnalytics.getInstance(App.instance).also { firebaseAnalytics = it }
        val bundle = Bundle()
        params?.forEach { (key, value) ->
            when (value) {
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putDouble(key, value.toDouble())
                null -> {}
                else -> bundle.putString(key, value.toString())
            }
        }
        analytics.logEvent(name, bundle)
    }

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
