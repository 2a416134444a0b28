/*
 * Adapts a typed single-value callback to an untyped (Any?) -> Any? one: the kind picks the
 * expected type, the value is cast to it, and the callback receives the result, with Unit
 * returned.
 */
package app.callbacks

import android.net.Uri
import com.dormeren.app.ui.alleria.entity.UserLocation
import java.time.LocalDate
import java.time.LocalTime

/**
 * Forwards the received value to [callback]; [kind] selects how the value is read.
 */
class ValueCallbackAdapter(
    val kind: Int,
    val callback: (Any?) -> Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // Kind 0 skips the callback when the Uri is null. The other kinds cast without a null
            // check, so a null value throws there.
            0 -> {
                (value as Uri?)?.let {
                    callback.invoke(it)
                }
                return Unit
            }
            1 -> {
                callback.invoke(value as Boolean)
                return Unit
            }
            2 -> {
                // Kind 2 passes the Animatable's current value rather than the Animatable itself.
                val animatedValue = (value as androidx.compose.animation.core.Animatable<*, *>).value
                callback.invoke(animatedValue)
                return Unit
            }
            3 -> {
                callback.invoke(value as LocalDate)
                return Unit
            }
            4 -> {
                callback.invoke(value as UserLocation)
                return Unit
            }
            else -> {
                callback.invoke(value as LocalTime)
                return Unit
            }
        }
    }
}
