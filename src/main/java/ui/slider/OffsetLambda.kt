/*
 * Callback taking an Offset that ignores it and reports the value currently held in the shared
 * FloatRef through onValueChange.
 */
package ui.slider

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

class OffsetLambda(
    val offset: Ref.FloatRef,
    val onValueChange: (Float) -> Unit
) : (Offset) -> Unit {

    override fun invoke(p1: Offset) {
        onValueChange(offset.element)
    }
}
