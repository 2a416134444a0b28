package app.alleria

import labels.SectionLabels
import labels.ShapeLabels

/**
 * Recomposition callback for composables that take a modifier and a title;
 * [kind] selects which one is called again with the captured arguments.
 */
class TitledContent(
    @JvmField val modifier: s2.q_2,
    @JvmField val title: String,
    @JvmField val changed: Int,
    @JvmField val kind: Int
) : Function2<f2.m_2, Int, Unit> {
    override fun invoke(composer: f2.m_2, value: Int) {
        // The low bit is forced on before the flags are passed back, as for a forced
        // recomposition.
        val updated = f2.w_2.a0(changed or 1)
        when (kind) {
            0 -> CreateProfileScreens.fieldTitle(modifier, title, composer, updated)
            1 -> SectionLabels.SectionLabel(modifier, title, composer, updated)
            2 -> ShapeLabels.defaultShape(modifier, title, composer, updated)
            else -> w2.k_2.e(modifier, title, composer, updated)
        }
    }
}
