/*
 * Supplies zero as the default active duration for sessions.
 */
package app.session

object DefaultActiveDuration : () -> Long {
    override fun invoke() = 0L
}
