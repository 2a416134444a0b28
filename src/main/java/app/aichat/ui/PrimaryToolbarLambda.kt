/*
 * Supplies box-scoped toolbar content as a reusable lambda. The companion holds two shared
 * instances: one draws the localized title text and the other draws nothing.
 */
package app.aichat.ui

import androidx.compose.foundation.layout.c_2
import app.text.span.AppFonts
import com.dormeren.app.R
import com.bumptech.glide.d_2
import font.FontFamily
import graphics.ColorUtils
import layout.BoxScope
import material.Texts
import resources.StringResources
import runtime.Composer
import style.TextAlignment
import ui.Alignment
import ui.ModifierCompanion

class PrimaryToolbarLambda(val kind: Int) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(boxScope: BoxScope, composer: Composer, intValue: Int) {
        when (kind) {
            0 -> {
                // The title comes from string resources through the composer, so it follows the
                // active resource configuration.
                val stringResource: String = StringResources.stringResource(composer, R.string.capi_aura)
                // The scope's align modifier places the text inside the enclosing box before c_2.e
                // is applied with 1f.
                val e = c_2.e(boxScope.align(ModifierCompanion.instance, Alignment.titleAlignment), 1f)
                val surface1 = ColorUtils.titleColor
                val fontFamily: FontFamily = AppFonts.ysabeauMedium
                Texts.Text(
                    stringResource,
                    e, surface1, d_2.N(20), null, null, fontFamily,
                    0L, null,
                    TextAlignment(3),
                    0L, 0, false, 1, 0, composer, 1576320, 3072, 23984
                )
            }

            else -> {}
        }
    }

    companion object {
        @JvmField
        val title = PrimaryToolbarLambda(0)

        /**
         * Kind 1 reaches only the empty else branch, so this instance emits no UI.
         */
        @JvmField
        val empty = PrimaryToolbarLambda(1)
    }
}
