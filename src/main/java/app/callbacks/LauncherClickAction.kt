/*
 * Wraps an ActivityResultLauncher that takes no input as a no-argument click callback, which
 * launches it and returns Unit.
 */
package app.callbacks

import androidx.activity.result.ActivityResultLauncher

/**
 * Click action that starts the captured launcher.
 */
class LauncherClickAction(
    val launcher: ActivityResultLauncher<Unit>,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Every kind, unknown ones included, does the same launch, so kind does not change
        // behaviour.
        when (kind) {
            0 -> {
                launcher.launch(Unit)
                return Unit
            }
            1 -> {
                launcher.launch(Unit)
                return Unit
            }
            2 -> {
                launcher.launch(Unit)
                return Unit
            }
            else -> {
                launcher.launch(Unit)
                return Unit
            }
        }
    }
}
