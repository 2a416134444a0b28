/*
 * Routes each emitted Resource to the screen that registered for it, picking the handler by the
 * integer kind fixed at construction and casting target to that screen's type. One LiveData
 * observer class serves many screens this way. Most branches act only when the resource's data is
 * non-null: they close or dismiss a screen, fill a list, update a binding, or show a toast or
 * dialog. Kind and target must be paired correctly, because every branch casts target
 * unconditionally.
 */
package app.dispatch

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import com.dormeren.app.R
import com.dormeren.app.base.BaseFragment
import com.dormeren.app.base.IActivity
import com.dormeren.app.entities.DataPager
import com.dormeren.app.feat.checkin.CheckInAndTaskActivity
import com.dormeren.app.feat.gift.entity.SentGiftMsg
import com.dormeren.app.feat.predictions.entity.TarotCard
import com.dormeren.app.settings.SettingsFragment
import com.dormeren.app.ui.healer.BecomeCreatorActivity
import com.dormeren.app.ui.healer.BecomeHealerActivity
import com.dormeren.app.ui.helpCenter.ContactUsDialogFragment
import com.dormeren.app.ui.helpCenter.HelpCenterFragment
import com.dormeren.app.ui.live.LiveGiftPlayerFragment
import com.dormeren.app.ui.live.edit.EditLiveFragment
import com.dormeren.app.ui.live.groupSessionLive.LiveGroupSessionFragment
import com.dormeren.app.ui.live.oneOnOneLive.LiveOneOnOneFragment
import com.dormeren.app.ui.payment.unlockFeature.UnlockFeatureDialog
import com.dormeren.app.ui.post.entity.Post
import com.dormeren.app.ui.post.videoPager.VideoPageListFragment
import com.dormeren.app.ui.predictions.tarot.TarotCardInfoDialog
import com.dormeren.app.ui.predictions.tarot.TarotFragment
import com.dormeren.app.ui.profile.FollowListFragment
import com.dormeren.app.ui.profile.LevelActivity
import com.dormeren.app.ui.profile.entity.LevelInfo
import com.dormeren.app.ui.report.ReportDescriptionFragment
import com.dormeren.app.ui.search.SearchFragment
import com.dormeren.app.ui.search.SearchResult
import com.dormeren.app.ui.search.SearchResultFragment
import com.dormeren.app.ui.alleria.EditPartnerFragment
import com.dormeren.app.utils.share.BranchShareEntity
import com.drake.brv.PageRefreshLayout
import com.helper.base.R as BaseR
import app.databinding.ViewBindingWrapper
import app.order.actions.ConfirmDialog
import app.post.story.VisiblePost
import app.profile.ui.UserSession
import app.format.ToastUtils
import util.ScreenUtils
import com.drake.brv.utils.addModels
import com.drake.brv.utils.models
import logging.Logger2
import app.base.Resource
import app.base.SimpleStatus

/**
 * Holds target as Any and relies on kind to pick both the cast and the handler, so a mismatched
 * pair throws ClassCastException on the first emission instead of at construction.
 */
class ObserverDispatcher<T>(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Observer<T> {

    /**
     * Needed for the generic casts such as DataPager<Any>? and List<Post>?, which are not checked
     * at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: T) {
        // Every value delivered must be a Resource; anything else throws here, before any branch
        // runs.
        val proto = value as Resource<*>
        when (kind) {
            19 -> {
                // SettingsFragment
                val result = proto.data
                // Any non-null data counts as success and logs out through the hosting activity;
                // the payload itself is not read.
                if (result != null) {
                    UserSession.logout(((target as SettingsFragment).requireActivity()))
                }
            }
            5 -> {
                // FollowListFragment
                val result = proto.data as DataPager<Any>?
                if (result != null) {
                    val fragment = target as FollowListFragment
                    // A non-empty keyword means a page is already loaded, so the new page is
                    // appended to both the fragment's item list and the adapter. An empty or null
                    // keyword means a first load, which replaces everything.
                    if (fragment.keyword?.isNotEmpty() == true) {
                        result.list?.let { fragment.items.addAll(it) }
                        fragment.binding.recyclerView.addModels(result.list)
                    } else {
                        fragment.items.clear()
                        if (!result.list.isNullOrEmpty()) {
                            fragment.items.addAll(result.list)
                            fragment.binding.recyclerView.models = result.list
                            PageRefreshLayout.H(fragment.binding.refreshLayout, false, 3)
                        } else {
                            fragment.binding.refreshLayout.emptyLayout = R.layout.layout_empty_followers
                            PageRefreshLayout.I(fragment.binding.refreshLayout)
                        }
                    }
                    // The server's sinceId becomes the next keyword, falling back to "" when
                    // absent, so the following emission is treated as a first load again. Example:
                    // sinceId "42" makes the next page append, while a null sinceId passes false
                    // to E.
                    fragment.keyword = result.sinceId ?: ""
                    PageRefreshLayout.E(fragment.binding.refreshLayout, !result.sinceId.isNullOrEmpty())
                }
            }
            12 -> {
                // SearchResultFragment
                val result = proto.data as SearchResult?
                if (result != null) {
                    // Users come first, then feed items, in a single combined list. Only
                    // feedList.list is checked for null.
                    val list = arrayListOf<Any>()
                    if (result.userList.list.isNotEmpty())
                        list.addAll(result.userList.list)
                    if (!result.feedList.list.isNullOrEmpty())
                        list.addAll(result.feedList.list)
                    val fragment = target as SearchResultFragment
                    // Models are replaced even when the combined list is empty, so the previous
                    // results are cleared before the empty layout is shown.
                    fragment.binding.recyclerView.models = list
                    if (list.isNotEmpty()) {
                        PageRefreshLayout.H(fragment.binding.pageRefreshLayout, false, 3)
                    } else {
                        fragment.binding.pageRefreshLayout.emptyLayout = R.layout.layout_empty_search_result
                        PageRefreshLayout.I(fragment.binding.pageRefreshLayout)
                    }
                }
            }
            11 -> {
                // SearchFragment
                val result = proto.data as List<*>?
                if (result != null) {
                    val fragment = target as SearchFragment
                    fragment.binding.recyclerView.models = result
                    if (result.isNotEmpty()) {
                        PageRefreshLayout.H(fragment.binding.pageRefreshLayout, false, 3)
                    }
                }
            }
            18 -> {
                // EditLiveFragment
                val result = proto.data
                if (result != null) {
                    (target as EditLiveFragment).requireActivity().finish()
                }
            }

            17 -> {
                // VideoPageListFragment
                val result = proto.data as List<Post>?
                if (result != null) {
                    val fragment = target as VideoPageListFragment
                    // Each Post is wrapped in a VisiblePost and appended, so this branch only
                    // grows the pager and never replaces it.
                    val array = result.map { VisiblePost(it) }
                    fragment.binding.recyclerView.addModels(array)
                }
            }

            10 -> {
                // UnlockFeatureDialog
                val result = proto.data
                if (result != null) {
                    (target as UnlockFeatureDialog).dismissAllowingStateLoss()
                }
            }

            9 -> {
                // ReportDescriptionFragment
                val result = proto.data
                if (result != null) {
                    val fragment = target as ReportDescriptionFragment
                    fragment.binding.reasonInputLayout.visibility = View.GONE
                    fragment.binding.submittedLayout.visibility = View.VISIBLE
                }
            }

            8 -> {
                // BecomeHealerActivity
                val result = proto.data
                if (result != null) {
                    (target as BecomeHealerActivity).finish()
                }
            }

            7 -> {
                // BecomeCreatorActivity
                val result = proto.data
                if (result != null) {
                    (target as BecomeCreatorActivity).finish()
                }
            }

            6 -> {
                // LevelActivity
                val result = proto.data as LevelInfo?
                if (result != null) {
                    (target as LevelActivity).binding.setLevel(result)
                }
            }

            15 -> {
                // ContactUsDialogFragment
                val result = proto.data
                if (result != null) {
                    (target as ContactUsDialogFragment).dismiss()
                }
            }

            16 -> {
                // HelpCenterFragment
                val result = proto.data as List<*>?
                if (result != null) {
                    (target as HelpCenterFragment).binding.recyclerView.models = result
                }
            }

            14 -> {
                // EditPartnerFragment
                val result = proto.data
                // Only a Boolean true navigates back; any other non-null data, including false, is
                // ignored.
                if (result == true) {
                    (target as EditPartnerFragment).activity?.onBackPressed()
                }
            }

            13 -> {
                // LiveGiftPlayerFragment
                val result = proto.data as SentGiftMsg?
                if (result != null) {
                    val fragment = target as LiveGiftPlayerFragment
                    // The gift's inner message is queued rather than played here; the fragment's
                    // pendingGifts queue decides when it is consumed.
                    fragment.pendingGifts.offer(result.innerMsg)
                }
            }

            4 -> {
                // LiveOneOnOneFragment
                val result = proto.data
                if (result != null) {
                    val fragment = target as LiveOneOnOneFragment
                    // The unread badge is shown only while no chat dialog is attached under
                    // chatDialogTag. While the chat is open, new messages leave the badge as it
                    // is.
                    if (fragment.childFragmentManager.findFragmentByTag(fragment.chatDialogTag) == null) {
                        fragment.binding.newMsgBadge.visibility = View.VISIBLE
                    }
                }
            }

            20 -> {
                // LiveGroupSessionFragment
                val result = proto.data
                if (result != null) {
                    val fragment = target as LiveGroupSessionFragment
                    // Same rule as the one-on-one branch: a chat dialog found under chatDialogTag
                    // suppresses the badge.
                    if (fragment.childFragmentManager.findFragmentByTag(fragment.chatDialogTag) == null) {
                        fragment.binding.newMsgBadge.visibility = View.VISIBLE
                    }
                }
            }

            3 -> {
                // TarotFragment: the event only counts as handled when the share was accepted
                val detail = if (proto.count < proto.limit) proto.data else null
                if (detail != null && (target as TarotFragment).handleBranchShare(detail as BranchShareEntity))
                    // The counter is incremented on the Resource itself, so a rejected share
                    // leaves it unchanged and a later emission can offer it again.
                    proto.count++
            }

            2 -> {
                // TarotCardInfoDialog
                val result = proto.data as TarotCard?
                if (result != null) {
                    (target as TarotCardInfoDialog).binding.card = result
                }
            }

            1 -> {
                // IActivity
                val result = proto.data as SimpleStatus?
                if (result != null) {
                    (target as IActivity).showLoadingDialogDefault(result.loading)
                    // A non-empty errorMessage wins and shows the failure toast. Otherwise the
                    // success toast shows successMessage, whatever the loading flag is.
                    val error = result.errorMessage
                    if (!error.isNullOrEmpty()) ToastUtils.showToast(error, BaseR.drawable.ic_toast_fails, 0)
                    else ToastUtils.showToast(result.successMessage, BaseR.drawable.ic_toast_success, 0)
                }
            }

            0 -> {
                // BaseFragment
                val result = proto.data as SimpleStatus?
                if (result != null) {
                    (target as BaseFragment).setLoading(result.loading)
                    // Mirrors the activity branch but drives the fragment's setLoading, using the
                    // same choice between the error and success toast.
                    val error = result.errorMessage
                    if (!error.isNullOrEmpty()) ToastUtils.showToast(error, BaseR.drawable.ic_toast_fails, 0)
                    else ToastUtils.showToast(result.successMessage, BaseR.drawable.ic_toast_success, 0)
                }
            }

            else -> {
                // CheckInAndTaskActivity
                val result = proto.data as Int?
                if (result != null) {
                    // Every non-null result is logged, but only a positive count shows the dialog.
                    // Zero and negative values stop after logging. This branch also catches every
                    // kind not listed above.
                    Logger2.log("onCheckInResult=$result")
                    if (result > 0) {
                        val activity = target as CheckInAndTaskActivity
                        // The dialog is configured inside also before show is called, so content,
                        // touch-outside cancel and width are set before it first appears.
                        val dlg = ConfirmDialog(activity, R.style.SimpleConfirmDialog, 0).also { d ->
                            val binding = ViewBindingWrapper.inflate(LayoutInflater.from(activity))
                            d.setContentView(binding.root)
                            d.setCanceledOnTouchOutside(true)
                            // Sets the window width to the full screen width reported by
                            // ScreenUtils.
                            d.window?.attributes?.width = ScreenUtils.screenWidth(activity)
                            binding.root.setOnClickListener { d.dismiss() }
                            // Example: a result of 5 shows "+ 5"; tapping anywhere on the content
                            // dismisses the dialog.
                            binding.countCount.text = "+ $result"
                        }
                        dlg.show()
                    }
                }
            }
        }
    }
}
