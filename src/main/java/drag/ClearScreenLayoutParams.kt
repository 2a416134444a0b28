/*
 * Per-child layout params that carry drag state next to the usual margins. The constructors from
 * plain ViewGroup params leave the three fields at their defaults.
 */
package drag

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * Layout params of [com.solratra.android.clearscreen.ClearScreenLayout]'s children: whether the child is the
 * draggable one, how much of it is shown (1 = fully shown, 0 = slid off to the right), and whether it is an edge view.
 */
class ClearScreenLayoutParams : ViewGroup.MarginLayoutParams {

    var slideOffset = 0f
    var dragEnable = false
    var isEdgeView = false

    constructor(width: Int, height: Int) : super(width, height)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(source: ViewGroup.MarginLayoutParams) : super(source)

    constructor(source: ViewGroup.LayoutParams) : super(source)

    /**
     * Only this copy constructor keeps the drag fields. The others start at offset 0, not
     * draggable and not an edge view, so copying through a plain params type loses them.
     */
    constructor(source: ClearScreenLayoutParams) : super(source) {
        slideOffset = source.slideOffset
        dragEnable = source.dragEnable
        isEdgeView = source.isEdgeView
    }
}
