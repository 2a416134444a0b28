/*
 * Routes key events to two optional handlers: the intercept path uses keyHandler and the handle
 * path uses fallbackKeyHandler. Each path wraps the event and returns false when its handler is
 * unset.
 */
package app.input

import android.view.KeyEvent
import app.modifier.BorderModifier
import kotlin.jvm.internal.Lambda

public class KeyHandlingView : BorderModifier(), KeyEventListener {

    var keyHandler: ((KeyEventWrapper) -> Boolean)? = null
    var fallbackKeyHandler: Lambda<*>? = null

    override fun interceptKeyEvent(event: KeyEvent) = keyHandler
        ?.invoke(KeyEventWrapper(event))
        ?: false

    override fun handleKeyEvent(event: KeyEvent) = (fallbackKeyHandler as ((KeyEventWrapper) -> Boolean)?)
        ?.invoke(KeyEventWrapper(event))
        ?: false
}
