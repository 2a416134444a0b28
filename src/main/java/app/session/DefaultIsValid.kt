/*
 * Supplies true as the default validity flag for sessions.
 */
package app.session

object DefaultIsValid : () -> Boolean {
    override fun invoke() = true
}
