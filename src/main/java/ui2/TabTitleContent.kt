/*
 * Renders the string for stringResId as a Text inside a column. It uses the default color, the
 * value from d_2.N(16) and AppFonts.ysabeauFamily. The Composer lets the body be skipped when the
 * p3 test and the composer's skipping flag both allow it. The variant does not change the result,
 * because both branches run the same skip check and the same Text call.
 */
package ui2

import androidx.compose.runtime.Composer
import app.graphics.ColorUtils
import app.layout.ColumnScope
import app.material.TextComponent
import app.resources.StringResources
import app.text.span.AppFonts
import com.bumptech.glide.d_2

class TabTitleContent(
    val stringResId: Int,
    val variant: Int
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * p1, the column scope, is not read; p3 is the bitmask tested against 0x51 before skipping.
     */
    override fun invoke(
        p1: ColumnScope,
        p2: Composer,
        p3: Int
    ) {
        when (variant) {
            0 -> {
                // Skip when the inputs are unchanged and the composer allows skipping
                if ((p3 and 0x51) == 16 && p2.skipping) {
                    // Skipping jumps to the end of the current group without resolving the string
                    // or emitting Text again.
                    p2.skipToGroupEnd()
                } else {
                    // The text is looked up from stringResId on each pass that is not skipped.
                    val stringRes = StringResources.stringResource(p2, stringResId)
                    val l = d_2.N(16)
                    // Only the text, the color, the value from d_2.N(16), the font family and the
                    // composer are given; the other arguments stay null, zero or false, and the
                    // trailing three integers are fixed.
                    TextComponent.Text(
                        stringRes,  null,
                        ColorUtils.defaultColor,  l,  null,
                        null, AppFonts.ysabeauFamily, 0L,
                        null, null, 0L, 0, false, 0, 0,
                         null,  null,
                        p2, 1576320, 0, 130994
                    )
                }
            }

            else -> {
                // Any variant other than 0 repeats the same skip test and renders identical text.
                if ((p3 and 0x51) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    val stringRes = StringResources.stringResource(p2, stringResId)
                    val l = d_2.N(16)
                    TextComponent.Text(
                        stringRes,  null,
                        ColorUtils.defaultColor,  l,  null,
                        null, AppFonts.ysabeauFamily, 0L,
                        null, null, 0L, 0, false, 0, 0,
                         null,  null,
                        p2, 1576320, 0, 130994
                    )
                }
            }
        }
    }
}
