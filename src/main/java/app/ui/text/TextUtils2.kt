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
import androidx.viewpager2.widget.GradientColorParser
import animatable.KeyframeAnimatable
import animatable.ScalableKeyframeAnimatable
import com.airbnb.lottie.LottieComposition
import com.dormeren.app.App
import curvefit.ConstantCurveFit
import curvefit.LinearCurveFit
import curvefit.MonotonicCurveFit
import json.JsonReader
import json.JsonStreamReader
import keyframe.Keyframe
import model.GradientColor
import parsing.ShapeKeyframes
import parsing.ValueParsers
import utils.DisplayUtils
import java.util.Arrays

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

        @JvmStatic
        fun createFloatKeyframes(
            reader: JsonReader,
            composition: LottieComposition
        ): KeyframeAnimatable {
            // A scale of 1f passes values through unscaled.
            return KeyframeAnimatable(
                ShapeKeyframes.parse(
                    reader,
                    composition,
                    1f,
                    ValueParsers.floatParser,
                    false
                ),
                0
            )
        }

        @JvmStatic
        fun createShapeKeyframes(
            reader: JsonStreamReader,
            composition: LottieComposition,
            shape: Boolean
        ): ScalableKeyframeAnimatable {
            return ScalableKeyframeAnimatable(
                ShapeKeyframes.parse(
                    reader,
                    composition,
                    if (shape) DisplayUtils.dpScale() else 1f,
                    ValueParsers.shapeParser,
                    false
                ),
                4
            )
        }

        @JvmStatic
        fun createMultiDimensionalKeyframes(
            reader: JsonReader,
            composition: LottieComposition,
            colorCount: Int
        ): KeyframeAnimatable {
            // colorCount is set before the parser goes to parse, so every keyframe is read with
            // the same count.
            val valueCallback2 = GradientColorParser()
            valueCallback2.colorCount = colorCount
            // Only the cast to ArrayList is checked at runtime. Element types are not checked, so
            // a mismatch surfaces later, when a keyframe is read as GradientColor.
            @Suppress("UNCHECKED_CAST")
            val list = ShapeKeyframes.parse(
                reader,
                composition,
                1f,
                valueCallback2,
                false
            ) as ArrayList<Keyframe<GradientColor>>
            // Start and end colors of a keyframe are brought to the same sorted, distinct positions
            for (i in 0 until list.size) {
                var keyframe = list[i]
                val start = keyframe.startValue
                val end = keyframe.endValue
                // Keyframes lacking a start or end value keep their parsed positions.
                if (start != null && end != null) {
                    val startPositions = start.positions
                    val endPositions = end.positions
                    // Positions are merged only when the two stop counts differ. Equal-length
                    // arrays with different values are left as parsed. For example, start [0, 0.5,
                    // 1] and end [0, 1] merge to [0, 0, 0.5, 1, 1], then dedupe to [0, 0.5, 1] for
                    // both values.
                    if (startPositions.size != endPositions.size) {
                        val total = startPositions.size + endPositions.size
                        val merged = FloatArray(total)
                        System.arraycopy(startPositions, 0, merged, 0, startPositions.size)
                        System.arraycopy(endPositions, 0, merged, startPositions.size, endPositions.size)
                        Arrays.sort(merged)
                        // Starting from NaN keeps the first element, because NaN compares unequal
                        // to every float.
                        var last = Float.NaN
                        var count = 0
                        // Compacts in place. Since the array is sorted, duplicates are adjacent,
                        // and count never runs ahead of j.
                        for (j in 0 until total) {
                            val position = merged[j]
                            if (position != last) {
                                merged[count] = position
                                count++
                                last = merged[j]
                            }
                        }
                        val positions = Arrays.copyOfRange(merged, 0, count)
                        keyframe = Keyframe(start.copyWithPositions(positions), end.copyWithPositions(positions))
                    }
                }
                // Every slot is written back, including keyframes that were not rebuilt.
                list[i] = keyframe
            }
            return KeyframeAnimatable(list, 1)
        }

        @JvmStatic
        fun createPathKeyframes(reader: JsonStreamReader, composition: LottieComposition): KeyframeAnimatable {
            return KeyframeAnimatable(
                ShapeKeyframes.parse(
                    reader,
                    composition,
                    1f,
                    ValueParsers.pathParser,  /* isPath = */
                    false
                ),
                2
            )
        }

        @JvmStatic
        fun createTextKeyframes(reader: JsonReader, composition: LottieComposition): KeyframeAnimatable {
            return KeyframeAnimatable(
                ShapeKeyframes.parse(
                    reader,
                    composition,
                    DisplayUtils.dpScale(),
                    ValueParsers.textParser,  /* isPath = */
                    true
                ),
                3
            )
        }

        @JvmStatic
        fun createInterpolator(
            interpolator: Int,
            x: DoubleArray,
            d_dy: Array<DoubleArray>
        ): TextUtils2 {
            // Shadowed so the single-point case can override the requested mode.
            var interpolator = interpolator
            // A single point can only be a constant
            if (x.size == 1) {
                // Forcing mode 2 picks the constant fit, which holds only x[0] and d_dy[0].
                interpolator = 2
            }
            // 0 selects the monotonic fit, 2 the constant fit, and any other value the linear fit.
            when (interpolator) {
                0 -> return MonotonicCurveFit(x, d_dy)
                2 -> {
                    val c = ConstantCurveFit()
                    c.time = x[0]
                    c.value = d_dy[0]
                    return c
                }
                else -> {
                    val f = LinearCurveFit()
                    // n is the width of the first row of d_dy. An empty d_dy throws here, before
                    // any fit is built.
                    val n = d_dy[0].size
                    // Sized to the row width n.
                    f.slopeTemp = DoubleArray(n)
                    f.times = x
                    f.values = d_dy
                    if (n > 2) {
                        var previous = 0.0
                        for (i in x.indices) {
                            val y = d_dy[i][0]
                            if (i > 0) {
                                // The result is not used
                                Math.hypot(y - previous, y - previous)
                            }
                            previous = y
                        }
                    }
                    return f
                }
            }
        }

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

    public abstract fun compareAndSetListeners(
        keyframes: TextUtils2Keyframes,
        expected: ListenerNode?,
        update: ListenerNode?
    ): Boolean

    public abstract fun compareAndSetValue(keyframes: TextUtils2Keyframes, expected: Any?, update: Any?): Boolean

    public abstract fun compareAndSetWaiters(
        keyframes: TextUtils2Keyframes,
        expected: WaiterNode?,
        update: WaiterNode?
    ): Boolean

    public abstract fun takeListeners(keyframes: TextUtils2Keyframes): ListenerNode?

    public abstract fun takeWaiters(keyframes: TextUtils2Keyframes): WaiterNode?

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

    public abstract fun setNext(waiter: WaiterNode?, next: WaiterNode?)
    public abstract fun setOwnerThread(waiter: WaiterNode?, ownerThread: Thread?)
}
