/*
 * A logging facade over Timber in which several aliases map to Timber's debug, info, warn and
 * error levels. instance, tree and logger all return this same object, so callers reach these
 * methods under any of those names.
 */
package logging

import timber.log.Timber

/** The app's log, written through Timber (App plants its tree). */
object Logger2 {
    @JvmStatic
    val instance get() = this

    @JvmStatic
    val tree get() = this

    @JvmStatic
    val logger get() = this

    @JvmStatic
    fun debug(message: String?) = Timber.d(message)

    /**
     * The throwable goes first, as Timber's signature expects; with t null, only the message is
     * logged.
     */
    @JvmStatic
    fun d(message: String?, t: Throwable? = null) = Timber.d(t, message)

    @JvmStatic
    fun log(message: String?) = Timber.d(message)

    @JvmStatic
    fun info(message: String?) = Timber.i(message)

    @JvmStatic
    fun i(message: String?) = Timber.i(message)

    @JvmStatic
    fun warn(message: String?) = Timber.w(message)

    @JvmStatic
    fun error(message: String?) = Timber.e(message)

    @JvmStatic
    fun e(message: String?) = Timber.e(message)
}
