/*
 * A fun interface, so a Kotlin lambda converts to it directly.
 */
package app.actions

/** Work handed to PostRunnable2 (kind 6) to run later on the thread it is posted to. */
fun interface DeferredAction {
    fun perform()
}
