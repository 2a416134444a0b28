/*
 * Supplies a new, empty SessionModel each time it is called.
 */
package app.session

object SessionModelProvider : () -> SessionModel {
    override fun invoke() = SessionModel()
}
