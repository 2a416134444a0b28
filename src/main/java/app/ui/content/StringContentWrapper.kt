/*
 * Renders one of five text-based composables from a single nullable label, picked by variant.
 */
package app.ui.content

import androidx.compose.runtime.Composable
import app.address.edit.SectionTitle
import app.compose.util.SimpleTextField
import app.register.flow.EmptyContentError
import channels.ChannelLabel
import mediapreview.RemoteImage

/** Một lambda dùng cho recomposition của các composable nhận một chuỗi. */
class StringContentWrapper(
    @JvmField val label: String?,
    @JvmField val _flags: Int,
    @JvmField val variant: Int
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Variants 0 to 2 assert that the label is non-null and throw NullPointerException if it
        // is null; variant 3 and any other value pass it on as nullable.
        when (variant) {
            0 -> RemoteImage(this@StringContentWrapper.label!!)
            1 -> this@StringContentWrapper.label!!.SectionTitle()
            2 -> ChannelLabel(this@StringContentWrapper.label!!)
            3 -> EmptyContentError(this@StringContentWrapper.label)
            else -> SimpleTextField(this@StringContentWrapper.label)
        }
    }

}
