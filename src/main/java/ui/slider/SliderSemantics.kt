/*
 * Declares a Float semantics key for the slider's value, and a sliderValue property that sets it
 * inside a semantics block.
 */
package ui.slider

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** The slider's current value, exposed to accessibility services and tests. */
val SliderValueKey = SemanticsPropertyKey<Float>("SliderValue")
var SemanticsPropertyReceiver.sliderValue by SliderValueKey
