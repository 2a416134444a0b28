/*
 * Implements one-argument callbacks that write into a single MutableState. The kind chooses the
 * cast, any length limit, or a draw or layout action. Each kind expects one value type, and a
 * value of a different type throws ClassCastException at the cast.
 */
package app.alleria

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import com.dormeren.app.ui.alleria.entity.AlleriaOrder
import com.dormeren.app.ui.alleria.entity.UserLocation
import io.openim.android.sdk.models.Message

// Shared callback for the screens' state holders; kind selects what is written into state
class StateUpdater(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0, 2, 5, 13, 16 -> {
                state.value = value as String
            }
            1 -> {
                state.value = value as UserLocation
            }
            3 -> {
                state.value = value as AlleriaOrder
            }
            4, 6 -> {
                state.value = value as Message
            }
            7, 9 -> {
                val text = value as String
                // Kinds 7 and 9 drop an over-long edit: a 501-character value leaves the state
                // unchanged, unlike kind 12.
                if (text.length <= 500) {
                    state.value = text
                }
            }
            8 -> {
                val text = value as String
                if (text.length <= 100) {
                    state.value = text
                }
            }
            10, 11, 14, 15 -> {
                // Draws the content only once it is ready
                val scope = value as ContentDrawScope
                // For these kinds the state must hold a Boolean; otherwise the cast throws during
                // drawing.
                if (state.value as Boolean) {
                    scope.drawContent()
                }
            }
            12 -> {
                // This kind truncates instead of dropping: a 600-character value is stored as its
                // first 500 characters.
                state.value = (value as String).take(500)
            }
            else -> {
                // Every other kind, including unknown numbers, stores the layout's position
                // relative to the root.
                state.value = (value as LayoutCoordinates).positionInRoot()
            }
        }
    }
}
