/*
 * Places RecyclerView children on points of a PathMeasure2, centring each view on its point and
 * rotating it to the tangent. All positioning goes through keyframeOf, which turns a position and
 * the single offset into a keyframe. Swipes, pendingPosition and the animator all change that
 * offset, and onLayoutChildren then re-places every child from it. Snapping goes through
 * scrollToItem, which animates the offset with one reused ValueAnimator and a
 * ShiftAnimatorListener for the target position.
 */
package com.dormeren.app.widgets.pathLayoutManager

import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView
import app.widgets.animation.SelectionIndicatorAnimator
import app.widgets.animation.ShiftAnimatorListener
import path.PathMeasure2
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Lays the items out along a path ([keyframes]): item p sits [itemOffset] keyframes after item
 * p - 1, shifted by the scroll [offset]; a horizontal swipe moves them along the path. In
 * [scrollMode] 2 the items loop round. With [autoSelect], the item nearest [autoSelectFraction]
 * of the path is brought there when a scroll ends, and lifted by [selectedLiftOffset] when
 * [selectedLiftEnabled].
 */
class PathLayoutManager : RecyclerView.LayoutManager() {
    /** A position to bring to the selection point on the next layout, or -1. */
    var pendingPosition = -1
    /** Percent of a finger move that moves the items along the path. */
    var scrollSpeed = 100f
    /** Items laid out beyond each end of the path. */
    var cacheCount = 0
    /**
     * Fraction of the path's keyframes where the selection point lies; 0.5 is the middle.
     */
    var autoSelectFraction = 0.5f
    var animationDuration = 250L
    /**
     * Keyframes between neighbouring items; at 0 or less nothing is laid out.
     */
    var itemOffset = 0
    var flingEnabled = true
    var keyframes: PathMeasure2? = null
    var itemCountInScreen = 0
    /** Brings the selected item to the selection point; its update listener moves the items. */
    var animator: ValueAnimator? = null
    /**
     * 2 makes the items loop (see loop); any other value keeps the offset bounded.
     */
    var scrollMode = 0
    var autoSelect = false
    @JvmField var selectedLiftEnabled = false
    @JvmField var selectedLiftOffset = 0f
    @JvmField var selectedPosition = -1

    var recycler: RecyclerView.Recycler? = null
    var state: RecyclerView.State? = null

    /** How far (in keyframes) the items have been moved back along the path. */
    private var offset = 0f

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
    )

    /**
     * Without keyframes there is no path, so horizontal swipes are not accepted.
     */
    override fun canScrollHorizontally() = keyframes != null

    override fun isAutoMeasureEnabled() = true

    /** A fling moves the items only when [flingEnabled]. */
    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        view.onFlingListener = object : RecyclerView.OnFlingListener() {
            // Returning true consumes the fling, so none happens when flingEnabled is false; false
            // lets RecyclerView fling as usual.
            override fun onFling(velocityX: Int, velocityY: Int) = !flingEnabled
        }
    }

    /**
     * Looping needs a positive loop length in keyframes, itemCount * itemOffset.
     */
    private val loop get() = scrollMode == 2 && itemCount * itemOffset > 0

    /** The keyframe where [position] sits at the current offset. */
    private fun keyframeOf(position: Int): Float {
        // With itemOffset 10 and offset 5, item 2 sits at keyframe 15.
        var k = position * itemOffset - offset
        if (loop) {
            val total = (itemCount * itemOffset).toFloat()
            // Kotlin's % keeps the sign of k: with 5 items, itemOffset 10 (total 50), cacheCount 0
            // and offset 40, item 0 gives -40, which is moved to 10, while item 4 stays at 0.
            k %= total
            if (k < -cacheCount * itemOffset) k += total
        }
        return k
    }

    /**
     * 200 keyframes at fraction 0.5 give keyframe 100.
     */
    private val selectionKeyframe get() = (keyframes?.count ?: 0) * autoSelectFraction

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        this.recycler = recycler
        this.state = state
        // Every child is scrapped and re-placed from scratch on each pass.
        detachAndScrapAttachedViews(recycler)
        val frames = keyframes
        if (frames == null || itemCount == 0 || itemOffset <= 0) return
        if (pendingPosition != -1) {
            // Offset that puts the pending item on the selection point: position 3, itemOffset 10
            // and selection 100 give -70, and keyframeOf(3) = 30 + 70 = 100. It is cleared so it
            // applies once.
            offset = pendingPosition * itemOffset - selectionKeyframe
            pendingPosition = -1
        }
        val margin = cacheCount * itemOffset
        for (position in 0 until itemCount) {
            val k = keyframeOf(position).roundToInt()
            // Items up to cacheCount spacings past either end are still laid out; their keyframe
            // is clamped, so they sit on the end point.
            if (k < -margin || k >= frames.count + margin) continue
            val point = frames.getPosTan(k.coerceIn(0, frames.count - 1)) ?: continue
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val w = getDecoratedMeasuredWidth(view)
            val h = getDecoratedMeasuredHeight(view)
            val left = (point.x - w / 2f).toInt()
            val top = (point.y - h / 2f).toInt()
            layoutDecorated(view, left, top, left + w, top + h)
            view.rotation = point.angle
            // Reset to 0 for other items, since a recycled view keeps the translation of its
            // previous position.
            view.translationY = if (selectedLiftEnabled && position == selectedPosition) -selectedLiftOffset else 0f
        }
        // Scrap views left unused by this pass are removed and recycled; the list is copied
        // because removing them changes it.
        recycler.scrapList.toList().forEach { removeAndRecycleView(it.itemView, recycler) }
    }

    /** Moves the items [delta] keyframes back along the path (bounded unless looping). */
    fun scrollByOffset(delta: Float) {
        val frames = keyframes ?: return
        offset += delta
        if (!loop) {
            val min = -selectionKeyframe
            val max = (itemCount - 1) * itemOffset - selectionKeyframe
            // The bounds put item 0 or the last item on the selection point: 5 items, itemOffset
            // 10 and selection 100 allow -100 to -60; maxOf keeps the range valid with no items.
            offset = offset.coerceIn(min, maxOf(min, max))
        }
        if (frames.count == 0) offset = 0f
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (keyframes == null || dx == 0) return 0
        // A finger scroll stops any running snap animation first.
        cancelSelection()
        val before = offset
        // scrollSpeed is a percentage: at 50, dx 20 moves the items 10 keyframes.
        scrollByOffset(dx * scrollSpeed / 100f)
        onLayoutChildren(recycler, state)
        // Returning 0 when the offset was clamped tells RecyclerView the edge was reached.
        return if (before == offset) 0 else dx
    }

    override fun scrollToPosition(position: Int) {
        if (position < 0 || position >= itemCount) return
        pendingPosition = position
        requestLayout()
    }

    /** Brings [position] to the selection point, animated over [animationDuration]. */
    fun scrollToItem(position: Int) {
        if (keyframes == null || position < 0 || position >= maxOf(itemCount, 1)) return
        cancelSelection()
        var target = position * itemOffset - selectionKeyframe
        // With total 50, offset 0 and target 40, the target becomes -10: a move of 10 back instead
        // of 40 forward.
        if (loop) {
            val total = (itemCount * itemOffset).toFloat()
            // The shortest way round the loop.
            while (target - offset > total / 2) target -= total
            while (offset - target > total / 2) target += total
        }
        val delta = target - offset
        if (delta == 0f) {
            // Already in place: the end listener runs at once with a fresh animator, so its end
            // step still happens without an animation.
            ShiftAnimatorListener(this, position).onAnimationEnd(ValueAnimator())
            return
        }
        // The update listener moves the items by the difference between frames, so each run goes on
        // from the value the last one stopped at.
        val anim = animator ?: ValueAnimator().also {
            it.addUpdateListener(SelectionIndicatorAnimator(this))
            animator = it
        }
        // Null before the first run, so that run starts from 0; later runs start from the last
        // value, so from 30 with delta -10 the animator runs 30 to 20.
        val from = anim.animatedValue as? Float ?: 0f
        // removeAllListeners drops only the previous run's end listener; the update listener stays
        // attached.
        anim.removeAllListeners()
        anim.setFloatValues(from, from + delta)
        anim.duration = animationDuration
        anim.addListener(ShiftAnimatorListener(this, position))
        anim.start()
    }

    private fun cancelSelection() {
        // Cancelling a running ValueAnimator also calls its listeners' onAnimationEnd.
        animator?.cancel()
    }

    /** The position of the item nearest the selection point. */
    fun findCenterPosition(): Int {
        if (itemCount == 0 || itemOffset <= 0) return 0
        var best = 0
        // Compares unrounded keyframes; on equal distances the lower position wins.
        var bestDistance = Float.MAX_VALUE
        for (position in 0 until itemCount) {
            val distance = abs(keyframeOf(position) - selectionKeyframe)
            if (distance < bestDistance) {
                bestDistance = distance
                best = position
            }
        }
        return best
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && autoSelect && keyframes != null) {
            scrollToItem(findCenterPosition())
        }
    }
}
