/*
 * Reacts to RecyclerView children attaching and detaching, with viewType choosing the behaviour: 0
 * casts the layout manager to PathLayoutManager, and any other value casts it to
 * PagerLayoutManager. Attaches re-center the path list or reset the pager selection, and pager
 * detaches report a page release.
 */
package app.widgets.animation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.widgets.pathLayoutManager.PathLayoutManager
import com.helper.base.widgets.PagerLayoutManager

class ChildAttachListener(val layoutManager: RecyclerView.LayoutManager, val viewType: Int) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewDetachedFromWindow(view: View) {
        when (viewType) {
            0 -> ignoreView(view)
            else -> {
                layoutManager.getPosition(view)
                (layoutManager as PagerLayoutManager).onViewPagerListener.onPageRelease()
            }
        }
    }

    override fun onChildViewAttachedToWindow(view: View) {
        when (viewType) {
            0 -> {
                // Skipped while a scroll target is pending, which is marked by any value other
                // than -1.
                if ((layoutManager as PathLayoutManager).pendingPosition == -1) layoutManager.scrollToPosition(
                    layoutManager.findCenterPosition()
                )
            }
            else -> {
                // The currentPosition check keeps repeated attaches from reporting page 0 again.
                if ((layoutManager as PagerLayoutManager).firstVisible() == 1 && layoutManager.currentPosition != 0) {
                    layoutManager.currentPosition = 0
                    layoutManager.onViewPagerListener.updateSelectedPage(0)
                }
            }
        }
    }



    private fun ignoreView(view: View) {}

}
