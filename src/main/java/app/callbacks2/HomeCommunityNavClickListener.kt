package app.callbacks2

import android.view.View
import com.dormeren.app.ui.home.HomeCommunityFragment
import com.dormeren.app.ui.notification.NotificationHistoryActivity
import com.dormeren.app.ui.post.EditPostActivity
import com.dormeren.app.ui.schedule.ScheduleActivity
import com.dormeren.app.ui.search.SearchActivity
import com.google.firebase.b_2

/**
 * Opens the screen chosen by [kind] from the community home screen.
 */
class HomeCommunityNavClickListener(private val fragment: HomeCommunityFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kind picks the target screen; any value above 3 opens the post editor like 0.
        when (kind) {
            0 -> b_2.l0(fragment, EditPostActivity::class.java)
            1 -> b_2.l0(fragment, ScheduleActivity::class.java)
            2 -> b_2.l0(fragment, NotificationHistoryActivity::class.java)
            3 -> b_2.l0(fragment, SearchActivity::class.java)
            else -> b_2.l0(fragment, EditPostActivity::class.java)
        }
    }
}
