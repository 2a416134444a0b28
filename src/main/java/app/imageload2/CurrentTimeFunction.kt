/*
 * Supplies wall-clock time in milliseconds as a () -> Long function.
 */
package app.imageload2

object CurrentTimeFunction : () -> Long {
  override fun invoke() = System.currentTimeMillis()
}
