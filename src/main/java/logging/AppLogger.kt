/*
 * Forwards debug messages to Timber, which writes them only through trees that have been planted.
 */
package logging

import timber.log.Timber

/**
 * The app's debug log line, written through Timber.
 */
object AppLogger {
    fun d(message: String) = Timber.d(message)
}
