/*
 * Saves a PagerStateHolder as a three-item list of current page, offset fraction and page count.
 * StateFactoryLambda's mode 0 reads this list back in the same order.
 */
package app.lazy.scroll

import androidx.compose.runtime.saveable.SaverScope
import kotlin.jvm.internal.Lambda

class ClampedStateLambda(arity: Int) : Lambda<List<*>>(arity), Function2<SaverScope, PagerStateHolder, List<*>> {
    /**
     * The offset fraction is clamped to the range -0.5 to 0.5, so 0.7 is saved as 0.5.
     */
    override fun invoke(save: SaverScope, holder: PagerStateHolder): List<*> =
        listOf(
            *arrayOf(
                holder.currentPage,
                holder.currentPageOffsetFraction.coerceIn(
                    -0.5f,
                    0.5f,
                ),
                holder.pageCount(),
            ),
        )

    companion object {
        @JvmField
        val instance = ClampedStateLambda(2)
    }
}
