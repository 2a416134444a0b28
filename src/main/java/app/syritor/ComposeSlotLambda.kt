/*
 * Wraps a two-argument composable slot that either skips its group or calls ref.c and then
 * content. The variant picks a branch, but all four branches run identical code, so every instance
 * behaves the same whatever variant it holds.
 */
package app.syritor

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ComposeSlotLambda(
    val ref: w4.x_2,
    val content: n2.a_2,
    val variant: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        when (variant) {
            0 -> {
                // Skip when the inputs are unchanged and the composer allows skipping.
                if (((changed and 11) xor 2) == 0 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ref.c(composer, 8)
                    content.invoke(composer, 6)
                }
            }
            1 -> {
                // Worked case: with changed = 2, (2 and 11) xor 2 is 0, so a skipping composer
                // skips; with changed = 3 the result is 1 and both calls run.
                if (((changed and 11) xor 2) == 0 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ref.c(composer, 8)
                    content.invoke(composer, 6)
                }
            }
            2 -> {
                if (((changed and 11) xor 2) == 0 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ref.c(composer, 8)
                    content.invoke(composer, 6)
                }
            }
            else -> {
                if (((changed and 11) xor 2) == 0 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ref.c(composer, 8)
                    content.invoke(composer, 6)
                }
            }
        }
    }
}
