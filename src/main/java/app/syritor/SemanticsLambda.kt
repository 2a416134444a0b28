/*
 * Semantics block that applies w4.z_2.a to the receiver and target.
 */
package app.syritor

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

class SemanticsLambda(
    val target: w4.x_2,
    val variant: Int
) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(
        semantics: SemanticsPropertyReceiver
    ) {
        // Every branch makes the same call, so variant has no effect on what this lambda does.
        when (variant) {
            0 -> {
                w4.z_2.a(semantics, target)
            }
            1 -> {
                w4.z_2.a(semantics, target)
            }
            2 -> {
                w4.z_2.a(semantics, target)
            }
            3 -> {
                w4.z_2.a(semantics, target)
            }
            4 -> {
                w4.z_2.a(semantics, target)
            }
            5 -> {
                w4.z_2.a(semantics, target)
            }
            else -> {
                w4.z_2.a(semantics, target)
            }
        }
    }
}
