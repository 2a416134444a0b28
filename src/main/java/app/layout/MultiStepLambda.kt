/*
 * Bundles many unrelated one-argument callbacks into one class: invoke switches on caseIndex and
 * casts p0 and the three captured values to the types that branch needs. The branches cover effect
 * setups that register something and return an object, placement blocks that position a
 * PlaceableItem, graphics-layer and drawing callbacks, a scroll-animation step, link styling, a
 * text-field change handler and a focus-search check. Captures are untyped, so a caseIndex paired
 * with captures of the wrong types fails with ClassCastException only when invoke runs. Branches
 * share no state beyond what their captured objects hold.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.layout

import android.view.View

import androidx.compose.foundation.lazy.layout.o0_2
import androidx.compose.foundation.lazy.layout.q1_2
import androidx.compose.ui.focus.b_2
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.viewinterop.AndroidViewHolder
import androidx.compose.ui.viewinterop.ViewFactoryHolder
import androidx.fragment.app.f0
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.a1_2

import activity.ServiceIdentity

import animationcore.AnimatedValueState

import callbacks.RegisteredCallback

import clicks.ClickRegistry
import clicks.ClickTarget

import collections.IndexTracker

import coroutines.CoroutineLauncher
import coroutines.JobHandle

import coroutinescopes.CoroutineScopeWrapper

import drawscope.DrawingScope
import drawscope.FillStyle

import focus.FocusTarget

import gestures.ScrollAnimationNode
import gestures.ScrollAxis
import gestures.ScrollHolder
import gestures.ScrollLogic

import graphics.CanvasAccess
import graphics.DrawCanvas
import graphics.PackedColor
import graphics.PackedOrigin
import graphics.ShadowStyle
import graphics.ViewStyleSetter

import helpers.IThermostatsList

import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import kotlin.math.roundToInt

import layout.MeasureScope
import layout.PlaceableItem
import layout.PlacementScope

import layoutmodifiers.OffsetLambdaNode
import layoutmodifiers.OffsetNode
import layoutmodifiers.PaddingNode
import layoutmodifiers.PaddingValuesNode

import layoutnode.UiNode

import state.NavBackStackEntry

import navigationhost.NavigationHost

import observers.StateObserver

import overscroll.OverscrollOffsetNode

import packing.FloatBounds

import rects.Rectangle

import runtime.MutableState

import saveable.SaveableEntry
import saveable.SaveableHolder

import seeking.CompletionCallback
import seeking.SeekToValueTask
import seeking.SeekableController

import selection.SelectableInfo
import selection.SelectionAnchor
import selection.SelectionManager

import snapshots.BroadcastList

import text.Link
import text.PackedRange
import text.ParagraphGroup
import text.StyledRange
import text.TextStyleSpan

import textfoundation.InteractionFlags
import textfoundation.LegacyFieldState
import textfoundation.LinkStyleScope

import app.compose.textvalue.TextFieldValue

import textstyle.Decoration
import textstyle.UnspecifiedForeground

import toolbar.ToolbarLaunchTask
import toolbar.ToolbarState

import units.DensityScope
import units.IntOffsetValue

// One-argument lambda whose body is picked by caseIndex; what the captured values are depends on the case.
class MultiStepLambda(
    val capturedFirst: Any?,
    val capturedSecond: Any?,
    val capturedThird: Any?,
    val caseIndex: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * caseIndex 21 matches no numbered branch, so invoke runs the final else branch, which reads
     * root, focusOwner and onFound in that order.
     */
    constructor(root: FocusTarget, focusOwner: b_2, onFound: Function1<*, *>) : this(root, focusOwner, onFound, 21)

    /**
     * Cases 0, 4, 11, 15 and 16 return the object they build, case 2 a PackedOrigin and the else
     * branch a Boolean; every other branch returns Unit.
     */
    override fun invoke(p0: Any?): Any? {
        when (caseIndex) {
            // Registers nothing itself: it only builds the DisposeAction, passing the list, the
            // key and the service in that order.
            0 -> {
                val subscriptionId = capturedSecond
                val eventDispatcher = capturedThird as ProfileService
                val backStackList = capturedFirst as BroadcastList
                return DisposeAction(backStackList, subscriptionId, eventDispatcher)
            }
            1 -> {
                // Each null state leaves its property at the identity value: alpha 1, scale 1, or
                // PackedOrigin.DEFAULT for the origin.
                val scope = p0 as ViewStyleSetter
                val alphaState = capturedFirst as AnimatedValueState?
                scope.setAlpha(if (alphaState != null) (alphaState.value as Number).toFloat() else 1.0f)
                val scaleState = capturedSecond as AnimatedValueState?
                scope.setScaleX(if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f)
                // One scale state drives both axes, so a value of 0.5 sets scaleX and scaleY to
                // 0.5.
                scope.setScaleY(if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f)
                val transformOriginState = capturedThird as AnimatedValueState?
                scope.setTransformOrigin(
                    if (transformOriginState != null) (transformOriginState.value as PackedOrigin).packed else PackedOrigin.DEFAULT
                )
                return Unit
            }
            2 -> {
                val ordinal = (p0 as VisibilityPhase).ordinal
                var origin: PackedOrigin? = null
                val holder = capturedThird as OriginHolder
                // Only ordinal 1 takes the captured origin. Ordinals 0 and 2 take the holder's
                // source origin. Any other ordinal throws f0.
                when (ordinal) {
                    0 -> origin = holder.source
                    1 -> origin = capturedFirst as PackedOrigin?
                    2 -> origin = holder.source
                    else -> throw f0()
                }
                // A null from either source ends as PackedOrigin.DEFAULT, so ordinals 0 to 2
                // always yield a PackedOrigin.
                return PackedOrigin(origin?.packed ?: PackedOrigin.DEFAULT)
            }
            3 -> {
                val capturedValue = (p0 as Number).toFloat()
                val animatedContentScope = capturedSecond as SeekableController
                val large = SeekToValueTask(animatedContentScope, capturedValue, null)
                // The seek runs in a coroutine on the captured scope and invoke returns right
                // away; the completion callback gets the controller and onFinished.
                val animate = CoroutineLauncher.launch(capturedFirst as CoroutineScopeWrapper, null, null, large, 3)
                val onFinished = capturedThird as Function0<*>
                animate.invokeOnCompletion(CompletionCallback(animatedContentScope, onFinished, 1))
                return Unit
            }
            4 -> {
                val context = capturedFirst as ServiceIdentity
                val lifecycleOwner = capturedSecond as LifecycleOwner
                val contractName = capturedThird as RegisteredCallback
                // Registration happens as soon as invoke runs; the returned o0_2 is built from the
                // same callback.
                context.register(lifecycleOwner, contractName)
                return o0_2(contractName, 5)
            }
            5 -> {
                val scope = p0 as PlacementScope
                val performDrawAfterOverscroll = (capturedFirst as MeasureScope).isLookingAhead()
                val node = capturedSecond as OverscrollOffsetNode
                // While looking ahead the offset comes from the converted target state, otherwise
                // from the current offset.
                val overscrollValue = if (performDrawAfterOverscroll) {
                    node.state.converter().convert(node.state.targetState.value)
                } else {
                    node.state.currentOffset()
                }
                val orientation = node.orientation
                val x = if (orientation == ScrollAxis.Horizontal) overscrollValue else 0.0f
                // Only the matching axis moves: vertical with 12.6 places at x 0, y 13 after
                // roundToInt, and an axis that is neither Horizontal nor Vertical places at 0, 0.
                val y = if (orientation != ScrollAxis.Vertical) 0.0f else overscrollValue
                PlacementScope.place(scope, capturedThird as PlaceableItem, x.roundToInt(), y.roundToInt())
                return Unit
            }
            6 -> {
                val floatValue = (p0 as Number).toFloat()
                val scrollable2DState = capturedFirst as ScrollAnimationNode
                // delta flips the sign for a backward animation: with isForward false and p0 10,
                // the scaled value is -10 before it becomes an offset.
                val delta = if (scrollable2DState.isForward) 1.0f else -1.0f
                val scaled = delta * floatValue
                val logic = scrollable2DState.scrollLogic
                val offset = logic.reverseIfNeeded(logic.toOffset(scaled))
                val dispatchLogic = (capturedThird as ScrollHolder).logic
                // The consumed amount is converted back and multiplied by delta again, so it is
                // compared with p0 in p0's own sign.
                val consumed = logic.toFloat(
                    logic.reverseIfNeeded(ScrollLogic.dispatchScroll(dispatchLogic, dispatchLogic.dispatchScope, offset, 1))
                ) * delta
                // Partial consumption cancels the job: consuming 4 of 10 gives 4 < 10, so the job
                // in capturedSecond is cancelled with a message naming both values.
                if (abs(consumed) < abs(floatValue)) {
                    val message = "Scroll animation cancelled because scroll was not consumed ($consumed < $floatValue)"
                    CoroutineLauncher.cancel(capturedSecond as JobHandle, message)
                }
                return Unit
            }
            7 -> {
                val scope = p0 as PlacementScope
                val node = capturedFirst as OffsetNode
                val rtlAware = node.rtlAware
                // node.x and node.y go through roundToPx on the measure scope; rtlAware only
                // chooses placeRelative over place, the offsets are the same.
                val density: DensityScope = capturedThird as MeasureScope
                val placeable = capturedSecond as PlaceableItem
                if (rtlAware) {
                    PlacementScope.placeRelative(
                        scope,
                        placeable,
                        density.roundToPx(node.x),
                        density.roundToPx(node.y)
                    )
                } else {
                    PlacementScope.place(
                        scope,
                        placeable,
                        density.roundToPx(node.x),
                        density.roundToPx(node.y)
                    )
                }
                return Unit
            }
            8 -> {
                val scope = p0 as PlacementScope
                val node = capturedFirst as OffsetLambdaNode
                // The offset lambda is called on every placement pass with the captured measure
                // scope, not cached in this branch.
                val position = (node.offset.invoke(capturedSecond as MeasureScope) as IntOffsetValue).packed
                val rtlAware = node.rtlAware
                val placeable = capturedThird as PlaceableItem
                // the offset packs x into the high 32 bits and y into the low 32 bits
                if (rtlAware) {
                    // Example: packed 0x0000000A_FFFFFFFF gives x 10, and the low half 0xFFFFFFFF
                    // becomes y -1 through toInt.
                    PlacementScope.placeRelativeAt(scope, placeable, (position shr 32).toInt(), (position and 0xffffffffL).toInt())
                } else {
                    PlacementScope.placeAt(scope, placeable, (position shr 32).toInt(), (position and 0xffffffffL).toInt(), null, 12)
                }
                return Unit
            }
            9 -> {
                val scope = p0 as PlacementScope
                val node = capturedFirst as PaddingNode
                val rtlAware = node.rtlAware
                val density: DensityScope = capturedThird as MeasureScope
                // Only start and top padding move the child here; end and bottom padding are not
                // read in this branch.
                val placeable = capturedSecond as PlaceableItem
                if (rtlAware) {
                    PlacementScope.placeRelative(
                        scope,
                        placeable,
                        density.roundToPx(node.start),
                        density.roundToPx(node.top)
                    )
                } else {
                    PlacementScope.place(
                        scope,
                        placeable,
                        density.roundToPx(node.start),
                        density.roundToPx(node.top)
                    )
                }
                return Unit
            }
            10 -> {
                val scope = p0 as PlacementScope
                val node = capturedThird as PaddingValuesNode
                val paddingValues = node.paddingValues
                val measureScope = capturedSecond as MeasureScope
                // Start padding is resolved for the layout direction before rounding, so plain
                // place is used; top padding does not depend on direction.
                val startPx = measureScope.roundToPx(paddingValues.startFor(measureScope.layoutDirection))
                val topPx = measureScope.roundToPx(node.paddingValues.top())
                PlacementScope.place(scope, capturedFirst as PlaceableItem, startPx, topPx)
                return Unit
            }
            11 -> {
                val entryViewModel = capturedFirst as BroadcastList
                val navBackStackEntry = capturedSecond as NavBackStackEntry
                // The entry is added to the list right away; the returned DisposeAction gets the
                // host, the entry and the list.
                entryViewModel.add(navBackStackEntry)
                return DisposeAction(capturedThird as NavigationHost, navBackStackEntry, entryViewModel)
            }
            12 -> {
                // Stores the whole new value in capturedSecond and its text in capturedThird,
                // calling capturedFirst with the text only when the text changed.
                val newTextFieldValue = p0 as TextFieldValue
                (capturedSecond as MutableState<Any?>).value = newTextFieldValue
                val textState = capturedThird as MutableState<Any?>
                // The previous text is read before it is overwritten; on the first call it is
                // null, so any text counts as changed, while a selection-only move keeps the text
                // equal and skips the callback.
                val previousText = textState.value as String?
                val textChanged = newTextFieldValue.annotated.text != previousText
                val annotated = newTextFieldValue.annotated
                textState.value = annotated.text
                if (textChanged) {
                    (capturedFirst as Function1<Any?, Any?>).invoke(annotated.text)
                }
                return Unit
            }
            13 -> {
                // Draws at most one highlight range, then the text: the primary highlight wins,
                // then the secondary one, and the field's own selection only when both are
                // collapsed.
                val drawScope = p0 as DrawingScope
                val state = capturedFirst as LegacyFieldState
                val selectionInfo = state.layoutResult()
                // With no layout result nothing is drawn and the canvas is left untouched.
                if (selectionInfo != null) {
                    val canvas = drawScope.drawContext().canvas()
                    val rtl = (state.primaryHighlight.value as PackedRange).packed
                    val anchor = (state.secondaryHighlight.value as PackedRange).packed
                    val showHandleAnchor = state.highlightColor
                    val rtlCollapsed = PackedRange.collapsed(rtl)
                    val offsetChecker = capturedThird as a1_2
                    val selection = selectionInfo.value
                    val input = selection.input
                    val paint = state.highlightPaint
                    if (!rtlCollapsed) {
                        // first highlight range, in the highlight color
                        paint.setColor(showHandleAnchor)
                        val limit = PackedRange.min(rtl)
                        offsetChecker.c(limit)
                        val offset = PackedRange.max(rtl)
                        offsetChecker.c(offset)
                        if (limit != offset) {
                            canvas.drawPath(selection.pathForRange(limit, offset), paint)
                        }
                    } else if (!PackedRange.collapsed(anchor)) {
                        // second highlight range, in the text color at a fifth of its alpha;
                        // 16L is the unspecified color
                        val textColor = input.style.color()
                        val alphaMult = if (textColor != 16L) textColor else PackedColor.DEFAULT_COLOR
                        // Example: a text color with alpha 0.5 gives a highlight alpha of 0.1; an
                        // unspecified color falls back to PackedColor.DEFAULT_COLOR first.
                        paint.setColor(PackedColor.withAlpha(alphaMult, PackedColor.alpha(alphaMult) * 0.2f))
                        val limit = PackedRange.min(anchor)
                        offsetChecker.c(limit)
                        val offset = PackedRange.max(anchor)
                        offsetChecker.c(offset)
                        if (limit != offset) {
                            canvas.drawPath(selection.pathForRange(limit, offset), paint)
                        }
                    } else {
                        // otherwise the field's own selection, if it is not collapsed
                        val textFieldValue = capturedSecond as TextFieldValue
                        if (!PackedRange.collapsed(textFieldValue.selection)) {
                            paint.setColor(showHandleAnchor)
                            val selectionRange = textFieldValue.selection
                            val limit = PackedRange.min(selectionRange)
                            offsetChecker.c(limit)
                            val offset = PackedRange.max(selectionRange)
                            offsetChecker.c(offset)
                            if (limit != offset) {
                                canvas.drawPath(selection.pathForRange(limit, offset), paint)
                            }
                        }
                    }

                    val hasOverflow = selection.hasOverflow()
                    // size packs width in the high 32 bits and height in the low 32 bits, which
                    // the overflow check and the clip rectangle below unpack.
                    val size = selection.size
                    val paragraphs = selection.paragraphs
                    // clip to the layout size when the text overflows it, unless overflow mode 3 is set
                    val changeToVisible = (hasOverflow || paragraphs.exceededMaxLines || (size and 0xffffffffL).toInt() < paragraphs.contentHeight) &&
                        !IThermostatsList.intsMatch(input.overflow, 3)

                    if (changeToVisible) {
                        val handleCenterOffset = Rectangle.rectFromOffsetAndSize(
                            0L,
                            FloatBounds.packFloats((size shr 32).toInt(), (size and 0xffffffffL).toInt())
                        )
                        // save comes before the clip so that restore in the finally block undoes
                        // only this clip; restore runs only when this save happened, keeping the
                        // two paired even if painting throws.
                        canvas.save()
                        DrawCanvas.clipRect(canvas, handleCenterOffset)
                    }

                    val selectionStyle = input.style.spanStyle
                    val decoration = selectionStyle.decoration
                    val foreground = selectionStyle.foreground
                    // Missing decoration, shadow or draw style fall back to NONE, NONE and
                    // FillStyle.INSTANCE before painting.
                    val caretShape = decoration ?: Decoration.NONE
                    val stateKey = selectionStyle.shadow ?: ShadowStyle.NONE
                    val supplier = selectionStyle.drawStyle ?: FillStyle.INSTANCE

                    try {
                        val handleAlpha = foreground.brush()
                        val unspecified = UnspecifiedForeground.INSTANCE
                        // A foreground with a brush paints through the brush, with alpha 1 for the
                        // unspecified foreground; otherwise a plain color is used, with
                        // PackedColor.DEFAULT_COLOR for the unspecified one.
                        if (handleAlpha != null) {
                            ParagraphGroup.paintWithBrush(
                                paragraphs,
                                canvas,
                                handleAlpha,
                                if (foreground !== unspecified) foreground.alpha() else 1.0f,
                                stateKey,
                                caretShape,
                                supplier
                            )
                        } else {
                            ParagraphGroup.paintWithColor(
                                paragraphs,
                                canvas,
                                if (foreground !== unspecified) foreground.color() else PackedColor.DEFAULT_COLOR,
                                stateKey,
                                caretShape,
                                supplier
                            )
                        }
                    } finally {
                        if (changeToVisible) {
                            canvas.restore()
                        }
                    }
                }
                return Unit
            }
            14 -> {
                // Builds the link's style by stacking states in a fixed order: base, then focused
                // for flag bit 1, hovered for bit 2 and pressed for bit 4, each step calling merge
                // on the result so far with the next style.
                val scope = p0 as LinkStyleScope
                val invalidateScopeInfo = capturedSecond as StyledRange
                val invalidation = invalidateScopeInfo.item
                val linkStyles = (invalidation as Link).styles()
                val baseStyle = linkStyles?.style
                val invalidateReasons = (capturedThird as InteractionFlags).flags
                var reasons: TextStyleSpan? = if ((invalidateReasons.i() and 1) != 0) {
                    invalidation.styles()?.focusedStyle
                } else null
                if (baseStyle != null) {
                    reasons = baseStyle.merge(reasons)
                }
                var scopes: TextStyleSpan? = if ((invalidateReasons.i() and 2) != 0) {
                    invalidation.styles()?.hoveredStyle
                } else null
                if (reasons != null) {
                    scopes = reasons.merge(scopes)
                }
                // Example: flags 5 merge base with focused, then merge that result with null for
                // hover, then with the pressed style.
                var positions: TextStyleSpan? = null
                if ((invalidateReasons.i() and 4) != 0) {
                    val currentStyles = invalidation.styles()
                    if (currentStyles != null) {
                        positions = currentStyles.pressedStyle
                    }
                }
                if (scopes != null) {
                    positions = scopes.merge(positions)
                }

                // If base and every active state style are null, no style is added to the builder.
                if (positions != null) {
                    scope.builder.addStyle(positions, invalidateScopeInfo.start, invalidateScopeInfo.end)
                }
                return Unit
            }
            15 -> {
                val observer = StateObserver(capturedThird as MutableState<Any?>, 10)
                val lifecycleOwner = capturedSecond as LifecycleOwner
                val liveData = capturedFirst as LiveData<Any?>
                // Observation starts as soon as invoke runs, tied to lifecycleOwner; the returned
                // q1_2 holds the same liveData and observer.
                liveData.observe(lifecycleOwner, observer)
                return q1_2(liveData, observer, 11)
            }
            16 -> {
                val state = capturedFirst as SaveableHolder
                val key = capturedSecond
                // A second registration under the same key fails this require with
                // IllegalArgumentException before anything is changed.
                require(!state.registries.containsKey(key)) { "Key $key was used multiple times " }
                // Any saved value for the key is dropped before the entry is stored; the returned
                // DisposeAction gets the entry, the holder and the key.
                state.savedValues.remove(key)
                val entry = capturedThird as SaveableEntry
                state.registries[key] = entry
                return DisposeAction(entry, state, key)
            }
            17 -> {
                val view = p0 as View
                // The map entry's value must be a Pair whose first element is the listener or
                // null; when both it and the registry default are null, the click does nothing.
                val currentListener = ((capturedFirst as Map.Entry<*, *>).value as Pair<*, *>).first as Function2<Any?, Any?, Any?>?
                // see if a generic listener was supplied
                val listener = currentListener ?: (capturedSecond as ClickRegistry).defaultListener as Function2<Any?, Any?, Any?>?
                listener?.invoke(capturedThird as ClickTarget, view.id)
                return Unit
            }
            18 -> {
                val operation = p0 as SelectableInfo
                // Selects the whole text of the selectable: for "hello" the range is 0 to 5, and
                // an empty text gives 0 to 0.
                val endOffset = operation.layoutResult.input.text.text.length
                val tracker = capturedSecond as IndexTracker
                val startOffset = 0
                SelectionManager.selectRange(tracker, capturedThird as SelectionAnchor, operation, startOffset, endOffset)
                return Unit
            }
            19 -> {
                val state = capturedThird as MutableState<Any?>
                val toolbarState = capturedSecond as ToolbarState
                val task = ToolbarLaunchTask(toolbarState, state, null)
                // The launched job is not kept, so nothing in this branch can cancel the toolbar
                // task.
                CoroutineLauncher.launch(capturedFirst as CoroutineScopeWrapper, null, null, task, 3)
                return Unit
            }
            20 -> {
                val canvas = (p0 as DrawingScope).drawContext().canvas()
                val holder: AndroidViewHolder = capturedFirst as ViewFactoryHolder
                // Visibility is checked on capturedFirst, while the view drawn is capturedThird.
                if (holder.view.visibility != View.GONE) {
                    // holder.s0 is set before drawing and cleared afterwards, whether or not an
                    // owner was found.
                    holder.s0 = true
                    val owner: AndroidComposeView? = (capturedSecond as UiNode).owner
                    // With no owner attached, nothing is drawn.
                    if (owner != null) {
                        val nativeCanvas = CanvasAccess.nativeCanvas(canvas)
                        // touches the owner's views handler before drawing
                        owner.androidViewsHandler
                        val hostView = capturedThird as ViewFactoryHolder
                        hostView.draw(nativeCanvas)
                    }
                    holder.s0 = false
                }
                return Unit
            }
            else -> {
                val size = p0 as FocusTarget
                val found: Boolean
                // Reaching capturedFirst returns false without calling onFound; reaching
                // capturedSecond's f throws; any other node returns onFound's Boolean.
                if (size == capturedFirst as FocusTarget?) {
                    found = false
                } else {
                    if (size == (capturedSecond as b_2).f) {
                        throw IllegalStateException("Focus search landed at the root.")
                    }
                    found = (capturedThird as Function1<Any?, Any?>).invoke(size) as Boolean
                }
                return found
            }
        }
    }
}
