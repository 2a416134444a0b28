/*
 * Item touch listener that, on every non-move event, tells the RecyclerView whether it may
 * intercept. When a post's text is expanded and at least 300 dp tall, touches inside its layout
 * stay with that layout; the listener never consumes an event itself.
 */
package videopage

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.dormeren.app.widgets.CollapsableSocialTextView
import util.ScreenUtils

// Keeps the pager from intercepting touches on tall, expanded post text
class PostContentTouchListener : RecyclerView.OnItemTouchListener {
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // The decision is made on down and other non-move events; move events keep whatever was
        // last requested.
        if (e.action != MotionEvent.ACTION_MOVE) {
            val childView = rv.findChildViewUnder(e.x, e.y)
            if (childView != null) {
                // requireViewById throws if the child under the touch has no postContent view, so
                // every item layout must include one.
                val postContent = childView.requireViewById<CollapsableSocialTextView>(R.id.postContent)
                if (postContent.collapsed || !(postContent.height >= ScreenUtils.dpToPx(300))) {
                    rv.requestDisallowInterceptTouchEvent(false)
                } else {
                    val postContentLayout = childView.requireViewById<View>(R.id.postContentLayout)
                    val globalRect = Rect(0, 0, 0, 0)
                    postContentLayout.getGlobalVisibleRect(globalRect)
                    if (globalRect.contains(e.x.toInt(), e.y.toInt())) {
                        rv.requestDisallowInterceptTouchEvent(true)
                    } else {
                        rv.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        // Returning false lets every event continue to the child views.
        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) {}
}
