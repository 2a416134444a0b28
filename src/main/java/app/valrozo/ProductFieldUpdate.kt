/*
 * Value-change callback that writes an edited field into both the shared state and the product
 * item. kind chooses the field: 0 is the course request, 1 is the title, and anything else is the
 * description.
 */
package app.valrozo

import com.dormeren.app.feat.course.entity.CreateCourseRequest
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import androidx.compose.runtime.MutableState

class ProductFieldUpdate(
    private val item: ProductServiceItem,
    private val delegate: MutableState<Any?>,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(it: Any?): Unit {
        when (kind) {
            0 -> {
                // A null course is ignored, which leaves both the state and item.course unchanged.
                val finalObjects = it as CreateCourseRequest?
                if (finalObjects != null) {
                    delegate.value = finalObjects
                    item.course = finalObjects
                }
            }
            1 -> {
                delegate.value = (it as String)
                item.title = (it as String)
            }
            else -> {
                var text = it as String
                // Descriptions are cut to 300 characters, so 305 typed characters keep the first
                // 300. The write is skipped when the result equals the current state, so typing
                // past the limit changes nothing.
                if (text.length > 300) {
                    text = text.take(300)
                }
                if (text != delegate.value) {
                    delegate.value = text
                    item.description = text
                }
            }
        }
    }
}
