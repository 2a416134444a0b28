/*
 * Gathers small Compose and app helpers: a vector copy icon built once and cached, a looping ad
 * banner shown only when ads exist, a text view that collapses to a few lines with an inline
 * toggle, and extensions on internal `LayoutNode` APIs. The file-level suppression of invisible
 * members and references is what lets those extensions compile against internal Compose types such
 * as `LayoutNode` and `Nodes`. It also holds two graphics-layer clipping modifiers, a suspend
 * check of prediction unlock state, and a conversion of a long's bits into an unsigned double. The
 * unlock check reads and fills the shared `UserSession.unlockedPredictions` list, so any code that
 * clears that list forces a fresh repository load.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.util

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import app.elrotro.PostsViewModel
import com.dormeren.app.R
import org.koin.android.ext.android.get
import app.home.prediction.unlockedPredictions
import app.prediction.unlock.unlockedPredictions
import app.profile.ui.UserSession
import app.prediction.unlock.PredictionUnlockRepository
import app.text.span.AppFonts
import app.text.span.ContactColors
import unlock.UnlockTarget
import unlock.UnlockedTarget

/**
 * Holds the icon after the first build, so later calls return the same `ImageVector` instead of
 * rebuilding its paths.
 */
private var contentCopyIcon: ImageVector? = null
fun buildContentCopyIcon(): ImageVector {
    contentCopyIcon?.let { return it }
    val built = ImageVector.Builder(
        name = "Rounded.ContentCopy",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = false
    ).apply {
        // One path carries all three subpaths, so the fill rule decides which areas are hollow.
        path(
            fill = SolidColor(Color.Black),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 1f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ) {
            // Back sheet
            moveTo(15f, 20f)
            // This traces an L-shaped band 2 units thick along the left and bottom, with rounded
            // ends at (4,6) and (16,21); the zero-length segments at the tops of the curves add no
            // area.
            horizontalLineTo(5f)
            verticalLineTo(7f)
            curveToRelative(0f, -0.55f, -0.45f, -1f, -1f, -1f)
            horizontalLineToRelative(0f)
            curveTo(3.45f, 6f, 3f, 6.45f, 3f, 7f)
            verticalLineToRelative(13f)
            curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
            horizontalLineToRelative(10f)
            curveToRelative(0.55f, 0f, 1f, -0.45f, 1f, -1f)
            verticalLineToRelative(0f)
            curveTo(16f, 20.45f, 15.55f, 20f, 15f, 20f)
            close()

            // Front sheet outline
            moveTo(20f, 16f)
            verticalLineTo(4f)
            curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
            horizontalLineTo(9f)
            curveTo(7.9f, 2f, 7f, 2.9f, 7f, 4f)
            verticalLineToRelative(12f)
            curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
            horizontalLineToRelative(9f)
            curveTo(19.1f, 18f, 20f, 17.1f, 20f, 16f)
            close()

            // Front sheet inner cut-out
            moveTo(18f, 16f)
            horizontalLineTo(9f)
            verticalLineTo(4f)
            horizontalLineToRelative(9f)
            verticalLineTo(16f)
            close()
        }
    }.build()
    // The cache is stored before returning, so every later call takes the early return.
    return built.also { contentCopyIcon = it }
}

@Composable
fun communityList(communityVM: PostsViewModel) {

    // With no ads, nothing is composed and no pager state is remembered.
    if (communityVM.adsList.isNotEmpty()) {
        // Starting at about 1.07 billion of about 2.14 billion pages leaves practically endless
        // room to swipe in both directions.
        val pagerState = rememberPagerState(
            initialPage = Int.MAX_VALUE / 2,
            pageCount = { Int.MAX_VALUE }
        )

        BannerPager(
            modifier = Modifier
                .padding(bottom = 12.dp)
                .fillMaxWidth(),
            adsList = communityVM.adsList,
            pagerState = pagerState,
            isLoop = communityVM.adsList.size > 1
        )
    }
}


/**
 * On the first pass the whole text is laid out under `collapsedMaxLines`, and `onTextLayout`
 * records overflow and where the last allowed line ends. The recomposition then swaps in a
 * truncated string that ends with the toggle span, and tapping it shows the full text with no line
 * limit.
 */
@Composable
fun expandableText(
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    toggleText: String = stringResource(R.string.text_expand_more),
    collapsedMaxLines: Int = 3, // Default collapsed max lines
    toggleStyle: SpanStyle = SpanStyle(color = ContactColors.link, fontFamily = AppFonts.ysabeauFamily)
) {
    // Each flag is keyed on `text`, so new text resets measuring and collapsing from scratch.
    var isShowMoreExpanded by remember(text) { mutableStateOf(false) }
    var hasMeasuredExpanded by remember(text) { mutableStateOf(false) }
    var seeOffset by remember(text) { mutableIntStateOf(0) }
    var hasMeasuredCollapsed by remember(text) { mutableStateOf(false) }

    val annotatedString = buildAnnotatedString {

        // For example, with 3 lines, `seeOffset` 180 and an 8-character toggle, the first 172
        // characters are followed by the toggle. If three lines already end at the last character,
        // `seeOffset` is not below `lastIndex` and the text is shown whole.
        if ((isShowMoreExpanded || hasMeasuredExpanded) && seeOffset != 0 && seeOffset < text.lastIndex) {
            if (hasMeasuredCollapsed) {
                append(text)
            } else {
                // Characters are dropped by count, not measured width, so a wide toggle can still
                // spill past the last allowed line.
                append(text.take(seeOffset).dropLast(toggleText.length))
                pushStringAnnotation(tag = "TAG_TOGGLE", annotation = "showMore")
                withStyle(toggleStyle) {
                    append(toggleText)
                }
                pop()
            }
        } else {
            append(text)
        }

    }

    Column(modifier = modifier,) {
        // The tap handler reads the last layout to map a touch position to a character offset.
        var textLayoutResultState by remember { mutableStateOf<TextLayoutResult?>(null) }
        // Expands the text when the toggle span is tapped
        val toggleClickModifier = Modifier.pointerInput(annotatedString) {
            detectTapGestures { position ->
                val layoutResult = textLayoutResultState ?: return@detectTapGestures
                val offset = layoutResult.getOffsetForPosition(position)
                annotatedString.getStringAnnotations(tag = "TAG_TOGGLE", start = offset, end = offset)
                    .firstOrNull()
                    ?.let {
                        // Expanding takes effect only when overflow was seen. Once
                        // `hasMeasuredCollapsed` is true, later layouts stop updating the other
                        // flags.
                        if (isShowMoreExpanded) {
                            hasMeasuredCollapsed = true
                        }
                    }
            }
        }

        Text(
            text = annotatedString,
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
                .then(toggleClickModifier),
            style = textStyle,
            maxLines = if (hasMeasuredCollapsed) Int.MAX_VALUE else collapsedMaxLines,

            onTextLayout = { layoutResult ->
                textLayoutResultState = layoutResult
                if (!hasMeasuredCollapsed) {
                    // Record whether the collapsed text overflows and where its last visible line ends
                    if (!isShowMoreExpanded) {
                        // This flag only ever goes from false to true, so a later layout that fits
                        // cannot hide the toggle again.
                        isShowMoreExpanded = layoutResult.hasVisualOverflow
                    }
                    if (!hasMeasuredExpanded) {
                        hasMeasuredExpanded = layoutResult.lineCount >= collapsedMaxLines
                    }
                    if (seeOffset == 0 && layoutResult.lineCount >= collapsedMaxLines) {
                        seeOffset = layoutResult.getLineEnd(collapsedMaxLines - 1, visibleEnd = true)
                    }
                }
            }
        )

    }
}

internal fun LayoutNode.findRelevantModifier(): SemanticsModifierNode? {
    // Returns the first semantics node from the head of the chain that merges its descendants, or
    // null if none does.
    return nodes.firstFromHead(Nodes.Semantics) { it.shouldMergeDescendantSemantics }
}

/**
 * The search starts at the parent, so the receiver itself is never tested. It returns null after
 * passing the root.
 */
internal inline fun LayoutNode.findClosestParentNode(selector: (LayoutNode) -> Boolean): LayoutNode? {
    var currentParent = parent
    while (currentParent != null) {
        if (selector(currentParent)) return currentParent

        currentParent = currentParent.parent
    }
    return null
}

/**
 * Both `!!` throw if this node has no semantics modifier or no collapsed semantics, so callers
 * must pass a node that carries semantics.
 */
internal fun LayoutNode.semanticsNodeOf(mergingEnabled: Boolean): SemanticsNode {
    val layoutNode: LayoutNode = this
    return SemanticsNode(
        layoutNode.nodes.head(Nodes.Semantics)!!.node,
        mergingEnabled,
        this,
        layoutNode.collapsedSemantics!!
    )
}

fun Modifier.clipWithShape(shape: Shape): Modifier = graphicsLayer(shape = shape, clip = true)

/**
 * Without a shape, the layer's default rectangle clips content to its bounds.
 */
fun Modifier.clipToLayer(): Modifier = graphicsLayer(clip = true)

suspend fun isPredictionUnlocked(activity: FragmentActivity, target: UnlockTarget): Boolean {
    if (target == UnlockedTarget) {
        return true
    }
    // Load the unlock states once and keep them cached
    if (UserSession.unlockedPredictions.isEmpty()) {
        // The repository comes from Koin through the activity.
        val repository: PredictionUnlockRepository = activity.get()
        // A null result returns false and leaves the cache empty, so the next call fetches again;
        // an empty list also leaves it empty.
        val data = repository.unlockedPredictions().data
        if (data != null) {
            val cache = UserSession.unlockedPredictions
            // The list is cleared first so entries are never duplicated.
            cache.clear()
            cache.addAll(data)
        } else {
            return false
        }
    }
    val state = UserSession.unlockedPredictions.firstOrNull { it.type == target.type }
    // A type missing from the cache counts as unlocked, and a present entry counts only when its
    // value is 1.
    return (state?.unlocked ?: 1) == 1
}

// Reads the bits of [value] as an unsigned 64-bit integer and converts it to a Double.
fun unsignedLongToDouble(value: Long): Double {
    // Shifting out the low 11 bits leaves 53 bits, which a double holds exactly, and multiplying
    // by 2048 is exact, so only the final add rounds. For -1 this gives (2^53−1)·2048 + 2047,
    // about 1.8446744073709552E19.
    return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
}
