package app.callbacks

import app.ui.util.UiHelpers

/**
 * Click action that starts the captured launcher.
 */
class LauncherClickAction(
    val launcher: c.k_2,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Every kind launches the same launcher, so the kind value makes no difference to the
        // behaviour.
        when (kind) {
            0 -> {
                UiHelpers.launch(launcher)
                return Unit
            }
            1 -> {
                UiHelpers.launch(launcher)
                return Unit
            }
            2 -> {
                UiHelpers.launch(launcher)
                return Unit
            }
            else -> {
                UiHelpers.launch(launcher)
                return Unit
            }
        }
    }
}
