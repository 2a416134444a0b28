/*
 * A process-wide cache of one Class reference; it is null until something stores it.
 */
package app.analytics

/** The analytics class FirebaseTracker.canTrack found, kept for the later reflective lookups. */
object FirebaseHolder {
    var firebaseAnalyticsClass: Class<*>? = null
}
