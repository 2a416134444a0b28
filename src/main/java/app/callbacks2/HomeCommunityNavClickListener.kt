/*
 * A click on the view launches one activity from the community fragment, and the fixed kind
 * chooses which one: 0 the post editor, 1 the schedule screen, 2 notification history and 3
 * search. Each launch calls requireContext, which throws IllegalStateException if the fragment is
 * not attached.
 */
package app.callbacks2

import android.content.Intent
import android.view.View
import com.dormeren.app.ui.home.HomeCommunityFragment
import com.dormeren.app.ui.notification.NotificationHistoryActivity
import com.dormeren.app.ui.post.EditPostActivity
import com.dormeren.app.ui.schedule.ScheduleActivity
import com.dormeren.app.ui.search.SearchActivity

/**
 * Opens the screen chosen by [kind] from the community home screen.
 */
class HomeCommunityNavClickListener(private val fragment: HomeCommunityFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.startActivity(Intent(fragment.requireContext(), EditPostActivity::class.java))
            1 -> fragment.startActivity(Intent(fragment.requireContext(), ScheduleActivity::class.java))
            2 -> fragment.startActivity(Intent(fragment.requireContext(), NotificationHistoryActivity::class.java))
            3 -> fragment.startActivity(Intent(fragment.requireContext(), SearchActivity::class.java))
            else -> fragment.startActivity(Intent(fragment.requireContext(), EditPostActivity::class.java))
        }
    }
}
