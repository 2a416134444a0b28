package app.dispatch3

import androidx.compose.material3.RippleDefaults

/**
 * Zero-argument function that always returns the RippleDefaults object itself.
 */
object RippleDefaultsLambda : Function0<Any?> {
    override fun invoke() = RippleDefaults
}
