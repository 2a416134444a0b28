/*
 * Logs analytics events with a lazily created FirebaseAnalytics, loads drawables by id, and loads
 * planet icons from a URL or a bundled asset.
 */
package app.analytics2

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.dormeren.app.App
import com.google.firebase.analytics.FirebaseAnalytics
import app.media2.ImageUtils
import java.util.Locale

/** Firebase event logging (one FirebaseAnalytics per process) and drawables by resource id. */
object DrawableUtils {
    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null

    /** Logs name with params to Firebase; values other than numbers are sent as text. */
    @JvmStatic
    fun logEvent(name: String, params: Map<String, Any?>?) {
        // Built from App.instance on the first event and stored, so later events reuse the same
        // instance.
        val analytics = firebaseAnalytics ?: FirebaseAnalytics.getInstance(App.instance).also { firebaseAnalytics = it }
        val bundle = Bundle()
        params?.forEach { (key, value) ->
            when (value) {
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putDouble(key, value.toDouble())
                // Null values are skipped rather than sent as the text null.
                null -> {}
                else -> bundle.putString(key, value.toString())
            }
        }
        analytics.logEvent(name, bundle)
    }

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /** A planet's icon: [icon] (its URL) when given, else the planet's bundled svg (asset planet/<name>.svg); neither leaves the view as it is. */
    @JvmStatic
    fun setIconByName(view: ImageView, name: String?, icon: String?) {
        // A non-empty icon wins; with no icon and the name Mars, the path ends in planet/mars.svg,
        // and Locale.ROOT keeps the file name independent of the device language.
        val url = if (!icon.isNullOrEmpty()) icon else if (!name.isNullOrEmpty()) "file:///android_asset/planet/${name.lowercase(Locale.ROOT)}.svg" else return
        with(ImageUtils) { view.loadImage(url) }
    }
}
