package garderen

import j1.y_2

class CenterOffsetProvider(
    val kind: Int,
) : (y_2) -> j1.b_2 {
    override fun invoke(scope: y_2): j1.b_2 {
        // The scope argument is ignored; the result is always built from the same center value.
        val center = y_2.b
        return j1.b_2(vn.a_2.k(center))
    }
}
