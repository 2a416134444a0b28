/*
 * Two one-method hooks, run by a launcher in separate phases, so one class can implement either or
 * both.
 */
package app.startup

/** A service that ServiceLauncher.bootstrap() prepares, in list order. */
interface BootstrapService {
    fun bootstrap()
}

/** A service that ServiceLauncher.start() starts, in list order. */
interface StartableService {
    fun start()
}
