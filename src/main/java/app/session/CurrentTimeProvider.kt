/*
 * Supplies the wall-clock time in milliseconds as a function value.
 */
package app.session

object CurrentTimeProvider : () -> Long {
    override fun invoke() = System.currentTimeMillis()
}
