package logging

import timber.log.Timber

/** The app's log front: info and debug lines go to Timber. */
object Logger2 {
    fun info(message: String) = Timber.i(message)

    fun debug(message: String) = Timber.d(message)
}
