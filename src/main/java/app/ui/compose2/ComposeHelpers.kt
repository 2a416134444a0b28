/*
 * Provides shared Compose building blocks and small utilities, all held in one singleton. The UI
 * parts are a navigation host with preset fade transitions, a bottom menu list, a drag-handle bar,
 * and two-button cards that report the tapped button to the caller as 0 or 1. The card with a
 * suspending callback keeps remembered flags so only one callback runs at a time, and a spinner
 * can replace the tapped label until that callback returns. The color helpers work as a chain:
 * blendColors decodes packed ARGB ints, moves the RGB channels through srgbToLinear, mixes them,
 * and encodes them again with linearToSrgb. The rest are stateless helpers for time-unit
 * conversion, string keys built from a class and Koin qualifiers, and lazy delegates. They sit
 * beside a vector icon that is built once and then cached in a public property.
 */
package app.ui.compose2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.dormeren.app.R
import theme.AppColors
import app.text.span.AppFonts
import theme.AppShapes
import app.ui.dialog.MenuItem
import kotlinx.coroutines.launch
import menu.MenuListener
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import loading.LoadingIndicator as LoadingSpinner
import kotlin.math.pow
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

object ComposeHelpers {
    /**
     * Passes every argument straight to NavHost, so the only added behavior is the default
     * transitions. Both forward and back navigation fade the new screen in over 400 ms and the old
     * one out over 300 ms, so the outgoing screen is gone 100 ms before the incoming one is fully
     * opaque. A lambda supplied by the caller replaces the matching default.
     */
    @Composable
    fun AppNavHost(
        navController: NavHostController,
        startDestination: String,
        modifier: Modifier = Modifier,
        contentAlignment: Alignment = Alignment.Center,
        route: String? = null,
        enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition) =
            { fadeIn(animationSpec = tween(400)) },
        exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition) =
            { fadeOut(animationSpec = tween(300)) },
        popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition) =
            { fadeIn(animationSpec = tween(400)) },
        popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition) =
            { fadeOut(animationSpec = tween(300)) },
        builder: NavGraphBuilder.() -> Unit
    ) {
        NavHost(
            navController = navController,
            startDestination = startDestination,
            modifier = modifier,
            contentAlignment = contentAlignment,
            route = route,
            enterTransition = enterTransition,
            exitTransition = exitTransition,
            popEnterTransition = popEnterTransition,
            popExitTransition = popExitTransition,
            builder = builder
        )
    }

    /**
     * Lays out a rounded block of tappable rows followed by a separate rounded cancel button. Each
     * row reports its item through listener.onMenuClick and the cancel button calls
     * listener.onCancel. Nothing here hides the list, so dismissing it is left to the listener.
     */
    @Composable
    fun MenuList(menus: List<MenuItem>, title: String?, listener: MenuListener) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clip(AppShapes.rounded)
                    .background(AppColors.menuBackground)
            ) {
                // Items render in list order with a divider after every item except the last.
                // Three items give three 56 dp rows and two dividers, and an empty list leaves the
                // rounded block with no rows while the cancel button still shows.
                menus.forEachIndexed { index, menu ->
                    Row(
                        modifier = Modifier.fillMaxWidth().height(56.dp).clickable {
                            listener.onMenuClick(menu)
                        },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // An item with no colorRes is drawn in white; otherwise its color resource
                        // is resolved during composition.
                        Text(
                            text = menu.text,
                            color = menu.colorRes?.let { colorResource(it) } ?: Color.White,
                            fontSize = 16.sp,
                            fontFamily = AppFonts.primary
                        )
                    }

                    // Add divider between items
                    if (index != menus.lastIndex) {
                        HorizontalDivider(
                            thickness = 0.dp,
                            color = Color.White
                        )
                    }
                }
            }

            // Cancel Button
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .height(56.dp)
                    .clip(AppShapes.rounded)
                    .background(AppColors.menuBackground)
                    .clickable { listener.onCancel() },
                contentAlignment = Alignment.Center
            ) {
                // The cancel label comes from the app's string resources, so it follows the device
                // locale like the rest of the resources.
                Text(
                    text = stringResource(R.string.cancel),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = AppFonts.primary
                )
            }
            // Adds space equal to the navigation bar inset below the cancel button, so the button
            // is not drawn under the system navigation bar when the list sits at the bottom edge.
            Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
        }
    }

    /**
     * Draws a 40 by 4 dp pill in the indicator color at 30 percent opacity, with 12 dp above and
     * 24 dp below. The pill keeps that fixed width rather than filling the row.
     */
    @Composable
    fun Divider() {
        Box(
            modifier = Modifier
                .padding(top = 12.dp, bottom = 24.dp)
                .size(width = 40.dp, height = 4.dp)
                .clip(AppShapes.rounded)
                .background(AppColors.indicator.copy(alpha = 0.3f))
        )
    }

    // Helper functions for color conversion
    fun srgbToLinear(c: Float): Float {
        // Inverse of linearToSrgb for sRGB channel values in 0..1: up to 0.04045 the curve is a
        // straight line, and above that it is a 2.4 power, so 0.5 maps to about 0.214 in linear
        // light. The break point 0.04045 divided by 12.92 is about 0.0031308, the threshold
        // linearToSrgb uses, so the two functions round-trip.
        return if (c <= 0.04045f) {
            c / 12.92f
        } else {
            ((c + 0.055f) / 1.055f).pow(2.4f)
        }
    }

    /**
     * Turns a linear-light value back into an sRGB channel in 0..1. The power branch runs in
     * Double and narrows to Float at the end, so linearToSrgb(0.214) returns about 0.5.
     */
    fun linearToSrgb(c: Float): Float {
        return if (c <= 0.0031308f) {
            c * 12.92f
        } else {
            (1.055f * c.toDouble().pow((1f / 2.4f).toDouble()) - 0.055f).toFloat()
        }
    }

    /**
     * Shows a rounded card with an optional title, an optional description and up to two buttons.
     * A tap calls onDismiss(0) for the negative button or onDismiss(1) for the positive one and
     * changes no state here, so the caller decides whether the card goes away. Passing null or an
     * empty string hides that part, and the negative text defaults to the localized cancel label.
     */
    @Composable
    fun MessageCard(
        title: String? = null,
        description: String? = null,
        negativeText: String? = stringResource(R.string.cancel),
        positiveText: String?,
        onDismiss: (dismiss: Int) -> Unit
    ) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(30.dp))
                .background(colorResource(R.color.c_green_3))
                .padding(start = 16.0.dp, top = 20.0.dp, end = 16.0.dp, bottom = 16.dp)
        ) {
            // Only non-empty text produces a Text node, so a card with neither title nor
            // description starts directly with the button row and its 20 dp top padding.
            if (!title.isNullOrEmpty()) Text(
                text = title,
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth(),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 20.sp,
                    fontFamily = AppFonts.primary,
                    letterSpacing = (-0.02).sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 26.sp
                )
            )
            if (!description.isNullOrEmpty()) Text(
                text = description,
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth(),
                style = TextStyle(
                    color = colorResource(R.color.c_green_light),
                    fontSize = 15.sp,
                    fontFamily = AppFonts.primary
                )
            )
            // Both buttons take weight 1 with fill, so two buttons split the row evenly around the
            // 16 dp gap, and a single shown button takes the full width.
            Row(
                modifier = Modifier.padding(top = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                if (!negativeText.isNullOrEmpty()) {
                    // The border is drawn with its own 48 dp rounded shape before the circle clip.
                    // Clickable comes after the clip, so the touch ripple stays inside the pill
                    // outline.
                    Box(
                        modifier = Modifier
                            .height(48.dp)
                            .fillMaxWidth()
                            .weight(1.0F, true)
                            .border(1.dp, colorResource(R.color.c_green_main), shape = RoundedCornerShape(48.dp))
                            .clip(CircleShape)
                            .clickable { onDismiss(0) }, contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = negativeText,
                            fontFamily = AppFonts.primary,
                            style = TextStyle(color = colorResource(R.color.c_white), fontSize = 15.sp)
                        )
                    }
                }
                // The positive button is filled with the main green instead of outlined; otherwise
                // it is laid out the same as the negative one.
                if (!positiveText.isNullOrEmpty()) {
                    Box(
                        modifier = Modifier
                            .height(48.dp)
                            .fillMaxWidth()
                            .weight(1.0F, true)
                            .clip(CircleShape)
                            .background(colorResource(R.color.c_green_main))
                            .clickable { onDismiss(1) },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = positiveText,
                            fontFamily = AppFonts.primary,
                            style = TextStyle(color = colorResource(R.color.c_white), fontSize = 15.sp)
                        )
                    }
                }
            }
        }
    }

    /**
     * Uses the same layout and 0/1 button codes as MessageCard, but onDismiss is suspending and
     * runs in a coroutine tied to this composable. A button shows a spinner in place of its label
     * only when its isNegativeClicked or isPositiveClicked flag is true. The dismissRunning flag
     * blocks a second call until the current one ends.
     */
    @Composable
    fun FormCard(
        title: String?,
        description: String? = null,
        negativeText: String?,
        positiveText: String?,
        isNegativeClicked: Boolean = false,
        isPositiveClicked: Boolean,
        onDismiss: suspend (dismiss: Int) -> Unit,
    ) {
        // Coroutines launched in this scope are cancelled when FormCard leaves the composition.
        // The finally blocks below still run on cancellation, so dismissRunning is reset in that
        // case too.
        val scope = rememberCoroutineScope()
        // Loading state of each button while onDismiss runs
        var negativeLoading by remember { mutableStateOf(false) }
        var positiveLoading by remember { mutableStateOf(false) }
        // Shared by both buttons, so a tap on the positive button is ignored while the negative
        // callback is still running, and the other way round.
        var dismissRunning by remember { mutableStateOf(false) }
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(30.dp))
                .background(colorResource(R.color.c_green_3))
                .padding(start = 16.0.dp, top = 20.0.dp, end = 16.0.dp, bottom = 16.dp)
        ) {
            if (!title.isNullOrEmpty()) Text(
                text = title,
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth(),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 20.sp,
                    fontFamily = AppFonts.primary,
                    letterSpacing = (-0.02).sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 26.sp
                )
            )
            if (!description.isNullOrEmpty()) Text(
                text = description,
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth(),
                style = TextStyle(
                    color = colorResource(R.color.c_green_light),
                    fontSize = 15.sp,
                    fontFamily = AppFonts.primary
                )
            )
            Row(
                modifier = Modifier.padding(top = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                if (!negativeText.isNullOrEmpty()) {
                    Box(
                        modifier = Modifier
                            .height(48.dp)
                            .fillMaxWidth()
                            .weight(1.0F, fill = true)
                            .border(1.dp, colorResource(R.color.c_green_main), shape = RoundedCornerShape(48.dp))
                            .clip(CircleShape)
                            .clickable {
                                // The loading flag is set only when the caller asks for it, and it
                                // is cleared after onDismiss returns. If onDismiss throws, the
                                // flag is not cleared and the spinner stays visible. Taps on
                                // either button are ignored while a call is still running.
                                if (dismissRunning) return@clickable
                                // Set synchronously in the click handler, before the coroutine
                                // starts, so a second tap that arrives before the coroutine is
                                // scheduled already sees the guard.
                                dismissRunning = true
                                scope.launch {
                                    try {
                                        if (isNegativeClicked) negativeLoading = true
                                        onDismiss(0)
                                        negativeLoading = false
                                    } finally {
                                        dismissRunning = false
                                    }
                                }
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        // The spinner replaces the label inside the same fixed 48 dp box, so the
                        // button keeps its size while loading.
                        if (negativeLoading)
                            LoadingSpinner(
                                size = 20.dp,
                                color = AppColors.indicator
                            )
                        else Text(
                            text = negativeText,
                            fontFamily = AppFonts.primary,
                            style = TextStyle(color = colorResource(R.color.c_white), fontSize = 15.sp)
                        )
                    }
                }
                if (!positiveText.isNullOrEmpty()) {
                    Box(
                        modifier = Modifier
                            .height(48.dp)
                            .fillMaxWidth()
                            .weight(1.0F, fill = true)
                            .clip(CircleShape)
                            .background(colorResource(R.color.c_green_main))
                            .clickable {
                                // Uses the same shared guard as the negative button, so only one
                                // of the two callbacks can be in flight.
                                if (dismissRunning) return@clickable
                                dismissRunning = true
                                scope.launch {
                                    try {
                                        // With isPositiveClicked false, the label stays visible
                                        // for the whole call, but the guard still blocks further
                                        // taps.
                                        if (isPositiveClicked) positiveLoading = true
                                        onDismiss(1)
                                        positiveLoading = false
                                    } finally {
                                        dismissRunning = false
                                    }
                                }
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        if (positiveLoading) {
                            LoadingSpinner(
                                size = 20.dp,
                                color = AppColors.indicator
                            )
                        } else {
                            Text(
                                text = positiveText,
                                fontFamily = AppFonts.primary,
                                style = TextStyle(color = colorResource(R.color.c_white), fontSize = 15.sp)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps both units to java.util.concurrent.TimeUnit and converts with it. The result is
     * truncated toward zero and saturates at Long.MAX_VALUE or Long.MIN_VALUE instead of
     * overflowing. For example, 1500 milliseconds to seconds gives 1, and 59 seconds to minutes
     * gives 0.
     */
    fun convertTime(time: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        return targetUnit.toTimeUnit().convert(time, sourceUnit.toTimeUnit())
    }

    /**
     * Mixes two packed ARGB colors, where alpha is the share of the background: 0 keeps the
     * foreground and 1 gives the background. Red, green and blue are converted to linear light
     * before mixing and back to sRGB afterwards, while the alpha channel is mixed directly.
     * Example: opaque black over opaque white at 0.5 gives linear 0.5 per channel, which encodes
     * to about 0.735 and rounds to 188. The result is 0xFFBCBCBC rather than the 0xFF808080 a
     * plain sRGB average would give.
     */
    fun blendColors(foregroundColor: Int, alpha: Float, backgroundColor: Int): Int {
        // Handle edge cases
        if (foregroundColor == backgroundColor) return foregroundColor
        // These returns handle every alpha outside the open range 0..1. Past this point each mixed
        // channel lies between its two inputs, so it stays within 0..255 before packing.
        if (alpha <= 0f) return foregroundColor
        if (alpha >= 1f) return backgroundColor

        // Extract ARGB components from foreground
        val fgA = (foregroundColor shr 24 and 0xFF) / 255.0f
        // Each channel is shifted down, masked to 0..255 and scaled to 0..1. For an opaque color
        // the Int is negative and shr sign-extends, which the 0xFF mask removes.
        val fgR = srgbToLinear((foregroundColor shr 16 and 0xFF) / 255.0f)
        val fgG = srgbToLinear((foregroundColor shr 8 and 0xFF) / 255.0f)
        val fgB = srgbToLinear((foregroundColor and 0xFF) / 255.0f)

        // Extract ARGB components from background
        val bgA = (backgroundColor shr 24 and 0xFF) / 255.0f
        val bgR = srgbToLinear((backgroundColor shr 16 and 0xFF) / 255.0f)
        val bgG = srgbToLinear((backgroundColor shr 8 and 0xFF) / 255.0f)
        val bgB = srgbToLinear((backgroundColor and 0xFF) / 255.0f)

        // Interpolate in linear space
        val finalA = fgA + (bgA - fgA) * alpha
        // Interpolates each channel linearly; with alpha 0.25 a channel moves a quarter of the way
        // from the foreground value to the background value.
        val finalR = fgR + (bgR - fgR) * alpha
        val finalG = fgG + (bgG - fgG) * alpha
        val finalB = fgB + (bgB - fgB) * alpha

        // Convert back to sRGB and pack into ARGB
        return Math.round(finalA * 255) shl 24 or
                (Math.round(linearToSrgb(finalR) * 255) shl 16) or
                (Math.round(linearToSrgb(finalG) * 255) shl 8) or
                // Each rounded channel is shifted back into its byte. A final alpha of 255 lands
                // in the top byte and makes the returned Int negative, which is the usual signed
                // form of an opaque ARGB color.
                Math.round(linearToSrgb(finalB) * 255)
    }

    /**
     * Cache for the icon: getRoundedAddIcon fills it on first use and returns it afterwards.
     * Setting it to null forces a rebuild, and setting another vector makes getRoundedAddIcon
     * return that vector instead.
     */
    var roundedAddIcon: ImageVector? = null
    /**
     * The var above already compiles to a JVM getter named getRoundedAddIcon, so this function
     * needs a different JVM name to avoid a signature clash. Java callers use
     * roundedAddIconOrBuild.
     */
    @JvmName("roundedAddIconOrBuild")
    fun getRoundedAddIcon(): ImageVector = roundedAddIcon ?: ImageVector.Builder(
        name = "Rounded.Add", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f
    ).apply {
        // Fill-only path in black on a 24 by 24 viewport. The stroke width, cap, join and miter
        // values have no visible effect because stroke is null.
        path(
            fill = SolidColor(Color.Black), fillAlpha = 1.0f,
            stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f, pathFillType = PathFillType.NonZero,
        ) {
            // M18 13h-5v5c0 0.55-0.45 1-1 1s-1-0.45-1-1v-5H6c-0.55 0-1-0.45-1-1s0.45-1 1-1h5V6c0-0.55 0.45-1 1-1s1 0.45 1 1v5h5c0.55 0 1 0.45 1 1s-0.45 1-1 1Z
            moveTo(18.0f, 13.0f)
            // The commands trace a plus sign starting at the lower edge of the right arm at (18,
            // 13). Each arm is 2 units wide, and the shape spans 5 to 19 on both axes. Every arm
            // tip is rounded by a curve followed by a reflective curve that mirrors its control
            // point.
            horizontalLineToRelative(-5.0f)
            verticalLineToRelative(5.0f)
            curveToRelative(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
            reflectiveCurveToRelative(-1.0f, -0.45f, -1.0f, -1.0f)
            verticalLineToRelative(-5.0f)
            horizontalLineTo(6.0f)
            curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
            reflectiveCurveToRelative(0.45f, -1.0f, 1.0f, -1.0f)
            horizontalLineToRelative(5.0f)
            verticalLineTo(6.0f)
            curveToRelative(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
            reflectiveCurveToRelative(1.0f, 0.45f, 1.0f, 1.0f)
            verticalLineToRelative(5.0f)
            horizontalLineToRelative(5.0f)
            curveToRelative(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
            reflectiveCurveToRelative(-0.45f, 1.0f, -1.0f, 1.0f)
            close()
        }
    }.build().also { roundedAddIcon = it }

    /**
     * Joins three parts with colons: the class's full name, the qualifier's value (or an empty
     * string when it is null), and the scope qualifier's string form. For class com.example.Repo
     * with no qualifier, the middle part is empty, giving "com.example.Repo::" followed by the
     * scope qualifier text.
     */
    fun buildQualifiedKey(
        clazz: KClass<*>, qualifier: Qualifier?, scopeQualifier: Qualifier
    ): String {
        return "${clazz.getFullName()}:${qualifier?.value ?: ""}:$scopeQualifier"
    }


    @JvmStatic
    fun <T> createLazy(
        mode: LazyThreadSafetyMode,
        initializer: () -> T
    ): Lazy<T> {
        return lazy(mode, initializer)
    }


    fun <T> createSynchronizedLazy(initializer: () -> T): Lazy<T> {
        return lazy(initializer)
    }

    /** The unguarded lazy (LazyThreadSafetyMode.NONE), for values first read on one thread. */
    @JvmStatic
    fun <T> createUnsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

}
