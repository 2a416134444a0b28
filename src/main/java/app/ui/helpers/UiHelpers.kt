/*
 * Provides Compose helpers for text with tappable links and a highlighted phrase, a medal
 * celebration screen and a fixed-size button whose label shrinks to fit, plus view-system helpers
 * for drawables, state sets, outlines and layout suppression. LinkifyText finds link ranges, marks
 * them and the highlight in an AnnotatedString with styles and string annotations, and passes it
 * to ClickableC. ClickableC turns a tap into a character offset, and the annotations at that
 * offset pick the handler. ChallengeScreen loads a medal once, then shows a loading, empty or
 * medal view, and its buttons are TextButton. suppressLayoutSafely writes suppressLayoutSupported,
 * a field of the object shared by every caller, so later calls skip a method already found
 * missing.
 */
package app.ui.helpers

import android.graphics.Outline
import android.graphics.Path
import android.graphics.PorterDuff
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.DrawableCompat
import androidx.navigation.NavController

import app.profile.ui.UserSession

import celebration.CelebrationHeader

import com.dormeren.app.R
import com.dormeren.app.feat.challenge.entity.ChallengeMedal

import common.AppFontFamily
import common.ButtonShape
import common.LinkColor
import app.text.span.LinkInfo
import app.text.span.TrackingSpannableString
import app.text.span.UrlSpanFactory

import image.RemoteImage

import kotlinx.coroutines.launch
import java.util.Arrays

import logging.Logger

import app.challenge.ui.MedalText

import app.challenge.ui.shareMedalEffect

import state.EmptyView
import state.LoadingView

import app.challenge2.ChallengeViewModel

object UiHelpers {
    var cachedIcon: ImageVector? = null
    /**
     * Starts true. suppressLayoutSafely sets it to false after a NoSuchMethodError, and since it
     * lives in the object the setting holds for the rest of the process.
     */
    var suppressLayoutSupported: Boolean = true
    var text: String = ""

    /**
     * Builds one AnnotatedString in which each link range and the first match of highlight get
     * linkColor and linkDecoration plus a tagged annotation. Taps are routed by those tags, so the
     * tag strings here and in onClick must stay in step.
     */
    @Composable
    fun LinkifyText(
        text: String,
        modifier: Modifier = Modifier,
        highlight: String? = null,
        onHighlightClick: ((String) -> Unit)? = null,
        linkColor: Color = LinkColor,
        linkDecoration: TextDecoration = TextDecoration.Underline,
        isWholeTextLink: Boolean = false,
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
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        onTextLayout: (TextLayoutResult) -> Unit = {},
        style: TextStyle = LocalTextStyle.current,
        clickable: Boolean = true,
        onLinkClick: ((String) -> Unit)? = null,
        onTextClick: ((String) -> Unit)? = null,
        onLongClick: () -> Unit = {}
    ) {
        val uriHandler = LocalUriHandler.current
        val context = LocalContext.current

        val coroutineScope = rememberCoroutineScope()

        // In whole-text mode the entire text is one link from 0 to text.length, and the text
        // itself is its URL.
        val linkInfos = if (isWholeTextLink) {
            listOf(LinkInfo(text, 0, text.length))
        } else {
            // Linkify adds spans to this string, and its spans list is then read back, each entry
            // with its value, start and end.
            val linkifiedText = TrackingSpannableString(text)
            // The addLinks overload that takes a URLSpan factory exists from API 29 on, so older
            // releases fall back to the default spans.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Linkify.addLinks(linkifiedText, Linkify.ALL, UrlSpanFactory())
            } else {
                Linkify.addLinks(linkifiedText, Linkify.ALL)
            }
            // Linkify.ALL also matches e-mail addresses and phone numbers, and those become
            // URLSpans too. Any span that is not a URLSpan is dropped.
            val urlSpans = linkifiedText.spans.filter {
                it.`value` is URLSpan
            }
            urlSpans.map {
                val urlSpan = it.`value` as URLSpan
                return@map LinkInfo(urlSpan.url, it.start, it.end)
            }
        }

        // Only the first match is highlighted. For example, text "Read the terms" with highlight
        // "terms" gives index 9, and the styled range is 9 to 14. A null, empty or absent
        // highlight gives -1.
        val highlightIndex = if (highlight.isNullOrEmpty()) {
            -1
        } else {
            text.indexOf(string = highlight)
        }

        val annotatedString = buildAnnotatedString {
            append(text)

            // Testing highlight for null again lets the compiler treat it as non-null for
            // highlight.length below.
            if (highlightIndex != -1 && !highlight.isNullOrEmpty()) {
                addStyle(
                    style = SpanStyle(
                        color = linkColor,
                        textDecoration = linkDecoration
                    ),
                    start = highlightIndex,
                    end = highlightIndex + highlight.length
                )
                addStringAnnotation(
                    tag = "highlightTag",
                    annotation = highlight,
                    start = highlightIndex,
                    end = highlightIndex + highlight.length
                )
            }

            // Link ranges may overlap the highlight. Both get the same style, and onClick checks
            // the highlight first.
            linkInfos.forEach { annotationItem ->
                addStyle(
                    style = SpanStyle(
                        color = linkColor,
                        textDecoration = linkDecoration
                    ),
                    start = annotationItem.start,
                    end = annotationItem.end
                )
                addStringAnnotation(
                    tag = "linkTag",
                    annotation = annotationItem.url,
                    start = annotationItem.start,
                    end = annotationItem.end
                )
            }
        }

        // Plain Text is used when nothing is tappable or clicks are turned off, so no gesture
        // detector is attached and onLongClick is not wired.
        if (clickable && (linkInfos.isNotEmpty() || highlightIndex != -1)) {
            // Routes a tap on the highlight or on a link to its handler
            val onClick: (Int) -> Unit = { offset ->
                val highlightAnnotation = annotatedString
                    .getStringAnnotations(tag = "highlightTag", start = offset, end = offset)
                    .firstOrNull()
                val linkAnnotation = annotatedString
                    .getStringAnnotations(tag = "linkTag", start = offset, end = offset)
                    .firstOrNull()
                if (highlightAnnotation != null) {
                    // A tap on the highlight never falls through to a link at the same offset. If
                    // onHighlightClick is null, that tap does nothing.
                    onHighlightClick?.invoke(highlightAnnotation.item)
                } else if (linkAnnotation != null) {
                    // In whole-text mode onTextClick gets priority. Otherwise onLinkClick gets the
                    // URL, and only when neither handler is set is the URL opened.
                    if (isWholeTextLink && onTextClick != null) {
                        onTextClick(linkAnnotation.item)
                    } else if (onLinkClick != null) {
                        onLinkClick(linkAnnotation.item)
                    } else {
                        coroutineScope.launch {
                            // Any exception thrown by openUri is caught, for example when no app
                            // can handle the URI.
                            runCatching {
                                uriHandler.openUri(linkAnnotation.item)
                            }.onFailure {
                                // On failure the raw URL is shown in a short toast instead of
                                // being opened.
                                Toast.makeText(context, linkAnnotation.item, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
            // Every text parameter is passed through unchanged, so the clickable and plain paths
            // render the same.
            ClickableC(
                text = annotatedString,
                modifier = modifier,
                color = color,
                fontSize = fontSize,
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
                onTextLayout = onTextLayout,
                style = style,
                onClick = onClick,
                onLongClick = onLongClick
            )
        } else {
            Text(
                text = annotatedString,
                modifier = modifier,
                color = color,
                fontSize = fontSize,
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
                onTextLayout = onTextLayout,
                style = style
            )
        }
    }

    /**
     * Shows the medal stored for roomId. The owner gets a share button and anyone else gets a
     * button that goes back.
     */
    @Composable
    fun ChallengeScreen(
        navController: NavController,
        challengeVM: ChallengeViewModel,
        roomId: Long
    ) {
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current
        val isLoading = remember { mutableStateOf(true) }
        val selectedMedal = remember { mutableStateOf<ChallengeMedal?>(null) }

        // Load selected medal of this challenge if exists
        LaunchedEffect(Unit) {
            // The effect is keyed on Unit, so the load runs once when the screen enters
            // composition and is not repeated if roomId changes. isLoading is cleared only after
            // the call returns.
            selectedMedal.value = challengeVM.loadChallengeModal(roomId)
            isLoading.value = false
        }

        Box(modifier = Modifier.fillMaxSize()) {
            // The left fireworks image is mirrored with scaleX = -1. graphicsLayer translations
            // are in pixels, not dp, so the 40 px shift looks smaller on dense screens.
            Image(
                painter = painterResource(R.drawable.ic_fireworks),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(170.dp)
                    .graphicsLayer(scaleX = -1f, translationX = -40f, translationY = 40f)
            )
            // The right image is the same drawable, unmirrored and shifted the other way, which
            // makes the pair symmetric.
            Image(
                painter = painterResource(R.drawable.ic_fireworks),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(170.dp)
                    .graphicsLayer(translationX = 40f, translationY = 40f)
            )

            if (isLoading.value) {
                LoadingView(Modifier.fillMaxSize())
            } else {
                // let returns the Column's Unit, which is never null, so EmptyView appears only
                // when no medal was loaded.
                selectedMedal.value?.let { medal ->
                    Column(
                        modifier = Modifier
                            .fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CelebrationHeader()
                        MedalText(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            text = medal.heading
                        )
                        // weight(1f) gives this column the height left under the header and
                        // heading, and verticalScroll lets taller content scroll within it.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight()
                                .weight(1f)
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // aspectRatio(1f) keeps the image square: its width is the screen
                            // width minus 88 dp of side padding, and its height matches.
                            RemoteImage(
                                modifier = Modifier
                                    .padding(start = 44.dp, top = 16.dp, end = 44.dp)
                                    .aspectRatio(1f),
                                url = medal.img,
                                contentDescription = "",
                                contentScale = ContentScale.Fit
                            )
                            Spacer(Modifier.height(24.dp))
                            // The medal's userId is a string, so the session id is converted
                            // before comparing. A match means the viewer owns the medal.
                            if (medal.userId == UserSession.userId.toString()) {
                                TextButton(stringResource(R.string.share) + "!") {
                                    coroutineScope.launch {
                                        shareMedalEffect(context, medal)
                                    }
                                }
                            } else {
                                TextButton(stringResource(R.string.i_want_to_challenge)) {
                                    coroutineScope.launch {
                                        // Going back pops one entry from the navigation stack.
                                        navController.popBackStack()
                                    }
                                }
                            }
                            Spacer(Modifier.height(32.dp))
                        }
                    }
                } ?: EmptyView(Modifier.fillMaxSize())
            }
        }
    }

    /**
     * Draws the text like Text but keeps its latest TextLayoutResult, so a tap position can be
     * turned into a character offset for onClick.
     */
    @Composable
    fun ClickableC(
        text: AnnotatedString,
        modifier: Modifier,
        color: Color,
        fontSize: TextUnit,
        fontStyle: FontStyle?,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: TextUnit,
        textDecoration: TextDecoration?,
        textAlign: TextAlign?,
        lineHeight: TextUnit,
        overflow: TextOverflow,
        softWrap: Boolean,
        maxLines: Int,
        onTextLayout: (TextLayoutResult) -> Unit,
        style: TextStyle,
        onClick: (Int) -> Unit,
        onLongClick: () -> Unit
    ) {
        // Stays null until the first layout pass, and taps before then are ignored.
        val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
        // Maps a tap position to the character offset of the laid out text
        val pressIndicator = Modifier.pointerInput(onClick) {
            // The pointerInput block is keyed on onClick, so a new onClick restarts gesture
            // detection with the new handler.
            detectTapGestures(
                onLongPress = { onLongClick() },
                onTap = { position ->
                    layoutResult.value?.let {
                        // getOffsetForPosition returns the nearest character offset. A tap past
                        // the end of a line therefore maps to that line's last character, and
                        // counts as a link tap if the line ends in a link.
                        onClick(it.getOffsetForPosition(position))
                    }
                }
            )
        }

        Text(
            text = text,
            modifier = modifier.then(pressIndicator),
            color = color,
            fontSize = fontSize,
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
            onTextLayout = {
                layoutResult.value = it
                onTextLayout(it)
            },
            style = style
        )
    }

    /**
     * Draws a 160 by 44 dp green button with a white border. The whole box is clickable, and its
     * one-line label shrinks until it fits.
     */
    @Composable
    fun TextButton(text: String, onClick: () -> Unit) {
        Box(
            modifier = Modifier
                .width(160.dp)
                .height(44.dp)
                .clip(ButtonShape)
                .background(Color(0xFF165A3D))
                .border(1.dp, Color.White, ButtonShape)
                .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            // Every label starts at 16 sp. The style is state, so each shrink causes a new layout.
            var textStyle by remember { mutableStateOf(TextStyle(fontSize = 16.sp)) }
            // The text is hidden until a layout fits, so the intermediate, overflowing sizes are
            // never drawn.
            var readyToDraw by remember { mutableStateOf(false) }
            Text(
                text = text,
                modifier = Modifier.drawWithContent {
                    if (readyToDraw) drawContent()
                },
                color = Color.White,
                fontFamily = AppFontFamily,
                softWrap = false,
                maxLines = 1,
                onTextLayout = { result ->
                    // Shrink the font until the label fits on one line
                    if (result.didOverflowWidth) {
                        // Each overflowing layout cuts the size by 10 percent, from 16 to 14.4 to
                        // 12.96 sp and so on, until the label no longer overflows the width.
                        textStyle = textStyle.copy(fontSize = textStyle.fontSize * 0.9)
                    } else {
                        readyToDraw = true
                    }
                },
                style = textStyle
            )
        }
    }

    /**
     * Returns true when the named class can be loaded. The one-argument Class.forName also
     * initializes the class, so its static initializers run on the first check.
     */
    fun isClassAvailable(className: String): Boolean {
        return try {
            Class.forName(className)
            true
        } catch (e: ClassNotFoundException) {
            // Only ClassNotFoundException is caught. It is logged as a warning and reported as
            // false.
            Logger.warn("Could not find $className. If expected, import the dependency into your app.")
            false
        }
    }

    /**
     * Stacks drawable over base in a LayerDrawable, centered and sized to fit within base's
     * intrinsic size. If only one drawable is non-null it is returned, and two nulls give null.
     */
    fun mergeDrawables(base: Drawable?, drawable: Drawable?, width: Int, height: Int): Drawable? {
        if (base == null) {
            return drawable
        }
        if (drawable == null) {
            return base
        }
        // Fall back to the intrinsic size of the top drawable, then to that of the base drawable.
        var requestedWidth = width
        var requestedHeight = height
        // -1 means no size was requested. It is also what intrinsicWidth and intrinsicHeight
        // return for drawables without an intrinsic size, which is why the base is tried next.
        if (requestedWidth == -1) {
            requestedWidth = drawable.intrinsicWidth
            if (requestedWidth == -1) {
                requestedWidth = base.intrinsicWidth
            }
        }
        if (requestedHeight == -1) {
            requestedHeight = drawable.intrinsicHeight
            if (requestedHeight == -1) {
                requestedHeight = base.intrinsicHeight
            }
        }
        // For example, with a 100x100 base and a 200x100 request, requestedRatio is 2 and
        // baseRatio is 1, so the layer becomes 100x50. A 50x200 request has ratio 0.25, so the
        // layer becomes 25x100.
        if (requestedWidth > base.intrinsicWidth || requestedHeight > base.intrinsicHeight) {
            // If requested width or height is bigger than intrinsic of base, preserve ratio and
            // shrink so that both requested width and height can be satisfied.
            val baseRatio = 1.0f * base.intrinsicWidth / base.intrinsicHeight
            val requestedRatio = 1.0f * requestedWidth / requestedHeight

            if (requestedRatio >= baseRatio) {
                requestedWidth = base.intrinsicWidth
                requestedHeight = (requestedWidth / requestedRatio).toInt()
            } else {
                requestedHeight = base.intrinsicHeight
                requestedWidth = (requestedHeight * requestedRatio).toInt()
            }
        }

        // Layer 0, the base, fills the bounds. Layer 1 gets the computed size and is centered over
        // it.
        val result = LayerDrawable(
            arrayOf(
                base,
                drawable
            )
        )
        result.setLayerSize(1, requestedWidth, requestedHeight)
        result.setLayerGravity(1, Gravity.CENTER)
        return result
    }

    fun tintDrawable(
        drawable: Drawable?,
        tint: ColorStateList?,
        tintMode: PorterDuff.Mode?
    ): Drawable? {
        var resultDrawable = drawable
        if (resultDrawable != null && tint != null) {
            // mutate() gives this drawable its own state, so changing the tint and mode does not
            // affect other drawables loaded from the same resource. It is only called when a tint
            // is given; otherwise the input is returned as is.
            resultDrawable = drawable!!.mutate()
            DrawableCompat.setTintList(resultDrawable, tint)
            // A null tintMode keeps whatever tint mode the drawable already has.
            if (tintMode != null) {
                DrawableCompat.setTintMode(resultDrawable, tintMode)
            }
        }
        return resultDrawable
    }

    /**
     * Returns a state set that contains state_checked and never changes the input array. The set
     * is treated as ending at its first 0 entry.
     */
    fun addCheckedState(stateSet: IntArray): IntArray {
        for (i in stateSet.indices) {
            val state = stateSet[i]
            if (state == android.R.attr.state_checked) {
                // Return the input as-is if it already has the checked state.
                return stateSet
            }
            // A 0 marks free space at the end of the set, so checked is placed in the first free
            // slot of a copy. For example, [A, 0, 0] becomes [A, checked, 0].
            if (state == 0) {
                val newStateSet = stateSet.clone()
                newStateSet[i] = android.R.attr.state_checked
                return newStateSet
            }
        }

        // Add the checked state to the end of the array.
        val newStateSet = Arrays.copyOf(stateSet, stateSet.size + 1)
        newStateSet[stateSet.size] = android.R.attr.state_checked
        return newStateSet
    }

    /**
     * Converts only color drawables into a ColorStateList and returns null for any other drawable
     * or for null.
     */
    fun toColorStateList(drawable: Drawable?): ColorStateList? {
        if (drawable is ColorDrawable) {
            // A ColorDrawable becomes a list with that one color for every state.
            return ColorStateList.valueOf(drawable.color)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && drawable is ColorStateListDrawable) {
            // ColorStateListDrawable exists from API 29 on, so the SDK test runs first and the
            // type test only runs where that class exists.
            return drawable.colorStateList
        }
        return null
    }

    fun setOutlinePath(outline: Outline, path: Path) {
        // From API 30 on, setPath accepts any path, convex or not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outline.setPath(path)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // On API 29, setConvexPath throws IllegalArgumentException for a path that is not
                // convex.
                outline.setConvexPath(path)
            } catch (e1: IllegalArgumentException) {
                // Leave the outline unchanged.
            }
        } else {
            // Before API 29 the path is tested first, so a concave path leaves the outline as it
            // was.
            if (path.isConvex) {
                outline.setConvexPath(path)
            }
        }
    }

    /**
     * Calls ViewGroup.suppressLayout, which is public from API 29 on. On older releases the call
     * may fail, and once it does it is never tried again.
     */
    fun suppressLayoutSafely(group: ViewGroup, suppress: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            group.suppressLayout(suppress)
        } else if (suppressLayoutSupported) {
            try {
                // On older releases the method may be absent at run time, which shows up as
                // NoSuchMethodError and not as an exception.
                group.suppressLayout(suppress)
            } catch (e: NoSuchMethodError) {
                // Stop trying once the method turned out to be missing
                suppressLayoutSupported = false
            }
        }
    }
}
