/*
 * Holds every argument of a StyledText call for a plain String and replays them in the same order
 * when invoked as a composable, so one object stands for the whole call.
 */
package app.ui.navigation

import androidx.compose.runtime.Composable
import text.StyledText

class StringTextFieldRenderer(
    private val text: String,
    private val latLng: androidx.compose.ui.Modifier,
    private val fontSize: Long,
    private val letterSpacing: Long,
    private val textStyle: e4.v_2?,
    private val fontFamily: e4.z_2?,
    private val fontStyle: e4.o_2?,
    private val fontWeight: Long,
    private val textAlignment: k4.h?,
    private val textDirectionLtr: k4.g?,
    private val lineHeightCompat: Long,
    private val maxLines: Int,
    private val softWrap: Boolean,
    private val minLines: Int,
    private val overflow: Int
) {

    /**
     * All fifteen values are fixed at construction, so a changed text or style needs a new
     * renderer instance.
     */
    @Composable
    operator fun invoke() {
        StyledText(
            text,
            latLng,
            fontSize,
            letterSpacing,
            textStyle,
            fontFamily,
            fontStyle,
            fontWeight,
            textAlignment,
            textDirectionLtr,
            lineHeightCompat,
            maxLines,
            softWrap,
            minLines,
            overflow
        )
    }
}
