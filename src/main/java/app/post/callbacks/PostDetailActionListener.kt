/*
 * Handles clicks on the post detail screen, with the branch fixed by the actionType given at
 * construction. Each branch reads from the activity: its bound post, the view model's post live
 * data, its fragment manager or its bottom-sheet dialog. Types 1 and 2 open the comments dialog
 * for the activity's postId. Type 3 fills and shows the menu sheet. Any type outside 0 to 3 shares
 * the post and logs it.
 */
package app.post.callbacks

import android.view.View
import androidx.core.os.bundleOf
import app.analytics2.Analytics
import app.ui.dialog.MenuItem
import app.media2.Navigator
import app.profile.ui.UserSession
import app.share.ShareTypePostDetail
import app.share.ShareUtils
import com.dormeren.app.R
import com.dormeren.app.ui.post.PostCommentsDialog
import com.dormeren.app.ui.post.PostDetailActivity
import menu.MenuItems

class PostDetailActionListener(
    val activity: PostDetailActivity, val actionType: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                // Opens the author's profile; nothing happens when the binding has no post, user
                // info or guid.
                activity.binding.post?.userInfo?.guid?.let { Navigator.openPublicProfile(activity, it) }
            }

            1 -> {
                val fragmentManager = activity.supportFragmentManager
                // Skipping while state is saved keeps showNow from committing a fragment
                // transaction after onSaveInstanceState, which FragmentManager rejects with an
                // IllegalStateException.
                if (!fragmentManager.isStateSaved) {
                    // Only show the dialog when no fragment with this tag is attached yet.
                    if (fragmentManager.findFragmentByTag("PostCommentsDialog") == null) {
                        val dialog = PostCommentsDialog()
                        dialog.arguments = bundleOf("keyFeedId" to activity.postId)
                        // showNow commits synchronously, so a quick second click already finds the
                        // tag and adds no duplicate dialog.
                        dialog.showNow(fragmentManager, "PostCommentsDialog")
                    }
                }
            }

            // Shares the tag with type 1, so either button sees a dialog the other opened.
            2 -> {
                val fragmentManager = activity.supportFragmentManager
                if (!fragmentManager.isStateSaved) {
                    // Only show the dialog when no fragment with this tag is attached yet.
                    if (fragmentManager.findFragmentByTag("PostCommentsDialog") == null) {
                        val dialog = PostCommentsDialog()
                        dialog.arguments = bundleOf("keyFeedId" to activity.postId)
                        dialog.showNow(fragmentManager, "PostCommentsDialog")
                    }
                }
            }

            // With no post or no userInfo in the live data, the click does nothing.
            3 -> activity.viewModel.postLiveData.value?.userInfo?.let { user ->

                val menuItems: ArrayList<MenuItem> = arrayListOf()
                // The user's own post gets only delete; other posts get unfollow when already
                // followed, then report.
                if (user.guid == UserSession.userGuid) {
                    menuItems.add(
                        MenuItem(
                            R.string.delete,
                            activity.getString(R.string.delete),
                        ),
                    )
                } else {
                    if (user.hasFollowHim) {
                        menuItems.add(
                            MenuItem(
                                R.string.unfollow,
                                activity.getString(R.string.unfollow),
                            ),
                        )
                    }
                    menuItems.add(MenuItems.reportItem(activity))
                }
                activity.bottomSheetDialog.value.setMenuList(menuItems)
                activity.bottomSheetDialog.value.show()
            }

            else -> {
                // Runs only when the binding holds a post; the share launches before the event is
                // logged.
                activity.binding.post?.run {
                    ShareUtils.launchShare(
                        activity,
                        ShareTypePostDetail,
                        postId,
                        title,
                        null,
                        displayCover,
                    )
                    Analytics.log(
                        "post_share",
                        mapOf(
                            "trend_id" to postId!!,
                        ),
                        true,
                        true,
                        true,
                    )
                }
            }
        }
    }
}
