/*
 * Holds every argument for one ImageLoader.render call and repeats that call when invoked with a
 * Composer. Each invocation renders with the same captured modifier, state, layout options and
 * content.
 */
package app.lazy.scroll

import f1.k_2
import f1.s_2
import androidx.compose.runtime.Composer
import f2.w_2
import h1.f1_2
import j3.a_2
import kotlin.jvm.internal.Lambda
import loader.ImageLoader
import s2.h
import androidx.compose.ui.Modifier

class RenderLambda(
    val modifier: Modifier,
    val state: PagerStateHolder,
    val padding: f1_2,
    val reverseLayout: Boolean,
    val flingBehavior: k_2,
    val scrollEnabled: Boolean,
    val extraCount: Int,
    val spacing: Float,
    val pageSize: GenderOptionRowLambda,
    val connection: a_2,
    val key: Function1<*, *>,
    val alignment: h,
    val snapBehavior: s_2,
    val content: androidx.compose.runtime.internal.ComposableLambda,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The int argument is ignored. Both flag values come from the captured changedFlags and
     * defaultFlags.
     */
    override fun invoke(composer: Composer, int: Int) {
        // The low bit of changedFlags is set before passing it through w_2.a0, so 4 becomes 5.
        val changed = w_2.a0(changedFlags or 1)
        val default = w_2.a0(defaultFlags)
        val block = content
        // Arguments go in declaration order, followed by the composer and the two processed flag
        // values.
        ImageLoader.render(
            modifier,
            state,
            padding,
            reverseLayout,
            flingBehavior,
            scrollEnabled,
            extraCount,
            spacing,
            pageSize,
            connection,
            key,
            alignment,
            snapBehavior,
            block,
            composer,
            changed,
            default,
        )
    }
}
