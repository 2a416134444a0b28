/*
 * Mutable holder built in one of three ways: a Shape key with size and state, a String key leaving
 * size 0 and state null, or an m0_2 key with state and size that sets enabled to true.
 */
package app.compose.content

import androidx.compose.foundation.z_2
import androidx.compose.ui.graphics.Shape
import o3.m0_2
import o3.y0_2

class ToggleState {
    var size: Long = 0L
    var enabled: Boolean
    /**
     * key is fixed once built. isEnabled uses enabled whenever state is not a Boolean, as with the
     * z_2 and y0_2 values.
     */
    val key: Any?
    var state: Any? = null

    constructor(enabled: Boolean, shape: Shape, size: Long, state: z_2?) {
        this.enabled = enabled
        this.key = shape
        this.size = size
        this.state = state
    }

    constructor(enabled: Boolean, key: String) {
        this.enabled = enabled
        this.key = key
    }

    constructor(key: m0_2?, state: y0_2?, size: Long) {
        this.key = key
        this.state = state
        this.size = size
        this.enabled = true
    }

    /** state が Boolean ならその値、null なら enabled。 */
    val isEnabled: Boolean
        get() = (state as? Boolean) ?: enabled

}
