package app.register.flow

import app.layout.c0_2
import com.dormeren.app.R
import androidx.compose.runtime.Composer
import vn.MentionBinder
import androidx.compose.ui.graphics.Color

class AnimatedVisibilityFunction(val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    companion object {
        val animatedColorFunction = AnimatedVisibilityFunction(0)
        val animatedColorFunctionAlt = AnimatedVisibilityFunction(1)
        val visibilityContentA = AnimatedVisibilityFunction(2)
        val visibilityContentB = AnimatedVisibilityFunction(3)
        val visibilityContentC = AnimatedVisibilityFunction(4)
    }

    /**
     * o2 is cast to Number but otherwise ignored; o1 must be a Composer, or the cast throws.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        return when (kind) {
            // Kinds 0 and 1 differ only in the group key passed to startReplaceGroup, so each call site keeps its
            // own group.
            0 -> {
                val booleanValue = o as Boolean
                val composer = o1 as Composer?
                (o2 as Number).toInt()
                val composerImpl = composer as Composer
                // startReplaceGroup opens a group that endReplaceGroup closes; both must stay paired around the color
                // read or the composer's group structure breaks.
                composerImpl.startReplaceGroup(2085211207)
                // Unselected entries use the light purple, selected ones the constant color
                val color: Long = if (!booleanValue) MentionBinder.resolveColor(
                    composerImpl,
                    R.color.c_purple_light
                ) else Color.White.value.toLong()
                composerImpl.endReplaceGroup()
                Color(color.toULong())
            }
            1 -> {
                val booleanValue = o as Boolean
                val composer = o1 as Composer?
                (o2 as Number).toInt()
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(-1228346295)
                val color: Long = if (!booleanValue) MentionBinder.resolveColor(
                    composerImpl,
                    R.color.c_purple_light
                ) else Color.White.value.toLong()
                composerImpl.endReplaceGroup()
                Color(color.toULong())
            }
            // Kinds 2 and 3 both render EmptyContentError, while kind 4 and above render
            // AnimatedVisibilityContent.
            2 -> {
                // The cast only checks the receiver type; the value itself is unused.
                o as c0_2
                val composer = o1 as Composer?
                (o2 as Number).toInt()
                EmptyContentError(null)
                Unit
            }
            3 -> {
                o as c0_2
                val composer = o1 as Composer?
                (o2 as Number).toInt()
                EmptyContentError(null)
                Unit
            }
            else -> {
                o as c0_2
                val composer = o1 as Composer?
                (o2 as Number).toInt()
                AnimatedVisibilityContent(0, 1, composer, null)
                Unit
            }
        }
    }
}
