/*
 * Routes one LiveData emission to a reaction chosen by kind, and casts target to the owner that
 * kind expects: an activity, a fragment, a dialog fragment, a MutableLiveData or a Compose
 * MutableState. The reactions drop a list item whose id matches the emitted string, append a chat
 * message, copy fields from an updated post or event into objects already bound, forward the
 * value, dismiss a dialog, or log out. A kind paired with the wrong target or value type throws at
 * the cast, so each instance needs a matching pair. Every kind above 15 falls to the final branch.
 */
package app.dispatch

import androidx.lifecycle.Observer
import com.dormeren.app.App
import com.dormeren.app.base.IActivity
import com.dormeren.app.feat.eventbus.RelationshipUpdateEvent
import com.dormeren.app.ui.healer.PublicProfileFragment
import com.dormeren.app.ui.home.v2.live.HomeLiveFragment
import com.dormeren.app.ui.live.TopShowsActivity
import com.dormeren.app.ui.live.chat.LiveChatFragment
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.ui.live.radioLive.RadioLiveChatFragment
import com.dormeren.app.ui.login.LoginActivity
import com.dormeren.app.ui.order.OrdersFragment
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.post.PostDetailActivity
import com.dormeren.app.ui.post.entity.Post
import com.dormeren.app.ui.post.videoPager.VideoPageListFragment
import com.dormeren.app.ui.predictions.chart.ChartAddPartnerDialogFragment
import com.dormeren.app.ui.predictions.chart.ChartCuspsDetailDialogFragment
import com.dormeren.app.ui.predictions.tarot.TarotFragment
import com.dormeren.app.ui.profile.FavoritePostsFragment
import com.dormeren.app.ui.reports.ReportsActivity2
import com.dormeren.app.utils.share.BranchShareEntity
import app.profile.ui.UserSession
import app.post.story.VisiblePost
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models

/**
 * Observer whose reaction depends on [kind]; [target] is the owner the callback acts on.
 */
class TaggedLiveDataObserver(@JvmField val target: Any, @JvmField val kind: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val owner = target as IActivity
                // Logout is skipped when the owner is finishing or is the login screen, and it
                // then runs against the current top activity, not at all if that activity is gone
                // or is the login screen.
                if (!owner.isFinishing && owner !is LoginActivity) {
                    val current = App.topActivityRef?.get()
                    if (current != null && current !is LoginActivity) {
                        UserSession.logout(current)
                    }
                }
            }

            1 -> {
                val removedChannelId = value as String
                val ordersFragment = target as OrdersFragment
                val models = ordersFragment.binding!!.recyclerView.bindingAdapter.s
                if (models != null) {
                    // Only the first Order with a matching channelId is removed, and
                    // notifyItemRemoved at that same index refreshes just that row; with no match
                    // nothing changes.
                    val index = models.indexOfFirst { it is Order && it.channelId == removedChannelId }
                    if (index != -1) {
                        models.removeAt(index)
                        ordersFragment.binding!!.recyclerView.bindingAdapter.notifyItemRemoved(index)
                    }
                }
            }

            2 -> {
                val share = value as BranchShareEntity
                (target as TarotFragment).handleBranchShare(share)
            }

            3 -> {
                val chatFragment = target as RadioLiveChatFragment
                chatFragment.chatAdapter.addMessage(value!!)
                // While isFirstLoad is set the list jumps to the newest message; after that the
                // message only raises the unread count, so the view does not move. The value must
                // be non-null or the !! throws.
                if (chatFragment.isFirstLoad) {
                    chatFragment.binding.chatList.scrollToPosition(chatFragment.chatAdapter.itemCount - 1)
                } else {
                    val unread = chatFragment.unreadCount
                    unread.set(unread.get() + 1)
                }
            }

            4 -> {
                val post = value as Post
                (target as FavoritePostsFragment).favoriteStates.put(post.postId, post.favorite)
            }

            5 -> {
                val event = value as RelationshipUpdateEvent
                val profileFragment = target as PublicProfileFragment
                val user = profileFragment.binding!!.user
                // The event applies only when the bound user has the same guid, so events about
                // other users are ignored.
                if (user != null && user.guid == event.guid) {
                    user.relationStatus = event.relationship
                }
            }

            6 -> {
                val removedChannelId = value as String
                val broadcasts = (target as HomeLiveFragment).viewModel.liveItems
                // An entry that is not a SimpleBroadcast yields null here and never matches the
                // non-null channel id.
                val index = broadcasts.indexOfFirst { (it as? SimpleBroadcast)?.channelId == removedChannelId }
                if (index != -1) {
                    broadcasts.removeAt(index)
                }
            }

            7 -> {
                val deletedOrderId = value as String
                val reportsActivity = target as ReportsActivity2
                val models = reportsActivity.binding!!.recyclerView.models
                if (models != null) {
                    // The rebuilt list holds only Order items, so other model types are dropped
                    // when it is reassigned, and it is reassigned only when some order matched
                    // deletedOrderId.
                    val orders = models.filterIsInstance<Order>().toMutableList()
                    if (orders.removeIf { it.orderId == deletedOrderId }) {
                        reportsActivity.binding!!.recyclerView.models = orders
                    }
                }
            }

            8 -> {
                val updatePost = value as Post
                val postDetailActivity = target as PostDetailActivity
                val post = postDetailActivity.binding!!.post
                // Only commentCount is copied, then a property change is signalled so the bindings
                // refresh, and nothing happens while no post is bound.
                if (post != null) {
                    post.commentCount = updatePost.commentCount
                    post.notifyPropertyChanged(17)
                }
            }

            9 -> {
                (target as androidx.lifecycle.MutableLiveData<Any?>).value = value
            }

            10 -> {
                (target as androidx.compose.runtime.MutableState<Any?>).value = value
            }

            11 -> {
                val removedChannelId = value as String
                val viewModel = (target as TopShowsActivity).viewModel
                val topShows = viewModel.videoLives
                val index = topShows.indexOfFirst { it.channelId == removedChannelId }
                // A channel id is removed from at most one list, since radioLives is searched only
                // when videoLives has no match.
                if (index == -1) {
                    // Not among the top shows, so look in the second list
                    val otherShows = viewModel.radioLives
                    val otherIndex = otherShows.indexOfFirst { it.channelId == removedChannelId }
                    if (otherIndex != -1) {
                        otherShows.removeAt(otherIndex)
                    }
                } else {
                    topShows.removeAt(index)
                }
            }

            12 -> {
                val chatFragment = target as LiveChatFragment
                // This is the same flow as kind 3, for the other live chat fragment.
                chatFragment.chatAdapter.addMessage(value!!)
                if (chatFragment.isFirstLoad) {
                    chatFragment.binding.chatList.scrollToPosition(chatFragment.chatAdapter.itemCount - 1)
                } else {
                    val unread = chatFragment.unreadCount
                    unread.set(unread.get() + 1)
                }
            }

            // The value is ignored and no target is touched.
            13 -> {
                // The camera-scan library's own result observer (BaseCameraScan), which R8 merged
                // into this class; the served library runs it itself, so no app observer has kind 13.
            }

            14 -> {
                val updatePost = value as Post
                val videoFragment = target as VideoPageListFragment
                val models = videoFragment.binding!!.recyclerView.models
                if (models != null) {
                    // Matching is by postId among VisiblePost items only, so the first match gets
                    // the new comment count and a missing match changes nothing.
                    val item = models.filterIsInstance<VisiblePost>()
                        .firstOrNull { it.post.postId == updatePost.postId }
                    val post = item?.post
                    if (post != null) {
                        post.commentCount = updatePost.commentCount
                        post.notifyPropertyChanged(17)
                    }
                }
            }

            // The dialog is dismissed whatever value was emitted.
            15 -> {
                (target as ChartAddPartnerDialogFragment).dismiss()
            }

            else -> {
                (target as ChartCuspsDetailDialogFragment).dismiss()
            }
        }
    }
}
