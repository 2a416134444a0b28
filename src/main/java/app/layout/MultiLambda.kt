/*
 * Packs many unrelated two-argument callbacks into one class. The kind given at construction picks
 * which branch of invoke runs and how captured and both arguments are cast. The branches cover
 * sheet anchor targets, fling launching, and forwarding snapshot changes to a recomposer, an event
 * channel or a change observer. They also cover alignment offsets, saver list checks, deferred
 * drawing, pull refresh, selection updates and ordering, modifier folding and rectangle matching.
 * Fields are read-only, so no branch keeps state between calls. Many branches return
 * Done.INSTANCE; the others return a Boolean, Pair2, IntOffsetValue, ItemSpan, comparison, chain,
 * Long or list.
 */
package app.layout

import android.graphics.RectF
import anchor.AnchorsCollector
import anchor.AnchorsMap
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.f0
import androidx.fragment.app.m_2
import callback.Callback1
import callback.Callback2
import callback.Callback3
import channel.EventChannel
import com.bumptech.glide.e_2
import com.drake.brv.PageRefreshLayout
import com.drake.statelayout.StateLayout
import composable.ComposableBlock
import composition.ComposeContext
import composition.ComposeContextImpl
import composition.ComposeErrors
import composition.LoopState
import composition.RecomposeLoop
import coroutines.Launcher
import coroutines.Resumable
import core.Done
import core.Pair2
import drawing.LayerHandle
import geometry.OffsetValue
import gesture.FlingTask
import gesture.ScrollNode
import graphics.DrawCanvas
import graphics.RectConversions
import grid.ItemSpan
import grid.SpanScope
import haptic.HapticPerformer
import indicator.PullState
import input.DragHandler
import kotlin.jvm.internal.Lambda
import lists.ArrayOps
import lists.CollectionOps
import matching.RectMatcher
import node.Coordinator
import node.Owners
import offsets.OffsetPacking
import ordering.Compare
import paging.PagerModel
import placement.LayoutCallback
import placement.LayoutCoords
import refresh.RefreshAction
import saver.SaverScope
import scatter.LongObjectMap
import scopes.ContentScope
import selection.Selectable
import selection.Selection
import selection.SelectionChecks
import selection.SelectionManager
import selection.SelectionRegistrar
import sheet.AnchorsBuilder
import sheet.SheetPosition
import sheet.SheetState
import snapshot.ChangeObserver
import snapshot.StateObject
import tracking.TrackedSet
import ui.BaseModifier
import ui.BoxAlign
import ui.Composed
import ui.ComposedElement
import ui.HorizontalAlign
import ui.ModifierChain
import ui.ModifierElement
import ui.VerticalAlign
import unit.DpValue
import unit.IntOffsetValue
import unit.LayoutDirection
import unit.PackedSize
import work.IndexedTask

/**
 * captured must be the type the kind's branch casts it to. A mismatched pair fails with a
 * ClassCastException at that branch's first cast. Any kind without its own case, including
 * negative ones, falls to the rectangle-matching branch.
 */
class MultiLambda(@JvmField val captured: Any?, @JvmField val kind: Int) : Lambda<Any?>(2), Callback2 {

    /**
     * Wraps a two-argument callback as kind 14, whose branch calls it and checks its list. The
     * argument must also be a Lambda, or the cast throws.
     */
    constructor(function: Callback2) : this(function as Lambda<*>, 14)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val current = p1 as VisibilityPhase
                val target = p2 as VisibilityPhase
                val postExit = VisibilityPhase.PostExit
                // Yields true only when both the current and target phases are PostExit and the
                // tracker's state is not yet finished.
                return current == postExit && target == postExit && !(captured as ExitTracker).state.finished
            }
            1 -> {
                val packedSize = (p1 as PackedSize).packed
                val sheetHeight = DpValue.resolve((p2 as DpValue).value)
                val sheetState = captured as SheetState
                val anchorsBuilder = AnchorsBuilder(sheetHeight, packedSize, sheetState)
                val anchorsCollector = AnchorsCollector()
                // The builder fills the collector from the resolved sheet height, the packed size
                // and the sheet state. The resulting anchors then choose the target below.
                anchorsBuilder.invoke(anchorsCollector)
                val anchors = anchorsCollector.anchors
                val anchorsMap = AnchorsMap(anchors)
                val ordinal = (sheetState.anchoredState.currentValue.value as SheetPosition).ordinal
                var target = SheetPosition.Hidden
                // Ordinal 0 keeps Hidden. Ordinals 1 and 2 prefer PartiallyExpanded, then
                // Expanded, and fall back to Hidden if neither is anchored. Any other ordinal
                // throws f0().
                if (ordinal != 0) {
                    if (ordinal != 1 && ordinal != 2) {
                        throw f0()
                    }
                    var candidate = SheetPosition.PartiallyExpanded
                    if (!anchors.containsKey(candidate)) {
                        candidate = SheetPosition.Expanded
                        if (anchors.containsKey(candidate)) {
                            target = candidate
                        }
                    } else {
                        target = candidate
                    }
                }
                return Pair2(anchorsMap, target)
            }
            2 -> {
                val fFloatValue = (p1 as Number).toFloat()
                val fFloatValue2 = (p2 as Number).toFloat()
                val scrollNode = captured as ScrollNode
                // Starts a FlingTask for the two velocities in the node's own scope and reports
                // the fling as handled right away, without waiting for it.
                Launcher.launch(scrollNode.scope(), null, null, FlingTask(scrollNode, fFloatValue, fFloatValue2, null), 3)
                return true
            }
            3 -> {
                val changed = p1 as Set<*>
                val recomposer = captured as RecomposeLoop
                var continuation: Any? = null
                synchronized(recomposer.lock) {
                    // Changes are queued only while runState is at least Idle. Below that, the set
                    // is dropped and no continuation is resumed.
                    if ((recomposer.runState.value as LoopState) >= LoopState.Idle) {
                        val pending = recomposer.pending
                        if (changed is TrackedSet) {
                            val core = changed.backing
                            val elements = core.elements
                            val metadata = core.metadata
                            // lastIndex is the metadata size minus 2, so an array of one long or
                            // none skips the walk. With 3 longs, groups 0 and 1 are read.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                // walk the occupied slots of each 8-slot metadata group
                                while (true) {
                                    var slot = metadata[i]
                                    // A group that fails this mask test is skipped whole, without
                                    // reading its eight bytes.
                                    if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                        // count is 8 while i is below lastIndex and 7 when i
                                        // equals lastIndex. With lastIndex 1, group 0 reads 8
                                        // slots and group 1 reads 7, after which the loop stops.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            // A low byte under 128 marks an occupied slot. Its
                                            // element is at i*8+j, so group 1, slot 2 is element
                                            // 10.
                                            if ((slot and 0xffL) < 128L) {
                                                val element = elements[(i shl 3) + j]
                                                // StateObjects are queued only if matches(1) holds;
                                                // any other element is always queued.
                                                if (element !is StateObject || element.matches(1)) {
                                                    pending.add(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            for (element in changed) {
                                if (element is StateObject && !element.matches(1)) {
                                    continue
                                }
                                pending.add(element)
                            }
                        }
                        // The continuation is taken under the lock but resumed after it. This
                        // keeps the resumed code from running while the lock is held.
                        continuation = recomposer.nextContinuation()
                    }
                }
                if (continuation != null) {
                    (continuation as Resumable).resumeWith(Done.INSTANCE)
                }
                return Done.INSTANCE
            }
            4 -> {
                val changed = p1 as Set<*>
                if (changed is TrackedSet) {
                    val core = changed.backing
                    val elements = core.elements
                    val metadata = core.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        // walk the occupied slots of each 8-slot metadata group
                        while (true) {
                            var slot = metadata[i]
                            // This uses the same group walk as kind 3, but the first element that
                            // qualifies offers the whole changed set once and returns.
                            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        val element = elements[(i shl 3) + j]
                                        // Non-StateObjects always qualify; StateObjects qualify
                                        // only when matches(4) holds.
                                        if (element !is StateObject || element.matches(4)) {
                                            (captured as EventChannel).offer(changed)
                                            return Done.INSTANCE
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    return Done.INSTANCE
                }
                val iterable = changed as Iterable<*>
                // An empty collection returns before the loop and offers nothing, as does a set in
                // which every element is a StateObject failing matches(4).
                if (iterable is Collection<*> && iterable.isEmpty()) {
                    return Done.INSTANCE
                }
                for (element in iterable) {
                    if (element is StateObject && !element.matches(4)) {
                        continue
                    }
                    (captured as EventChannel).offer(changed)
                    return Done.INSTANCE
                }
                return Done.INSTANCE
            }
            5 -> {
                (captured as LayoutCallback).invoke(p1)
                return Done.INSTANCE
            }
            6 -> {
                val composer = p1 as ComposeContext
                // A flags value whose low two bits are 2 (for example 2 or 6) lets a skippable
                // composer skip. Any other value, such as 3, runs the block with ContentScope and
                // flag 6.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposeContextImpl).canSkip()) {
                    (composer as ComposeContextImpl).skip()
                } else {
                    (captured as ComposableBlock).invoke(ContentScope.INSTANCE, composer, 6)
                }
                return Done.INSTANCE
            }
            7 -> {
                val packedSize = (p1 as PackedSize).packed
                // Only the low 32-bit half of the packed size is aligned, starting from 0, and x
                // stays 0.
                val offset = OffsetPacking.pack(0, (captured as VerticalAlign).align(0, (packedSize and 0xffffffffL).toInt()))
                return IntOffsetValue(offset)
            }
            8 -> {
                val packedSize = (p1 as PackedSize).packed
                val layoutDirection = p2 as LayoutDirection
                // Aligns a zero size inside the packed size for the given direction, giving the
                // whole offset in one call.
                val offset = (captured as BoxAlign).align(0L, packedSize, layoutDirection)
                return IntOffsetValue(offset)
            }
            9 -> {
                val packedSize = (p1 as PackedSize).packed
                val layoutDirection = p2 as LayoutDirection
                // Only the high 32-bit half is aligned, with the direction, and y stays 0.
                val offset = OffsetPacking.pack((captured as HorizontalAlign).align(0, (packedSize shr 32).toInt(), layoutDirection), 0)
                return IntOffsetValue(offset)
            }
            10 -> {
                val spanScope = p1 as SpanScope
                (p2 as Number).toInt()
                // The second argument is converted but unused; the span returned by captured is
                // rewrapped in a new ItemSpan.
                val span = ((captured as Callback1).invoke(spanScope) as ItemSpan).packed
                return ItemSpan(span)
            }
            11 -> {
                val page = (p2 as Number).toInt()
                val pager = captured as PagerModel
                // The requested page goes through resolvePage before it becomes the target page.
                val resolvedPage = pager.resolvePage(page)
                pager.targetPage.update(resolvedPage)
                return Done.INSTANCE
            }
            12 -> {
                val longValue = (p2 as Number).toLong()
                // Passes the id through when the registrar reports it selectable, and returns null
                // otherwise.
                return if (SelectionChecks.isSelectable(captured as SelectionRegistrar, longValue)) longValue else null
            }
            13 -> {
                val position = (p2 as OffsetValue).packed
                (captured as DragHandler).onDrag(position)
                return Done.INSTANCE
            }
            14 -> {
                val saverScope = p1 as SaverScope
                val list = (captured as Callback2).invoke(saverScope, p2) as List<*>
                val size = list.size
                for (index in 0 until size) {
                    val item = list[index]
                    // Null items pass. Any other item the scope cannot save throws
                    // IllegalArgumentException before anything is returned.
                    if (item != null && !saverScope.canBeSaved(item)) {
                        throw IllegalArgumentException("item can't be saved")
                    }
                }
                // An empty list yields null instead of an empty copy. Otherwise the result is a
                // new ArrayList with the same items.
                return if (!list.isEmpty()) ArrayList(list) else null
            }
            15 -> {
                val changed = p1 as Set<*>
                // merge the new changes into the pending ones and publish them atomically
                while (true) {
                    val observer = captured as ChangeObserver
                    val pendingRef = observer.pendingChanges
                    val old = pendingRef.get()
                    val merged: Collection<*>
                    // No pending value stores changed alone. A pending Set becomes a two-element
                    // list of sets. A pending List is extended through CollectionOps.plus.
                    // Anything else reaches ComposeErrors.fail.
                    if (old == null) {
                        merged = changed
                    } else if (old is Set<*>) {
                        merged = ArrayOps.toList(arrayOf<Set<*>>(old, changed))
                    } else {
                        if (old !is List<*>) {
                            ComposeErrors.fail("Unexpected notification")
                        }
                        merged = CollectionOps.plus(old as Collection<*>, e_2.T(changed))
                    }
                    do {
                        // The executor gets one IndexedTask only when this publish succeeds and
                        // trySchedule returns true.
                        if (pendingRef.compareAndSet(old, merged)) {
                            if (ChangeObserver.trySchedule(observer)) {
                                val task = IndexedTask(observer, 11)
                                (observer.onChangedExecutor as Callback1).invoke(task)
                            }
                            return Done.INSTANCE
                        }
                    } while (pendingRef.get() === old)
                }
            }
            16 -> {
                val canvas = p1 as DrawCanvas
                val layer = p2 as LayerHandle
                val coordinator = captured as Coordinator
                // An attached node draws under observeReads with ON_COMMIT, so the reads made
                // while drawing are tracked. A detached node only sets drawDeferred.
                if (coordinator.layoutNode.isAttached()) {
                    Owners.requireOwner(coordinator.layoutNode).snapshotObserver
                        .observeReads(coordinator, Coordinator.ON_COMMIT, m_2(coordinator, canvas, layer, 11))
                    coordinator.drawDeferred = false
                } else {
                    coordinator.drawDeferred = true
                }
                return Done.INSTANCE
            }
            17 -> {
                p1 as StateLayout
                val pageRefreshLayout = captured as PageRefreshLayout
                // The StateLayout argument is cast but not used. z0 is cleared only when U1 is
                // set, and then z and a run in that order.
                if (pageRefreshLayout.U1) {
                    pageRefreshLayout.z0 = false
                }
                pageRefreshLayout.z(RefreshAction.REFRESH)
                pageRefreshLayout.a(pageRefreshLayout)
                return Done.INSTANCE
            }
            18 -> {
                val composer = p1 as ComposeContext
                // Uses the same skip rule as kind 6. Otherwise the view's a is called with the
                // composer and 0.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposeContextImpl).canSkip()) {
                    (composer as ComposeContextImpl).skip()
                } else {
                    (captured as AbstractComposeView).a(composer, 0)
                }
                return Done.INSTANCE
            }
            19 -> {
                val active = p1 as Boolean
                val selectableId = (p2 as Number).toLong()
                val manager = captured as SelectionManager
                val previous = manager.currentSelection()
                val subselections = LongObjectMap()
                val container = manager.requireContainer()
                val registry = manager.registry
                val sorted = registry.sort(container)
                val size = sorted.size
                var merged: Selection? = null
                for (index in 0 until size) {
                    val selectable = sorted[index] as Selectable
                    // Only the selectable whose id equals selectableId contributes its current
                    // selection. All others give null and are left out of subselections.
                    val selection: Selection? = if (selectable.selectableId == selectableId) {
                        selectable.currentSelection()
                    } else {
                        null
                    }
                    if (selection != null) {
                        subselections.put(selectable.selectableId, selection)
                    }
                    // merged starts as the first selection seen, even if null. If neither the old
                    // nor the new part is reversed, copyWith keeps the start and takes the new
                    // end. Otherwise a reversed Selection is built from the new end, or the new
                    // start if that part is reversed, and from the merged end, or the merged start
                    // if the merge is not reversed.
                    if (merged != null) {
                        if (selection != null) {
                            var end = selection.end
                            val reversed = selection.reversed
                            val mergedReversed = merged.reversed
                            if (!mergedReversed && !reversed) {
                                merged = Selection.copyWith(merged, null, end, false, 5)
                            } else {
                                if (reversed) {
                                    end = selection.start
                                }
                                val start = if (mergedReversed) merged.end else merged.start
                                merged = Selection(end, start, true)
                            }
                        }
                    } else {
                        merged = selection
                    }
                }
                // Haptic feedback fires only when focused, the result differs from the selection
                // read at the start, and a performer exists.
                if (manager.hasFocus() && merged != previous) {
                    val hapticFeedback = manager.hapticFeedback
                    if (hapticFeedback != null) {
                        (hapticFeedback as HapticPerformer).perform()
                    }
                }
                // Subselections are published and the listener notified only when the result
                // differs from the current selection.
                if (merged != manager.currentSelection()) {
                    registry.subselections.value = subselections
                    (manager.onSelectionChange as Callback1).invoke(merged)
                }
                // These steps run on every call, including when nothing changed.
                manager.finishUpdate(active)
                manager.focusRequester.request()
                manager.setDragging(false)
                return Done.INSTANCE
            }
            20 -> {
                val first = p1 as Selectable
                val second = p2 as Selectable
                val firstCoordinates = first.coordinates()
                val secondCoordinates = second.coordinates()
                val container = captured as LayoutCoords
                var secondPosition = 0L
                // A selectable without coordinates counts as position 0L in container space.
                val firstPosition = if (firstCoordinates != null) {
                    container.positionOf(firstCoordinates, 0L)
                } else {
                    0L
                }
                if (secondCoordinates != null) {
                    secondPosition = container.positionOf(secondCoordinates, 0L)
                }
                // Orders by y first and by x only when the y values are equal. For example, (10,
                // 5) against (3, 5) is decided by 10 against 3.
                return if (OffsetValue.y(firstPosition) == OffsetValue.y(secondPosition)) {
                    Compare.values(OffsetValue.x(firstPosition), OffsetValue.x(secondPosition))
                } else {
                    Compare.values(OffsetValue.y(firstPosition), OffsetValue.y(secondPosition))
                }
            }
            21 -> {
                val chain = p1 as ModifierChain
                var element: ModifierChain = p2 as ModifierElement
                if (element is ComposedElement) {
                    val factory = element.factory as Callback3
                    val composer = captured as ComposeContext
                    // A composed element is replaced by its factory's output, materialized with
                    // captured as composer, before it is chained.
                    element = Composed.materialize(composer, factory.invoke(BaseModifier.INSTANCE, composer, 0) as ModifierChain)
                }
                return chain.then(element)
            }
            22 -> {
                val fFloatValue = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                (captured as PullState).offset.update(fFloatValue)
                return Done.INSTANCE
            }
            else -> {
                val first = RectConversions.toRect(p1 as RectF)
                val second = RectConversions.toRect(p2 as RectF)
                var matched = 0
                when ((captured as RectMatcher).mode) {
                    // Mode 9 matches any overlap; every other mode uses the center test.
                    9 -> matched = if (first.overlaps(second)) 1 else 0
                    else -> {
                        // the first rect's center lies inside the second rect
                        val center = first.center()
                        // Left and top edges are inclusive, right and bottom exclusive. A center x
                        // of 5 fails when second.right is 5.
                        if (OffsetValue.x(center) >= second.left && OffsetValue.x(center) < second.right &&
                            OffsetValue.y(center) >= second.top && OffsetValue.y(center) < second.bottom
                        ) {
                            matched = 1
                        }
                    }
                }
                return matched != 0
            }
        }
    }
}
