/*
 * Packs the arguments of one of two composable calls into a (Composer, Int) callback, so the
 * Compose runtime can call the same function again with the same captured values. The private
 * constructor stores a kind tag, three object slots and two ints. Each public constructor fixes
 * the kind and the slot order, and invoke reads the slots back in that order through casts.
 */
package app.callbacks

import androidx.compose.runtime.Composer
import app.compose.callback.DeleteRequestTarget
import app.healer.service.HealerViewModel
import app.screens.DeleteConfirmScreen
import com.dormeren.app.feat.course.entity.CourseChapterRequest
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem

/**
 * Re-invokes one of two composables with the captured arguments; [kind] selects which.
 */
class ComposeArgsLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val intArg: Int,
    val flags: Int,
) : (Composer?, Int) -> Unit {

    /**
     * Kind 1: intArg holds the changed bits and flags holds the defaults mask.
     */
    constructor(
        productItem: ProductServiceItem,
        healingVM: HealerViewModel,
        content: Function3<*, *, *, *>,
        changed: Int,
        defaults: Int,
    ) : this(1, productItem, healingVM, content, changed, defaults)

    /**
     * Kind 0: the request goes into third and the index into intArg, so the slot order differs
     * from the parameter order.
     */
    constructor(
        onDeleteRequest: (Any?) -> Any?,
        onAddMediaRequest: DeleteRequestTarget,
        index: Int,
        request: CourseChapterRequest,
        changed: Int,
    ) : this(0, onDeleteRequest, onAddMediaRequest, request, index, changed)

    /**
     * The incoming Int is never read; the changed bits come from the captured ints instead.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer?, value: Int) {
        when (kind) {
            0 -> {
                // OR-ing 1 sets bit 0 of the changed mask before updateChangedFlags; for example,
                // changed 6 becomes 7.
                DeleteConfirmScreen.chapterEditor(
                    first as (Any?) -> Any?,
                    second as DeleteRequestTarget,
                    intArg,
                    third as CourseChapterRequest,
                    composer,
                    androidx.compose.runtime.updateChangedFlags(flags or 1),
                )
            }
            else -> {
                // Here intArg carries the changed bits and flags the defaults mask, and only the
                // changed bits get bit 0 set.
                DeleteConfirmScreen.productServiceItem(
                    first as ProductServiceItem,
                    second as HealerViewModel,
                    third as Function3<*, *, *, *>,
                    composer,
                    androidx.compose.runtime.updateChangedFlags(intArg or 1),
                    flags,
                )
            }
        }
    }
}
