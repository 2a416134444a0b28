package app.ui.text

import android.content.SharedPreferences
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.dormeren.app.App

/**
 * Subclasses provide interpolation and derivatives over the sample times from getTimes(). The
 * companion holds shared Compose text and keyframe-building helpers, and returns subclasses from
 * createInterpolator.
 */
abstract class TextUtils2 {

    companion object {

        /**
         * Static and mutable. It stays null until assigned, so every reader must handle null.
         */
        @JvmField
        var app: App? = null

        /**
         * Static and mutable. It is null until assigned.
         */
        @JvmField
        var preferences: SharedPreferences? = null

        @JvmStatic
        @Composable
        fun composeText(
            text: String,
            modifier: Modifier = Modifier,
            color: Color,
            fontSize: TextUnit,
            fontStyle: FontStyle? = null,
            fontWeight: FontWeight? = null,
            fontFamily: FontFamily?,
            letterSpacing: TextUnit = TextUnit.Unspecified,
            textDecoration: TextDecoration? = null,
            textAlign: TextAlign? = null,
            lineHeight: TextUnit = TextUnit.Unspecified,
            overflow: TextOverflow = TextOverflow.Clip,
            softWrap: Boolean = false,
            maxLines: Int = Int.MAX_VALUE,
            minLines: Int = 1
        ) {
            // The text is only drawn once a layout pass reports no overflow
            var textStyle by remember { mutableStateOf(TextStyle(fontSize = fontSize)) }
            // Both flags live in remember, so they survive recomposition. Once set, readyToDraw
            // stays true.
            var readyToDraw by remember { mutableStateOf(false) }
            Text(
                text = text,
                modifier = modifier.drawWithContent {
                    // Drawing is skipped while the size is still being reduced, so the
                    // intermediate, too-large passes never appear on screen. The text still takes
                    // up layout space during those passes.
                    if (readyToDraw) drawContent()
                },
                color = color,
                fontStyle = fontStyle,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                letterSpacing = letterSpacing,
                textDecoration = textDecoration,
                textAlign = textAlign,
                lineHeight = lineHeight,
                overflow = overflow,
                softWrap = softWrap,
                maxLines = maxLines,
                minLines = minLines,
                onTextLayout = { result ->
                    if (result.hasVisualOverflow) {
                        // Each overflowing layout shrinks the font by a tenth, which recomposes
                        // and lays the text out again until it fits. For example, 20sp becomes
                        // 18sp, then 16.2sp. The loop ends only when a layout reports no visual
                        // overflow.
                        textStyle = textStyle.copy(fontSize = textStyle.fontSize * 0.9)
                    } else {
                        readyToDraw = true
                    }
                },
                style = textStyle
            )
        }

        @JvmStatic
        @Composable
        fun composeAnnotatedText(
            text: AnnotatedString,
            modifier: Modifier,
            color: Color,
            fontSize: TextUnit,
            fontStyle: FontStyle? = null,
            fontWeight: FontWeight? = null,
            fontFamily: FontFamily?,
            letterSpacing: TextUnit,
            textDecoration: TextDecoration? = null,
            textAlign: TextAlign? = null,
            lineHeight: TextUnit = TextUnit.Unspecified,
            overflow: TextOverflow = TextOverflow.Clip,
            softWrap: Boolean = false,
            maxLines: Int,
            minLines: Int = 1
        ) {
            // The text is only drawn once a layout pass reports no overflow
            var textStyle by remember { mutableStateOf(TextStyle(fontSize = fontSize)) }
            // Same shrink-until-fit state as composeText, kept across recomposition.
            var readyToDraw by remember { mutableStateOf(false) }
            Text(
                text = text,
                modifier = modifier.drawWithContent {
                    if (readyToDraw) drawContent()
                },
                color = color,
                fontStyle = fontStyle,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                letterSpacing = letterSpacing,
                textDecoration = textDecoration,
                textAlign = textAlign,
                lineHeight = lineHeight,
                overflow = overflow,
                softWrap = softWrap,
                maxLines = maxLines,
                minLines = minLines,
                onTextLayout = { result ->
                    if (result.hasVisualOverflow) {
                        // Same shrink step as composeText: 10% smaller per overflowing layout,
                        // repeated until it fits.
                        textStyle = textStyle.copy(fontSize = textStyle.fontSize * 0.9)
                    } else {
                        readyToDraw = true
                    }
                },
                style = textStyle
            )
        }

        // createFloat/Shape/MultiDimensional/Path/TextKeyframes: Lottie keyframe-parser internals, left out (can't compile; README)

        // createInterpolator: ConstraintLayout CurveFit internals (merged subclasses), left out (can't compile; README)

        /**
         * Alternates the characters of [start] and [end]; [start] may be at most one
         * character longer than [end].
         *
         * @param start the characters placed first
         * @param end   the characters placed after each character of [start]
         */
        @JvmStatic
        fun interleave(start: String, end: String): String {
            val diff = start.length - end.length
            // The length difference must be 0 or 1. For example, interleave("abc", "xy") gives
            // "axbyc", while ("ab", "xyz") and ("abcd", "x") throw.
            if (diff < 0 || diff > 1) {
                throw IllegalArgumentException("Invalid input received")
            }

            // Capacity is exactly the output length, so the builder never grows.
            val sb = StringBuilder(start.length + end.length)
            for (i in 0 until start.length) {
                sb.append(start[i])
                // When start is one character longer, its last character has no partner in end.
                if (end.length.toInt() > i) {
                    sb.append(end[i])
                }
            }
            return sb.toString()
        }

        @JvmStatic
        fun rectFromOffsetAndSize(offset: Offset, size: Size): Rect {
            val x = offset.x
            val y = offset.y
            // The edges are derived from the offset plus the size. For example, offset (10, 20)
            // with size (30, 40) gives left 10, top 20, right 40, bottom 60.
            return Rect(
                left = x,
                top = y,
                right = x + size.width,
                bottom = y + size.height
            )
        }
    }

    public abstract fun getTimes(): DoubleArray

    // compareAndSet*/take* (Guava AbstractFuture atomic-helper internals), left out (can't compile; README)

    /**
     * @param x The value to interpolate
     * @return The interpolated value for the given x-value
     */
    public abstract fun interpolate(x: Double): Double

    /**
     * Interpolate the value for this x-coordinate and then copy it into the output.
     *
     * @param x      The value to interpolate
     * @param output The array to copy the interpolated values into
     */
    public abstract fun getValueInto(x: Double, output: DoubleArray)

    /**
     * Interpolate the value for this x-coordinate and then copy it into the output.
     *
     * @param x      The value to interpolate
     * @param output The array to copy the interpolated values into
     */
    public abstract fun getFloatValueInto(x: Double, output: FloatArray)
    public abstract fun getDerivative(x: Double): Double

    /**
     * Compute the derivative at the given x-coordinate.
     *
     * @param x      The value to evaluate
     * @param output The array to copy the derivative values into
     */
    public abstract fun getDerivativeInto(x: Double, output: DoubleArray)

    // setNext/setOwnerThread: Guava AbstractFuture waiter internals, left out (can't compile; README)
}
