/*
 * Renders a fixed-size, scrollable column of choice chips from which the user picks one discount
 * option, and closes the picker once a pick is made. Its size comes from the two Dp states, so a
 * size callback can resize the column by writing to them. Selection and visibility are plain
 * shared states that the caller reads back. The kind flag decides how the untyped options list is
 * cast before each entry becomes a chip.
 */
package app.healer.handlers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import app.text.span.TextSizes
import com.dormeren.app.R
import com.dormeren.app.ui.healer.entity.ServiceDiscountDurationOption
import com.dormeren.app.ui.healer.entity.ServiceDiscountValueOption

/**
 * options must hold elements of whichever type kind selects; a mismatch fails with a cast error
 * when an entry is read, not at construction.
 */
class DiscountPickerContent(
    private val widthState: MutableState<Dp>,
    private val heightState: MutableState<Dp>,
    private val options: List<*>,
    private val selectedKeyState: MutableState<String?>,
    private val showPickerState: MutableState<Boolean>,
    private val kind: Int
) {

    /**
     * Each recomposition re-reads widthState, heightState and selectedKeyState, so a change to any
     * of them redraws the column and moves the highlight.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .width(widthState.value)
                .height(heightState.value)
                .clip(TextSizes.textSize16)
                .background(colorResource(R.color.c_green_main))
                .zIndex(8f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // kind 0 means value options; every other value, for example 1, means duration
            // options.
            when (kind) {
                0 -> {
                    @Suppress("UNCHECKED_CAST")
                    (options as List<ServiceDiscountValueOption>).forEach { option ->
                        ChoiceChip(
                            text = option.title,
                            selected = option.key == selectedKeyState.value,
                            clickListener = remember(selectedKeyState, option) {
                                {
                                    selectedKeyState.value = option.key
                                    // Clearing the flag after storing the key lets the caller hide
                                    // the picker as soon as a chip is tapped.
                                    showPickerState.value = false
                                }
                            }
                        )
                    }
                }
                else -> {
                    @Suppress("UNCHECKED_CAST")
                    (options as List<ServiceDiscountDurationOption>).forEach { option ->
                        ChoiceChip(
                            text = option.title,
                            selected = option.key == selectedKeyState.value,
                            clickListener = remember(selectedKeyState, option) {
                                {
                                    selectedKeyState.value = option.key
                                    showPickerState.value = false
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
