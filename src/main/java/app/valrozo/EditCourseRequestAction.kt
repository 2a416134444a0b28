/*
 * Zero-argument callback that forwards to the supplied LauncherClickAction; both kind branches
 * make the same call, so kind does not change the behaviour.
 */
package app.valrozo

import app.callbacks.LauncherClickAction

class EditCourseRequestAction(
    private val onEditCourseRequest: LauncherClickAction,
    private val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                onEditCourseRequest.invoke()
            }
            else -> {
                onEditCourseRequest.invoke()
            }
        }
    }
}
