/*
 * Lays out children in a full-size container. Children that are not draggable sit at their
 * top-left margins. A child whose layout params enable dragging is placed from the right edge by
 * its slideOffset, so it can slide horizontally off the screen and back. Touches first reach
 * onInterceptTouchEvent, which feeds the CallBindingBase helper and checks for horizontal swipes.
 * onTouchEvent then moves the captured child within its right-anchored range and reports the
 * visible fraction through dispatchDragOffset. Forced moves are advanced frame by frame in
 * computeScroll, and the slideOffset in each child's params is the state that layout, touch
 * handling and that animation all read and update.
 */
package com.solratra.android.clearscreen

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import java.util.ArrayList

import drag.CallBindingBase
import drag.ClearScreenLayoutParams

import app.core.ByteTable

import app.live2.LiveActivityHolder

/**
 * @Describe :复用ViewDragHelper的ViewGroup.
 */
open class ClearScreenLayout : ViewGroup {

    companion object {
        /**
         * The constructor divides the helper's edge size by this value. With the default of 2, the
         * edge zone and the touch slop are halved.
         */
        private const val DEFAULT_TOUCH_SLOP_SENSITIVITY = 2f
    }

    /**
     * Receivers of drag offsets. When this is null, offsets are only stored in the layout params.
     */
    var dragListeners: ArrayList<LiveActivityHolder>? = null

    /**
     * Notify the drag listener with the outcome offset of a dragged view.
     * This dispatches the drag event and notifies the dragListener.
     *
     * @param dragOffset the float drag range value for this drag
     */
    fun dispatchDragOffset(draggedView: View, dragOffset: Float) {
        val lp = draggedView.layoutParams as ClearScreenLayoutParams
        if (dragOffset == lp.slideOffset) {
            return
        }
        lp.slideOffset = dragOffset
        dragListeners?.let {
            for (i in it.size - 1 downTo 0) {
                it[i].dispatchDragOffset(draggedView, dragOffset)
            }
        }
    }

    /**
     * Backing field for draggable. It starts false, so touch handling stays off until the flag is
     * set.
     */
    private var draggableVar = false
    /**
     * Any change of value, on or off, first sends the first drag-enabled child back to fully shown
     * (left = width - view width) if it is an edge view, and only then stores the flag. The setter
     * expects at least one child whose params have dragEnable set.
     */
    open var draggable: Boolean
        get() = draggableVar
        set(value) {
            if (draggableVar != value) {
                var draggedView: View? = null
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    if ((child.layoutParams as ClearScreenLayoutParams).dragEnable) {
                        draggedView = child
                        break
                    }
                }
                val v: View = draggedView!!
                if ((v.layoutParams as ClearScreenLayoutParams).isEdgeView) {
                    val left = width - v.width
                    val top = v.top
                    // 滑动到完全显示的位置
                    dragHelper.capturedView = v
                    // Cleared so the forced settle is not tied to any finger.
                    dragHelper.activePointerId = -1
                    // If no settle was started and the helper stays in state 0, the capture is
                    // dropped so later touches start without it.
                    if (!dragHelper.forceSettleCapturedViewAt(left, top, 0, 0) && dragHelper.dragState == 0 && dragHelper.capturedView != null) {
                        dragHelper.capturedView = null
                    }
                    // Requests a redraw so computeScroll runs and advances the settle.
                    invalidate()
                }
                draggableVar = value
            }
        }

    /**
     * Area, in this layout's coordinates, where onInterceptTouchEvent never intercepts. A null
     * value disables the check.
     */
    private var disabledRect: Rect? = null
    /**
     * lastX, lastY, downX and downY are the down point and last reference point that both touch
     * methods use to decide whether a move is horizontal.
     */
    var lastX = 0F
    var lastY = 0F
    /**
     * onTouchEvent ignores every event while this is 2.
     */
    var state = 0
    var downX = 0F
    var downY = 0F
    /**
     * Set in the constructor from the helper's scaled edge size.
     */
    var touchSlop = 0
    /**
     * -1 means onInterceptTouchEvent is not tracking a pointer.
     */
    var activePointerId = -1
    private lateinit var dragHelper: CallBindingBase

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // ViewGroup skips its own drawing by default; clearing that flag makes this layout take
        // part in drawing.
        setWillNotDraw(false)
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
        isFocusable = true

        val a = context.obtainStyledAttributes(attrs, R.styleable.ClearScreenLayout)
        // Falls back to 2 when the attribute is absent.
        val mDragSensitivity = a.getFloat(R.styleable.ClearScreenLayout_touch_slop_sensitivity, DEFAULT_TOUCH_SLOP_SENSITIVITY)
        a.recycle()

        // Real display width in pixels, handed to the helper. It is -1 when no WindowManager is
        // available.
        val screenWidth = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?)?.let {
            val point = Point()
            it.defaultDisplay.getRealSize(point)
            point.x
        } ?: -1

        // The callback must exist before the helper, which takes it in its constructor, so the
        // callback's back-reference to the helper is set last.
        val callback = ByteTable(this)
        dragHelper = CallBindingBase(getContext(), this, screenWidth, callback).apply {
            // A larger sensitivity shrinks the edge zone. An edge size of 40 with sensitivity 2
            // becomes 20. A sensitivity of 0 gives infinity, which toInt turns into Int.MAX_VALUE.
            edgeSize = (edgeSize * (1 / mDragSensitivity)).toInt()
            edgeFlags = 0x02
        }
        // The same scaled size also serves as the touch slop for direction checks.
        touchSlop = dragHelper.edgeSize
        callback.dragHelper = dragHelper
    }

    /**
     * While dragState is 2, each frame moves the captured view by the gap between the scroller
     * position and its current left and top, then reports the covered fraction. When the scroller
     * has finished, settleRunnable is posted. While the state is still 2, another animation frame
     * is requested, so the animation keeps running until the state changes.
     */
    final override fun computeScroll() {
        dragHelper?.apply {
            if (dragState == 2 && !scroller.run {
                        val keepGoing = computeScrollOffset()
                        val x = currX
                        val y = currY
                        val dx = x - capturedView!!.left
                        val dy = y - capturedView!!.top
                        if (dx != 0) capturedView!!.offsetLeftAndRight(dx)
                        if (dy != 0) capturedView!!.offsetTopAndBottom(dy)
                        // 向右边界滑动
                        if (dx != 0 || dy != 0) {
                            // Fraction of the view showing from the right edge. With a layout
                            // width of 1080, a view width of 1080 and x of 540, the result is 0.5.
                            // Positions past the right edge give a negative value, which is not
                            // dispatched.
                            val coveredFraction = (callback.layout.width - x) / capturedView!!.width.toFloat()
                            if (coveredFraction >= 0) callback.layout.dispatchDragOffset(capturedView!!, coveredFraction)
                        }
                        // A scroller that still reports running but already sits on its final
                        // point is stopped and treated as finished.
                        if (keepGoing && x == finalX && y == finalY) {
                            // Close enough. The interpolator/scroller might think we're still moving
                            // but the user sure doesn't.
                            abortAnimation()
                            false
                        } else {
                            keepGoing
                        }
                    }) {
                handler.post(settleRunnable)
            }
            if (dragState == 2) this@ClearScreenLayout.postInvalidateOnAnimation()
        }
    }

    /**
     * 这里是为了不让子view去拦截事件，让父拖拽layout可以响应。
     */
    final override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When dragging is off, or the touch falls inside disabledRect, children keep the event.
        if (!draggable) return false
        if (disabledRect != null && disabledRect!!.contains(ev.x.toInt(), ev.y.toInt())) {
            return false
        }
        val action = ev.actionMasked
        // we must call {@link CallBindingBase#shouldInterceptTouchEvent(MotionEvent)} to save motions
        dragHelper.shouldInterceptTouchEvent(ev)
        // The layout intercepts only once the helper is in state 1 after seeing this event. The
        // rest of this method only tracks direction.
        val interceptTap = dragHelper.dragState == 1
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // 1. 记录手势按下的坐标
                activePointerId = ev.getPointerId(0)
                downX = ev.x
                lastX = downX
                downY = ev.y
                lastY = downY
            }
            MotionEvent.ACTION_MOVE -> {
                // 2.判断移动方向
                if (activePointerId == -1) {
                    return interceptTap
                }
                // 2.1 判断是否在做横向的move
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex == -1) {
                    return interceptTap
                }
                // Horizontal motion is measured from lastX, and vertical motion from the down
                // point. With touchSlop 20, dx 30 and ay 10, the checks 30 > 20 and 15 > 10 pass,
                // so the move counts as horizontal. With ay 16 it does not, since 15 < 16.
                val dx = ev.getX(pointerIndex) - lastX
                val ax = Math.abs(dx)
                val dy = ev.getY(pointerIndex)
                val ay = Math.abs(dy - downY)
                // 2.2 通过偏移量，可知大致的方向
                if (ax > touchSlop && ax * 0.5f > ay) {
                    // 已判定为左右滑动，告诉父View不用在拦截此后的事件
                    parent?.requestDisallowInterceptTouchEvent(true)
                    // lastX moves to one slop past the down point in the swipe direction. For
                    // example, downX 100 with a rightward swipe gives 120, and later deltas are
                    // measured from there.
                    if (dx > 0) {
                        lastX = downX + touchSlop
                    } else {
                        lastX = downX - touchSlop
                    }
                    lastY = dy
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Ends tracking, so later moves return the helper's result without direction
                // checks.
                activePointerId = -1
            }
        }
        return interceptTap
    }

    /**
     * Drives the helper directly, and every event is added to its velocity tracker. DOWN resets
     * the helper and tries to capture the top child under the finger. MOVE either drags the
     * captured view or looks for a pointer that can start a capture. Pointer down and up events
     * pass capture between fingers, and UP or CANCEL end the drag and reset. Past the guards it
     * always returns true, so this layout keeps the rest of the gesture.
     */
    final override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!draggable) return false
        if (state == 2) {
            return false
        }
        val action = event.actionMasked
        val pointerIndex = event.actionIndex
        if (action == MotionEvent.ACTION_DOWN) {
            // Reset things for a new event stream, just in case we didn't get
            // the whole previous stream.
            dragHelper!!.reset()
        }
        // Created here when absent, so the tracker exists even right after reset.
        if (dragHelper!!.velocityTracker == null) dragHelper!!.velocityTracker = VelocityTracker.obtain()
        dragHelper!!.velocityTracker!!.addMovement(event)
        val callback = dragHelper!!.callback
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                val y = event.y
                val pointerId = event.getPointerId(0)
                val toCapture = dragHelper!!.findTopChildUnder(x.toInt(), y.toInt())
                // Records the start point that later MOVE events measure dx and dy from, through
                // initialX and initialY.
                dragHelper!!.saveStartPosition(x, y, pointerId)
                // Since the parent is already directly processing this touch event,
                // there is no reason to delay for a slop before dragging.
                // Start immediately if possible.
                dragHelper!!.tryCaptureView(pointerId, toCapture)
                val edgesTouched = dragHelper!!.pointerFlags[pointerId]
            }
            MotionEvent.ACTION_MOVE -> if (dragHelper!!.dragState == 1) { // If pointer is invalid then skip the ACTION_MOVE.
                if (dragHelper!!.isPointerDown(dragHelper!!.activePointerId)) {
                    val i = event.findPointerIndex(dragHelper!!.activePointerId)
                    val x = event.getX(i)
                    val y = event.getY(i)
                    // Deltas are taken from the helper's last saved position for the active
                    // pointer. saveMotion updates that position at the end of each MOVE.
                    val idx = (x - dragHelper!!.lastX[dragHelper!!.activePointerId]).toInt()
                    val idy = (y - dragHelper!!.lastY[dragHelper!!.activePointerId]).toInt()
                    val view = dragHelper!!.capturedView!!
                    val oldLeft = view.left
                    var left = oldLeft + idx
                    val oldTop = view.top
                    if (idx != 0) {
                        // Clamps left to the range [layout width - view width, layout width]. The
                        // view can slide right until it is fully off screen, but never further
                        // left than flush with the right edge. With both widths at 1080, a left of
                        // -50 becomes 0 and 1200 becomes 1080.
                        left = Math.max(callback.layout.width - view.width, left.coerceAtMost(callback.layout.width))
                        view.offsetLeftAndRight(left - oldLeft)
                    }
                    // 纵向位置保持不变
                    if (idy != 0) view.offsetTopAndBottom(view.top - oldTop)
                    // 向右边界滑动
                    if (idx != 0 || idy != 0) {
                        // Same fraction as in computeScroll, taken from the clamped left. A left
                        // of 270 in a layout of 1080 gives 0.75.
                        val coveredFraction = (callback.layout.width - left) / dragHelper!!.capturedView!!.width.toFloat()
                        if (coveredFraction >= 0) callback.layout.dispatchDragOffset(dragHelper!!.capturedView!!, coveredFraction)
                    }
                    dragHelper!!.saveMotion(event)
                }
            } else { // Check to see if any pointer is now over a draggable view.
                // Before state 1, each pointer still down has its travel from its start point
                // checked. The loop stops once the helper enters state 1 or a view under that
                // pointer is captured.
                val pointerCount = event.pointerCount
                for (i in 0 until pointerCount) {
                    val pointerId = event.getPointerId(i)

                    // If pointer is invalid then skip ACTION_MOVE.
                    if (!dragHelper!!.isPointerDown(pointerId)) continue
                    val x = event.getX(i)
                    val y = event.getY(i)
                    val dx = x - dragHelper!!.initialX!![pointerId]
                    val dy = y - dragHelper!!.initialY!![pointerId]
                    dragHelper!!.updateDragState(dx, dy, pointerId)
                    if (dragHelper!!.dragState == 1) break
                    val toCapture = dragHelper!!.findTopChildUnder(x.toInt(), y.toInt())
                    if (dragHelper!!.canCaptureView(toCapture, dx) && dragHelper!!.tryCaptureView(pointerId, toCapture)) break
                }
                // Saved after the loop, so the next MOVE computes its deltas from this event.
                dragHelper!!.saveMotion(event)

            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val pointerId = event.getPointerId(pointerIndex)
                val x = event.getX(pointerIndex)
                val y = event.getY(pointerIndex)
                dragHelper!!.saveStartPosition(x, y, pointerId)
                // With the helper in state 0, the new finger may capture whatever lies under it.
                // Otherwise it only joins the drag if it lands inside the captured view's bounds.
                if (dragHelper!!.dragState == 0) {
                    // If we're not already dragging, select the child under the new pointer.
                    dragHelper!!.tryCaptureView(pointerId, dragHelper!!.findTopChildUnder(x.toInt(), y.toInt()))
                    val pointerFlags = dragHelper!!.pointerFlags[pointerId]
                } else {
                    val xi = x.toInt()
                    val yi = y.toInt()
                    val toDrag = dragHelper!!.capturedView
                    if (toDrag != null && xi >= toDrag.left && xi < toDrag.right && yi >= toDrag.top && yi < toDrag.bottom) {
                        dragHelper!!.tryCaptureView(pointerId, dragHelper!!.capturedView)
                    }
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerId = event.getPointerId(pointerIndex)
                // When the finger leading the drag lifts, capture passes to the first other
                // pointer whose top child is the captured view. If there is none, the drag is
                // cancelled.
                if (dragHelper!!.dragState == 1 && pointerId == dragHelper!!.activePointerId) {
                    // Try to find another pointer that's still holding on to the captured view.
                    var newActivePointer = MotionEvent.INVALID_POINTER_ID
                    val pointerCount = event.pointerCount
                    for (i in 0 until pointerCount) {
                        val id = event.getPointerId(i)
                        if (id == dragHelper!!.activePointerId) {
                            // This one's going away, skip.
                            continue
                        }
                        val x = event.getX(i)
                        val y = event.getY(i)
                        if (dragHelper!!.findTopChildUnder(x.toInt(), y.toInt()) == dragHelper!!.capturedView && dragHelper!!.tryCaptureView(id, dragHelper!!.capturedView)) {
                            newActivePointer = dragHelper!!.activePointerId
                            break
                        }
                    }
                    if (newActivePointer == MotionEvent.INVALID_POINTER_ID) {
                        // We didn't find another pointer still touching the view, release it.
                        dragHelper!!.cancelDrag()
                    }
                }
                // Pointer data is dropped in every case, after the capture hand-off has used it.
                dragHelper!!.releasePointer(pointerId)
            }
            MotionEvent.ACTION_UP -> {
                // UP ends a drag with cancelDrag, while CANCEL releases the view with zero
                // velocity through dispatchViewReleased. Both then reset the helper.
                if (dragHelper!!.dragState == 1) {
                    dragHelper!!.cancelDrag()
                }
                dragHelper!!.reset()
            }
            MotionEvent.ACTION_CANCEL -> {
                if (dragHelper!!.dragState == 1) {
                    dragHelper!!.dispatchViewReleased(0f)
                }
                dragHelper!!.reset()
            }
        }
        // Repeats the direction check for events handled here. Vertical motion is measured from
        // lastY, and horizontal motion only has to exceed vertical, so ax 30 against ay 25 counts.
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                lastX = downX
                downY = event.y
                lastY = downY
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                val ax = Math.abs(dx)
                val ay = Math.abs(event.y - lastY)
                if (ax > touchSlop && ax > ay) {
                    // 已判定为左右滑动，告诉父View不用在拦截此后的事件
                    parent?.requestDisallowInterceptTouchEvent(true)
                    if (event.x - downX > 0) {
                        lastX = downX + touchSlop
                    } else {
                        lastX = downX - touchSlop
                    }
                    lastY = event.y
                }
            }
        }

        return true
    }

    /**
     * draggable I had contained this view，will not dragging
     */
    open fun setDisabledRect(rect: Rect?) {
        disabledRect = rect
    }

    /**
     * Children added without params start fully shown, with slideOffset 1.
     */
    final override fun generateDefaultLayoutParams(): LayoutParams {
        return ClearScreenLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            slideOffset = 1f
        }
    }

    /**
     * Only params that are neither ClearScreenLayoutParams nor MarginLayoutParams get slideOffset
     * forced to 1. The other two branches use the copy constructors as they are.
     */
    final override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return if (p is ClearScreenLayoutParams) ClearScreenLayoutParams(p) else if (p is MarginLayoutParams) ClearScreenLayoutParams(p) else ClearScreenLayoutParams(p).apply {
            slideOffset = 1f
        }
    }

    /**
     * Params from XML start at slideOffset 1 and read layout_dragEnable, which is false when
     * absent. A failure while reading is printed and skips the assignment. The TypedArray is
     * recycled in every case.
     */
    final override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return ClearScreenLayoutParams(context, attrs).apply {
            slideOffset = 1f
        }.apply {
            var a: TypedArray? = null
            try {
                a = context.obtainStyledAttributes(attrs, R.styleable.ClearScreenLayout_Layout)
                this.dragEnable = a.getBoolean(R.styleable.ClearScreenLayout_Layout_layout_dragEnable, false)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                a?.recycle()
            }
        }
    }

    /**
     * Returning false for other param types makes ViewGroup convert them through
     * generateLayoutParams(LayoutParams) when a child is added.
     */
    final override fun checkLayoutParams(p: LayoutParams): Boolean {
        return p is ClearScreenLayoutParams && super.checkLayoutParams(p)
    }

    /**
     * AT_MOST is turned into EXACTLY at the same size, so a wrap_content layout takes all the
     * space it is offered. Under UNSPECIFIED, getDefaultSize(0, ...) yields 0. Each visible child
     * is measured, with its margins, against the adjusted specs.
     */
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        if (widthMode == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY)
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)
        }
        var hasDragView = false
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec))
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                val isDragEnable = (child.layoutParams as ClearScreenLayoutParams).dragEnable
                if (isDragEnable && hasDragView) {
                    throw IllegalStateException("暂不支持添加多个可拖动的child")
                }
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
                hasDragView = isDragEnable
            }
        }
    }

    /**
     * Places children that are not draggable at their top-left margins. Each draggable child is
     * placed so that slideOffset of its width shows from the right edge.
     */
    final override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) {
                continue
            }
            val lp = child.layoutParams as ClearScreenLayoutParams
            if (!lp.dragEnable) { //不可拖拽，不缩放，位置放到子View左上角
                val left = lp.leftMargin
                val top = lp.topMargin
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            } else {
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight
                // With a width of 1080, a child of 1080 and slideOffset 0.5, newLeft is 540.
                // Truncation can change the offset: a child of 333 at 0.5 shows 166 pixels, so
                // newLeft is 914 and newOffset is 166/333 ≈ 0.4985, which is then dispatched and
                // stored.
                val newLeft = width - (childWidth * lp.slideOffset).toInt()
                val newOffset = (width - newLeft) / childWidth.toFloat()
                child.layout(newLeft, lp.topMargin, newLeft + childWidth, lp.topMargin + childHeight)
                if (newOffset != lp.slideOffset) {
                    dispatchDragOffset(child, newOffset)
                }
            }
        }
    }
}
