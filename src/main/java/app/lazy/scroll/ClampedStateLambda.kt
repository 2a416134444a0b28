package app.lazy.scroll

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import kotlin.jvm.internal.Lambda
import p2.o_2

/**
 * Its list order must match the indices StateFactoryLambda reads back.
 */
class ClampedStateLambda(arity: Int) : Lambda<List<*>>(arity), Function2<o_2, PagerStateHolder, List<*>> {
    /**
     * Saves page, offset fraction clamped to [-0.5, 0.5] and page count; a fraction of 0.8 is
     * stored as 0.5.
     */
    override fun invoke(save: o_2, holder: PagerStateHolder): List<*> =
        a10.r_2.x0(
            arrayOf(
                holder.currentPage(),
                com.bumptech.glide.e_2.w(
                    (holder.scrollPosition.offsetFraction as ParcelableSnapshotMutableFloatState).i(),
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
