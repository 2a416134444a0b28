/*
 * Supplies zero as the default focus time for sessions.
 */
package app.session

object DefaultFocusTime : () -> Long {
    override fun invoke() = 0L
}
