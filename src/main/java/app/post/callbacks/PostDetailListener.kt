/*
 * Handles hyperlink taps and bottom-menu choices on the post detail screen, logging each tapped
 * link before opening it with Navigator.
 */
package app.post.callbacks

import app.analytics2.Analytics
import app.feed.kind.PostKind
import com.hendraanggrian.appcompat.socialview.SocialView
import logging.Logger2
import app.media2.Navigator
import app.ui.dialog.ChoiceListener
import app.ui.dialog.MenuItem
import com.dormeren.app.R
import com.dormeren.app.ui.post.PostDetailActivity
import com.dormeren.app.ui.report.ReportActivity

class PostDetailListener(val activity: PostDetailActivity) : SocialView.OnClickListener,
    ChoiceListener {

    override fun onClick(widget: SocialView, hyperlink: CharSequence) {
        Logger2.info("hyperlink=$hyperlink")
        Navigator.openUrl(activity, hyperlink.toString())
    }

    override fun onItemSelected(item: MenuItem) {
        (activity.viewModel.postLiveData.value)?.let { post ->
            val user = post.userInfo
            when (item.id) {
                R.string.report_verb -> {
                    Analytics.dispatchUserReport(post)
                    ReportActivity.reportPost(activity, post.postId, PostKind.POST)
                }
                R.string.unfollow -> {
                    // The unfollow choice only shows the poster's user info through
                    // friendshipViewModel.
                    activity.friendshipViewModel.showUserInfo(user)
                }
                R.string.delete -> {
                    activity.viewModel.deletePostById(post.postId)
                }
            }
        }
    }
}
