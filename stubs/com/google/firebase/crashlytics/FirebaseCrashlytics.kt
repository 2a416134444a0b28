// Stand-in for Firebase Crashlytics (a crash-reporting service): the served one needs the app's Firebase project and
// the Crashlytics Gradle plugin's build id, neither of which can be had here. It keeps the user id that reports would carry.
package com.google.firebase.crashlytics

import com.google.firebase.Firebase

class FirebaseCrashlytics private constructor() {
    private var userId: String? = null

    fun setUserId(identifier: String) {
        // The id is only kept in memory. Unlike Crashlytics, nothing is ever sent.
        userId = identifier
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic fun getInstance(): FirebaseCrashlytics = instance
    }
}

val Firebase.crashlytics: FirebaseCrashlytics get() = FirebaseCrashlytics.getInstance()
