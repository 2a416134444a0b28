/*
 * Draws a scrollable, clipped green column of choice chips for picking a discount option, sized
 * from the shared width and height states. The options list is untyped, and kind decides whether
 * its elements are read as value options or as duration options. A chip shows as selected when its
 * key equals selectedKeyState. Each click action receives the option, the selected-key state and
 * the selection flag, so this list and its actions share that state.
 */
package app.valrozo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex
import app.healer.handlers.ChoiceChip
import app.healer.handlers.DiscountDurationSelectAction
import app.healer.handlers.DiscountValueSelectAction
import theme.AppShapes
import com.dormeren.app.R
import com.dormeren.app.ui.healer.entity.ServiceDiscountDurationOption
import com.dormeren.app.ui.healer.entity.ServiceDiscountValueOption

class DiscountOptionList(
    private val widthState: MutableState<Dp>,
    private val heightState: MutableState<Dp>,
    private val options: ArrayList<*>,
    private val selectedKeyState: MutableState<String>,
    private val selectionState: MutableState<Boolean>,
    private val kind: Int,
) {

    /**
     * The unchecked casts require that options holds only the element type matching kind; any
     * other element would throw ClassCastException once its title or key is read.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {

        // verticalScroll lets the options run past the fixed height, and zIndex(8f) draws this
        // column above siblings that have a lower z-index.
        Column(
            modifier = Modifier
                .width(widthState.value)
                .height(heightState.value)
                .clip(AppShapes.listShape)
                .background(colorResource(R.color.c_green_main))
                .zIndex(8f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // kind 0 lists discount values, any other kind lists discount durations
            if (kind == 0) {
                (options as ArrayList<ServiceDiscountValueOption>).map { opt ->
                    ChoiceChip(
                        text = opt.title,
                        selected = opt.key == selectedKeyState.value,
                        clickListener = remember(opt) {
                            // remember(opt) keeps one action per option across recompositions and
                            // builds a new one only when that option changes.
                            DiscountValueSelectAction(opt, selectedKeyState, selectionState, 1)
                        }
                    )
                }
            } else {
                (options as ArrayList<ServiceDiscountDurationOption>).map { opt ->
                    ChoiceChip(
                        text = opt.title,
                        selected = opt.key == selectedKeyState.value,
                        clickListener = remember(opt) {
                            // Duration options get the same per-option caching as value options.
                            DiscountDurationSelectAction(opt, selectedKeyState, selectionState, 1)
                        }
                    )
                }
            }
        }
    }
}
