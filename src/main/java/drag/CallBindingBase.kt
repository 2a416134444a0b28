/*
 * Turns a touch gesture inside the parent into a sideways drag of one child and, once released,
 * into a timed settle. The layout passes each event to shouldInterceptTouchEvent, which records
 * start and last positions per pointer, reports edge drags and captures a child once horizontal
 * travel passes the slop. cancelDrag then releases that child with the tracked velocity, and the
 * callback may answer with forceSettleCapturedViewAt. State goes from 0 to 1 on capture and from 1
 * to 2 when a settle starts; it returns to 0 on a release without a settle or when the settle
 * ends.
 */
package drag

import android.content.Context
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.OverScroller
import app.core.ByteTable

/**
 * The drag helper of ClearScreenLayout (a copy of ViewDragHelper's state machine): tracks the pointers, captures the
 * draggable child, and settles it with a scroller after release. The layout moves the captured view itself while
 * dragging; [callback] decides what may be captured and where a released view settles.
 */
class CallBindingBase(context: Context, private val parent: ViewGroup, private val screenWidth: Int, val callback: ByteTable) {

    companion object {
        /**
         * Converted to pixels in init and rounded to nearest: at density 3 this is 60 px.
         */
        private const val EDGE_SIZE_DIP = 20
        private const val BASE_SETTLE_DURATION = 256
        private const val MAX_SETTLE_DURATION = 600
        /**
         * Ease-out curve f^5 + 1 with f = t - 1: it is 0 at t 0 and 1 at t 1, and already 0.96875
         * at t 0.5, so a settle moves fast, then slows.
         */
        private val interpolator = Interpolator { t ->
            val f = t - 1.0f
            f * f * f * f * f + 1.0f
        }
    }

    /** 0 idle, 1 dragging, 2 settling. */
    var dragState = 0
        /**
         * Only setDragState changes it, which ties each change to the callback notification and to
         * clearing capturedView.
         */
        private set
    var edgeSize: Int
    /**
     * Edges the owner wants edge drags for, using getEdgesTouched's bits: 0x01 left, 0x02 right,
     * 0x04 top, 0x08 bottom.
     */
    var edgeFlags = 0
    var capturedView: View? = null
    var activePointerId = -1
    var velocityTracker: VelocityTracker? = null
    val scroller = OverScroller(context, interpolator)

    /**
     * Null until the first pointer goes down; shouldInterceptTouchEvent, reset and releasePointer
     * treat null as having no motion history.
     */
    var initialX: FloatArray? = null
    var initialY: FloatArray? = null
    var lastX = FloatArray(0)
    var lastY = FloatArray(0)
    var pointerFlags = IntArray(0)
    private var edgeDragsInProgress = IntArray(0)
    private var pointersDown = 0
    private var releaseInProgress = false

    private val touchSlop: Int
    private val maxVelocity: Float
    private val minVelocity: Float

    /** Posted when the scroller has finished: the helper goes idle. */
    val settleRunnable = Runnable { setDragState(0) }

    init {
        val vc = ViewConfiguration.get(context)
        edgeSize = (EDGE_SIZE_DIP * context.resources.displayMetrics.density + 0.5f).toInt()
        touchSlop = vc.scaledTouchSlop
        maxVelocity = vc.scaledMaximumFlingVelocity.toFloat()
        minVelocity = vc.scaledMinimumFlingVelocity.toFloat()
    }

    private fun setDragState(state: Int) {
        // Any pending idle post is removed first, so it cannot end a drag or settle that has just
        // begun.
        parent.removeCallbacks(settleRunnable)
        if (dragState != state) {
            dragState = state
            // The callback runs before capturedView is cleared, so on the change to idle it can
            // still read the view.
            callback.onViewDragStateChanged(state)
            if (dragState == 0) capturedView = null
        }
    }

    fun captureChildView(childView: View, pointerId: Int) {
        capturedView = childView
        activePointerId = pointerId
        setDragState(1)
    }

    /** Captures [toCapture] for [pointerId] if the callback allows it; true if it is (now) the captured view. */
    fun tryCaptureView(pointerId: Int, toCapture: View?): Boolean {
        if (toCapture === capturedView && activePointerId == pointerId) return true
        if (toCapture != null && callback.tryCaptureView(toCapture, pointerId)) {
            captureChildView(toCapture, pointerId)
            return true
        }
        return false
    }

    /** Whether a move of [dx] over [child] is past the slop for a child the callback lets move sideways. */
    fun canCaptureView(child: View?, dx: Float): Boolean {
        if (child == null) return false
        // Only horizontal travel counts, in either direction: with a slop of 24 px, dx of 30 or
        // -30 qualifies, while a child with horizontal range 0 never does.
        return callback.getViewHorizontalDragRange(child) > 0 && Math.abs(dx) > touchSlop
    }

    fun findTopChildUnder(x: Int, y: Int): View? {
        // Walks from the last child to the first so that the child drawn on top wins; the bounds
        // are layout edges, with right and bottom exclusive.
        for (i in parent.childCount - 1 downTo 0) {
            val child = parent.getChildAt(i)
            if (x >= child.left && x < child.right && y >= child.top && y < child.bottom) return child
        }
        return null
    }

    fun isPointerDown(pointerId: Int): Boolean = pointersDown and (1 shl pointerId) != 0

    private fun ensureMotionHistorySizeForId(pointerId: Int) {
        // All the arrays share one length, so checking lastX is enough; copyOf keeps existing
        // entries and zero-fills new ones, so pointer id 3 grows them to length 4.
        if (lastX.size <= pointerId) {
            val size = pointerId + 1
            initialX = (initialX ?: FloatArray(0)).copyOf(size)
            initialY = (initialY ?: FloatArray(0)).copyOf(size)
            lastX = lastX.copyOf(size)
            lastY = lastY.copyOf(size)
            pointerFlags = pointerFlags.copyOf(size)
            edgeDragsInProgress = edgeDragsInProgress.copyOf(size)
        }
    }

    private fun getEdgesTouched(x: Int, y: Int): Int {
        var result = 0
        // With edgeSize 60 and a layout spanning 0 to 1080, x 30 sets 0x01, x 1050 sets 0x02, and
        // x 500 sets neither.
        if (x < parent.left + edgeSize) result = result or 0x01
        if (y < parent.top + edgeSize) result = result or 0x04
        if (x > parent.right - edgeSize) result = result or 0x02
        if (y > parent.bottom - edgeSize) result = result or 0x08
        return result
    }

    fun saveStartPosition(x: Float, y: Float, pointerId: Int) {
        ensureMotionHistorySizeForId(pointerId)
        initialX!![pointerId] = x
        lastX[pointerId] = x
        initialY!![pointerId] = y
        lastY[pointerId] = y
        pointerFlags[pointerId] = getEdgesTouched(x.toInt(), y.toInt())
        pointersDown = pointersDown or (1 shl pointerId)
    }

    fun saveMotion(ev: MotionEvent) {
        for (i in 0 until ev.pointerCount) {
            val pointerId = ev.getPointerId(i)
            if (!isPointerDown(pointerId)) continue
            lastX[pointerId] = ev.getX(i)
            lastY[pointerId] = ev.getY(i)
        }
    }

    fun releasePointer(pointerId: Int) {
        if (initialX == null || !isPointerDown(pointerId)) return
        initialX!![pointerId] = 0f
        initialY!![pointerId] = 0f
        lastX[pointerId] = 0f
        lastY[pointerId] = 0f
        pointerFlags[pointerId] = 0
        edgeDragsInProgress[pointerId] = 0
        pointersDown = pointersDown and (1 shl pointerId).inv()
    }

    /** Reports a drag that started on one of the tracked edges ([edgeFlags]) to the callback, once per edge. */
    fun updateDragState(dx: Float, dy: Float, pointerId: Int) {
        for (edge in intArrayOf(0x01, 0x04, 0x02, 0x08)) {
            // An edge is reported only if edgeFlags tracks it, the pointer went down on it, and it
            // has not yet been reported for this pointer.
            if (edgeFlags and edge == 0 || pointerFlags[pointerId] and edge == 0 || edgeDragsInProgress[pointerId] and edge != 0) continue
            val horizontal = edge == 0x01 || edge == 0x02
            val along = Math.abs(if (horizontal) dx else dy)
            val across = Math.abs(if (horizontal) dy else dx)
            // Offsets count from the down position: on the left edge, dx 40 with dy 10 and a slop
            // of 24 starts an edge drag, but dx 40 with dy 50 does not.
            if (along > touchSlop && along > across) {
                edgeDragsInProgress[pointerId] = edgeDragsInProgress[pointerId] or edge
                callback.onEdgeDragStarted(edge, pointerId)
            }
        }
    }

    fun shouldInterceptTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.actionMasked
        val actionIndex = ev.actionIndex
        // Each new gesture starts from clean history; reset also recycles the tracker, which is
        // then obtained afresh below.
        if (action == MotionEvent.ACTION_DOWN) reset()
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker!!.addMovement(ev)
        when (action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                val x = ev.getX(actionIndex)
                val y = ev.getY(actionIndex)
                val pointerId = ev.getPointerId(actionIndex)
                saveStartPosition(x, y, pointerId)
                // A touch on a settling view catches it.
                if (dragState == 2) {
                    val toCapture = findTopChildUnder(x.toInt(), y.toInt())
                    if (toCapture === capturedView) tryCaptureView(pointerId, toCapture)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (initialX != null) {
                    for (i in 0 until ev.pointerCount) {
                        val pointerId = ev.getPointerId(i)
                        if (!isPointerDown(pointerId)) continue
                        val x = ev.getX(i)
                        val y = ev.getY(i)
                        val dx = x - initialX!![pointerId]
                        val dy = y - initialY!![pointerId]
                        updateDragState(dx, dy, pointerId)
                        // Stops the scan once a drag exists, for example when the callback
                        // captured a view from onEdgeDragStarted.
                        if (dragState == 1) break
                        val toCapture = findTopChildUnder(x.toInt(), y.toInt())
                        if (canCaptureView(toCapture, dx) && tryCaptureView(pointerId, toCapture)) break
                    }
                    saveMotion(ev)
                }
            }
            MotionEvent.ACTION_POINTER_UP -> releasePointer(ev.getPointerId(actionIndex))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> reset()
        }
        return dragState == 1
    }

    /** Forgets every pointer and the velocity tracker. */
    fun reset() {
        // Leaves dragState and capturedView as they are and keeps array lengths, only zeroing
        // their contents.
        activePointerId = -1
        if (initialX != null) {
            initialX!!.fill(0f)
            initialY!!.fill(0f)
            lastX.fill(0f)
            lastY.fill(0f)
            pointerFlags.fill(0)
            edgeDragsInProgress.fill(0)
            pointersDown = 0
        }
        velocityTracker?.recycle()
        velocityTracker = null
    }

    /** Ends the drag of the lifted pointer: releases the captured view with the pointer's horizontal velocity. */
    fun cancelDrag() {
        var xvel = 0f
        velocityTracker?.let {
            // Velocity is in pixels per second, capped by the tracker at maxVelocity.
            it.computeCurrentVelocity(1000, maxVelocity)
            xvel = it.getXVelocity(activePointerId)
            val abs = Math.abs(xvel)
            // Anything below the fling minimum counts as 0: with a minimum of 150, 100 px/s
            // becomes 0, while -5000 passes through unchanged.
            xvel = if (abs < minVelocity) 0f else if (abs > maxVelocity) Math.signum(xvel) * maxVelocity else xvel
        }
        dispatchViewReleased(xvel)
    }

    fun dispatchViewReleased(xvel: Float) {
        releaseInProgress = true
        // The callback may start a settle here through forceSettleCapturedViewAt, which moves the
        // state to 2.
        capturedView?.let { callback.onViewReleased(it, xvel) }
        releaseInProgress = false
        // Goes idle only if the callback started no settle; while settling, the helper keeps its
        // captured view.
        if (dragState == 1) setDragState(0)
    }

    /** Starts the scroller moving the captured view to (finalLeft, finalTop); false if it is there already. */
    fun forceSettleCapturedViewAt(finalLeft: Int, finalTop: Int, xvel: Int, yvel: Int): Boolean {
        val view = capturedView ?: return false
        val startLeft = view.left
        val startTop = view.top
        val dx = finalLeft - startLeft
        val dy = finalTop - startTop
        // When the view is already at the target, the scroller stops and the helper goes idle,
        // which also clears capturedView.
        if (dx == 0 && dy == 0) {
            scroller.abortAnimation()
            setDragState(0)
            return false
        }
        scroller.startScroll(startLeft, startTop, dx, dy, computeSettleDuration(dx, xvel))
        setDragState(2)
        return true
    }

    private fun computeSettleDuration(dx: Int, xvel: Int): Int {
        // The range a full settle covers: the screen width, or the layout's when the screen's is unknown.
        val range = if (screenWidth > 0) screenWidth else parent.width
        if (range <= 0) return BASE_SETTLE_DURATION
        val duration = if (xvel != 0) {
            // Four times the travel time at that speed, ignoring sign: dx 300 at 3000 px/s gives 4
            // × 100 = 400 ms, and at 1000 px/s gives 1200, capped to 600.
            4 * Math.round(1000 * Math.abs(dx.toFloat() / Math.abs(xvel)))
        } else {
            ((Math.abs(dx).toFloat() / range + 1) * BASE_SETTLE_DURATION).toInt()
        }
        return Math.min(duration, MAX_SETTLE_DURATION)
    }
}
