/*
 * Reflection helpers around an analytics class. canTrack checks whether the class can be loaded
 * and stores it in a shared holder for later lookups. getInstanceMethod and getTrackMethod fetch
 * the getInstance(Context) and logEvent(String, Bundle) methods from a given class, returning null
 * when a method is absent.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.lang.reflect.Method

class FirebaseTracker {
    companion object {
        /**
         * A null class throws NullPointerException at the non-null assertion, which this method
         * does not catch; only a missing method becomes null.
         */
        internal fun getInstanceMethod(c: Class<*>?): Method? {
            return try {
                c!!.getMethod("getInstance", Context::class.java)
            } catch (e: NoSuchMethodException) {
                // The stack trace is printed before returning null, so callers must check for null
                // themselves.
                e.printStackTrace()
                null
            }
        }

        internal fun getTrackMethod(c: Class<*>?): Method? {
            return try {
                // The lookup matches the exact parameter types String and Bundle, in that order.
                c!!.getMethod(
                    "logEvent",
                    String::class.java,
                    Bundle::class.java,
                )
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
                null
            }
        }

        fun canTrack(): Boolean {
            return try {
                // Returns false when the analytics class cannot be found or loaded; otherwise the
                // analytics class is stored for later reflective lookups.
                FirebaseHolder.firebaseAnalyticsClass = FirebaseAnalytics::class.java
                true
            } catch (e: ClassNotFoundException) {
                false
            } catch (e: NoClassDefFoundError) {
                false
            }
        }
    }
}
