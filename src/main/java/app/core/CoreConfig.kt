/*
 * Holds one process-wide mutable flag, false until something assigns it.
 */
package app.core

/** App-wide switches set when the app starts. */
object CoreConfig {
    var debugEnabled = false
}
