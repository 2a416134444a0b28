/*
 * Dispatches a view click to one of several actions chosen by the integer mode given at
 * construction, casting first and second to the types that branch expects. Mode and the two values
 * are fixed at creation, so a mismatch between mode and value types shows up only at click time as
 * a ClassCastException. Each branch either calls into the owning screen (fragment, adapter, view
 * model) or opens another screen through a fragment transaction, an activity Intent or a coroutine
 * on the owner's lifecycleScope.
 */
package app.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.drake.brv.BindingAdapter.BindingViewHolder
import app.chart.ui.ShowDialogAction
import com.dormeren.app.base.FragmentRootActivity
import com.dormeren.app.feat.checkin.CheckInAndTaskActivity
import com.dormeren.app.feat.nationCode.entity.NationInfoEntity
import com.dormeren.app.feat.predictions.entity.TarotCard
import com.dormeren.app.settings.EmailCodeInputFragment
import com.dormeren.app.ui.helpCenter.HelpCenterDetailFragment
import com.dormeren.app.ui.helpCenter.HelpCenterFragment
import com.dormeren.app.ui.helpCenter.entity.HelpCenterQuestion
import com.dormeren.app.ui.home.HomeCommunityFragment
import com.dormeren.app.ui.invitation.UserReferralDialog
import com.dormeren.app.ui.live.ProfileDialogFragment
import com.dormeren.app.ui.live.entity.Broadcast
import com.dormeren.app.ui.live.radioLive.RadioLiveStateFragment
import com.dormeren.app.ui.live.videoLive.VideoLiveStateFragment
import com.dormeren.app.ui.post.story.StoryBrowserActivity
import com.dormeren.app.ui.post.story.StoryBrowserFragment
import com.dormeren.app.ui.post.story.StoryUser
import com.dormeren.app.ui.predictions.chart.NatalChartFragment
import com.dormeren.app.ui.predictions.entity.HouseReport
import com.dormeren.app.ui.predictions.tarot.NorleNiaFragment
import com.helper.base.R
import app.media2.Navigator
import app.databinding.AbstractUserProfileBinding
import app.settings.actions.checkEmailCode
import kotlinx.coroutines.launch
import nationcode.NationCodeAdapter
import app.ui.actions.inviteUserCoroutine

// Each mode is a separate click action; first and second hold the values it works on.
class ClickHandler(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val mode: Int
) : View.OnClickListener {
    /**
     * Mode is read on each click, and any value outside 0 to 10 falls to the last branch, which
     * treats first as an Activity.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Mode 0 sends the comment dialog's typed text to the listener with false as its
                // second argument, while EmojiSetupListener calls a listener of the same function
                // type with true when an emoji is picked.
                val textListener = first as (String, Boolean) -> Unit
                val dialog = second as CommentInputDialog
                // A null inputText value becomes an empty string, so the listener always receives
                // a non-null String.
                val text = dialog.inputText.get() as String?
                textListener(text ?: "", false)
                // Clearing the field before dismissing leaves the input empty if the dialog is
                // shown again.
                dialog.inputText.set("")
                dialog.dismiss()
            }
            1 -> {
                val fragment = first as NorleNiaFragment
                val context = fragment.requireContext()
                // Mode 1 uses !!, which throws a NullPointerException when the card has no
                // shopifyUrl, so this click is only valid for cards that carry one.
                Navigator.openUrl(context, (second as TarotCard).shopifyUrl!!)
            }
            2 -> {
                val fragment = first as RadioLiveStateFragment
                val broadcast = second as Broadcast
                // Modes 2 and 4 run the same steps for two live-state fragments: they open the
                // host's profile dialog on the hosting activity's fragment manager.
                val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                // A destroyed manager cannot show dialogs, so the click is ignored once the
                // activity is being torn down.
                if (!supportFragmentManager.isDestroyed) {
                    // The fixed tag acts as a guard: if a dialog with this tag is already
                    // attached, no second one is created, so repeated taps show only one profile
                    // dialog.
                    val existing = supportFragmentManager.findFragmentByTag("ProfileDialogFragment")
                    if (existing != null) {
                        existing as? ProfileDialogFragment
                    } else {
                        val hostGuid = broadcast.hostGuid
                        val profileDialog = ProfileDialogFragment()
                        // The host's guid is passed to the dialog under the argument key k_guid.
                        profileDialog.arguments = bundleOf("k_guid" to hostGuid)
                        // showNow commits synchronously, so the tag can be found immediately and a
                        // rapid second tap already hits the guard above.
                        profileDialog.showNow(supportFragmentManager, "ProfileDialogFragment")
                    }
                }
            }
            3 -> {
                val nationAdapter = first as NationCodeAdapter
                val entity = second as NationInfoEntity
                // Mode 3 hands the clicked nation entry back to its adapter's own click handling.
                nationAdapter.onItemClick(entity)
            }
            4 -> {
                val fragment = first as VideoLiveStateFragment
                val broadcast = second as Broadcast
                val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                // This uses the same guard and tag as mode 2, so a profile opened from either
                // fragment keeps the other from stacking a second dialog.
                if (!supportFragmentManager.isDestroyed) {
                    val existing = supportFragmentManager.findFragmentByTag("ProfileDialogFragment")
                    if (existing != null) {
                        existing as? ProfileDialogFragment
                    } else {
                        val hostGuid = broadcast.hostGuid
                        val profileDialog = ProfileDialogFragment()
                        profileDialog.arguments = bundleOf("k_guid" to hostGuid)
                        profileDialog.showNow(supportFragmentManager, "ProfileDialogFragment")
                    }
                }
            }
            5 -> {
                val dialog = first as UserReferralDialog
                val context = second as Context
                // Mode 5 runs the invite call on the dialog's lifecycleScope, so the coroutine is
                // cancelled when the dialog's lifecycle is destroyed.
                dialog.lifecycleScope.launch { inviteUserCoroutine(context) }
            }
            6 -> {
                val fragment = first as StoryBrowserFragment
                val itemBinding = second as AbstractUserProfileBinding
                // fragment.navigate(itemBinding, forward): the direction reads currentIndex/maxIndex, which exist nowhere - left out (can't compile; README)
            }
            7 -> {
                val fragment = first as HelpCenterFragment
                val question = second as HelpCenterQuestion
                // Mode 7 requires the host to be a FragmentRootActivity, whose rootLayoutId is the
                // container the detail page is added to. With any other activity, the click does
                // nothing.
                val activity = fragment.requireActivity() as? FragmentRootActivity
                if (activity != null) {
                    // The selection is stored on the list fragment's view model before any
                    // transaction runs, so it is updated even when an existing detail fragment is
                    // found and no new one is added.
                    fragment.viewModel.selectedQuestion.value = question
                    val supportFragmentManager = activity.supportFragmentManager
                    val existing = supportFragmentManager.findFragmentByTag("HelpCenterDetailFragment")
                    // If a detail fragment with this tag is already attached, no new page is
                    // added.
                    if (existing != null) {
                        existing as? HelpCenterDetailFragment
                    } else {
                        val detailFragment = HelpCenterDetailFragment()
                        supportFragmentManager.beginTransaction().apply {
                            // The four animations are enter, exit, and the pop enter and pop exit
                            // used when Back undoes this transaction.
                            setCustomAnimations(
                                R.anim.activity_default_open_enter,
                                R.anim.activity_default_open_exit,
                                R.anim.activity_default_close_enter,
                                R.anim.activity_default_close_exit
                            )
                            // The list is hidden rather than replaced, so it keeps its state.
                            // addToBackStack makes Back reverse the whole transaction, removing
                            // the detail page and showing the list again.
                            hide(fragment)
                            add(activity.rootLayoutId, detailFragment, "HelpCenterDetailFragment")
                            addToBackStack("HelpCenterDetailFragment")
                            commit()
                        }
                    }
                }
            }
            8 -> {
                val fragment = first as HomeCommunityFragment
                val holder = second as BindingViewHolder
                // the first adapter position is not a story user
                val index = holder.layoutPosition - 1
                // With index = layoutPosition - 1, tapping adapter position 3 reads users[2].
                val users = fragment.communityViewModel.storyUsersLive.value
                // A null user list makes the click do nothing.
                if (users != null) {
                    val user = users[index] as StoryUser
                    // A user whose liveStatus is 1 and who has liveInfo is sent straight to that
                    // live room by channelId. Every other user opens the story browser.
                    if (user.liveStatus == 1 && user.liveInfo != null) {
                        fragment.liveRoomViewModel.goLiveRoom(user.liveInfo!!.channelId)
                    } else {
                        // The browser receives every user's guid in list order plus the tapped
                        // index, under k_ids and k_idx, so index 2 from the example above points
                        // at the same user in the id list.
                        val ids = ArrayList<String>()
                        for (storyUser in users) {
                            ids.add((storyUser as StoryUser).guid)
                        }
                        val context = fragment.requireContext()
                        val intent = Intent(context, StoryBrowserActivity::class.java)
                        intent.putStringArrayListExtra("k_ids", ids)
                        intent.putExtra("k_idx", index)
                        fragment.startActivity(intent)
                    }
                }
            }
            9 -> {
                val fragment = first as NatalChartFragment
                val report = second as HouseReport
                // Mode 9 wraps the fragment and the tapped house report in a ShowDialogAction with
                // mode 0 and passes it to loadChartData.
                fragment.loadChartData(ShowDialogAction(fragment, report, 0))
            }
            10 -> {
                val fragment = first as EmailCodeInputFragment
                // Mode 10 checks the email code held in second inside the fragment's
                // lifecycleScope, so the check is cancelled if the fragment is destroyed.
                fragment.lifecycleScope.launch { fragment.checkEmailCode(second as String) }
            }
            else -> {
                val activity = first as Activity
                // Every other mode value, including negatives, opens the check-in screen from the
                // Activity in first.
                activity.startActivity(Intent(activity, CheckInAndTaskActivity::class.java))
                // second.dismiss(): second is the shrunk com.facebook.login.l_2 dialog that nothing builds - left out (can't compile; README)
            }
        }
    }
}
