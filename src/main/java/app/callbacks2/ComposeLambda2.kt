/*
 * Serves three shared three-argument function objects that branch on kind. Kind 0 reads p1 as a
 * selected flag and p2 as the Composer, picks black when selected, and passes that color to
 * z2.w_2. Kinds 1 and 2 both call w2.k_2.d with the Composer and return Unit.
 */
package app.callbacks2

class ComposeLambda2(val kind:Int) : Function3<Any?, Any?, Any?, Any?> {

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when(kind){
        0->{
            val selected = p1 as Boolean
            val composer = p2 as androidx.compose.runtime.Composer
            composer.startReplaceGroup(255081659)
            // The replace group wraps only this color choice, so its start and end calls must stay
            // paired.
            val color = if (!selected) zf.w_2.q else androidx.compose.ui.graphics.Color.Black
            composer.endReplaceGroup()
            z2.w_2(color)
        }
        1->{
            w2.k_2.d(null, p2 as androidx.compose.runtime.Composer, 0)
            Unit
        }
        else->{
            w2.k_2.d(null, p2 as androidx.compose.runtime.Composer, 0)
            Unit
        }
    }

    companion object {
        @JvmField
        val zeroInstance = ComposeLambda2(0)
        @JvmField
        val oneInstance = ComposeLambda2(1)
        @JvmField
        val twoInstance = ComposeLambda2(2)
    }
}
