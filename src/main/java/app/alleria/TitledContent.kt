package app.alleria

import labels.SectionLabels
import labels.ShapeLabels

/**
 * Recomposition callback for composables that take a modifier and a title;
 * [kind] selects which one is called again with the captured arguments.
 */
class TitledContent(
    @JvmField val modifier: androidx.compose.ui.Modifier,
    @JvmField val title: String,
    @JvmField val changed: Int,
    @JvmField val kind: Int
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, value: Int) {
        // The low bit is forced on before the flags are passed back, as for a forced
        // recomposition.
        val updated = androidx.compose.runtime.updateChangedFlags(changed or 1)
        when (kind) {
            0 -> CreateProfileScreens.fieldTitle(modifier, title, composer, updated)
            1 -> SectionLabels.SectionLabel(modifier, title, composer, updated)
            2 -> ShapeLabels.defaultShape(modifier, title, composer, updated)
            else -> w2.k_2.e(modifier, title, composer, updated)
        }
    }
}
