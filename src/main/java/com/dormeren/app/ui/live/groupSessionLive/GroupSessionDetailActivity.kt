/*
 * Shows a group session's detail page, which needs a "kChannelId" extra, lists expert strings and
 * session broadcasts, and hands loading to GroupSessionLoadCoroutine in lifecycleScope so the load
 * is cancelled with the activity. loadHostInfo fetches the host through ProfileViewModel and binds
 * it, and the companion exposes that private method to the loader. Tapping a session opens
 * GroupSessionLiveActivity under the same extra key.
 */
package com.dormeren.app.ui.live.groupSessionLive

import android.content.Intent
import android.net.Uri
import android.view.View

import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.lifecycle.lifecycleScope

import app.booking2.HealerBookingViewModel

import com.dormeren.app.R
import com.dormeren.app.base.SimpleActivity
import com.dormeren.app.ui.live.entity.Broadcast
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.drake.brv.utils.models
import com.drake.brv.utils.setup

import databinding.ActivityGroupSessionDetailsBinding

import app.live.groupsession.GroupSessionLoadCoroutine
import app.live.groupsession.GroupSessionViewModel

import kotlinx.coroutines.launch

import app.healer.report.ProfileViewModel

class GroupSessionDetailActivity : SimpleActivity<ActivityGroupSessionDetailsBinding>() {
    val sessionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<GroupSessionViewModel>()
    }
    /**
     * Held as a Lazy rather than as a delegate, so callers read it through .value; NONE skips
     * locking, so the first access must stay on one thread.
     */
    val bookingViewModel = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<HealerBookingViewModel>()
    }
    private val sessionRepository by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ProfileViewModel>()
    }
    var channelId = ""
    override fun createBinding() = ActivityGroupSessionDetailsBinding.inflate(layoutInflater)
    override fun setupViews() {
        // Without the extra, the activity finishes and setupViews returns before any list or load
        // is set up.
        channelId = intent.getStringExtra("kChannelId") ?: run {
            finish()
            return
        }
        binding.expertRecyclerView.setup {
            addType<String>(R.layout.simple_text)
        }

        binding.sessionList.setup {
            addType<SimpleBroadcast>(R.layout.item_session_live)
            onFastClick {
                val channel = getModel<SimpleBroadcast>()
                startActivity(
                    Intent(this@GroupSessionDetailActivity, GroupSessionLiveActivity::class.java)
                        .putExtra("kChannelId", channel.channelId)
                )
            }
        }
        observeViewModel(bookingViewModel.value)

        // The session, its host info and its session list load in a coroutine tied to this activity's lifecycle.
        lifecycleScope.launch(block = GroupSessionLoadCoroutine(this))
    }

    private suspend fun loadHostInfo(channelId: String): Boolean? {
        val result = sessionRepository.fetchUser(channelId)
        // result code 540 closes the page
        if (result.code == 540) {
            finish()
            return false
        }
        val user = result.data
        // Only a user with asHealer == 1 is bound; for anyone else the views stay unset, but the
        // result is still returned.
        if (user != null && user.asHealer == 1) {
            binding.user = user
            // A null expertList counts as empty and hides the list.
            val list = user.expertList ?: emptyList()
            if (list.isNotEmpty()) {
                binding.expertRecyclerView.visibility = View.VISIBLE
                binding.expertRecyclerView.models = list
            } else {
                binding.expertRecyclerView.visibility = View.GONE
            }
            binding.descriptionText.setLinkClickListener {
                // Only String link payloads open, each handed to an ACTION_VIEW intent.
                if (it !is String) return@setLinkClickListener
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
        }
        return result.resultOk()
    }

    companion object {
        /** The host info load (loadHostInfo) as the session loader and its continuation call it. */
        @JvmStatic
        suspend fun fetchSessionDetail(activity: GroupSessionDetailActivity, hostGuid: String?): Boolean? =
            activity.loadHostInfo(hostGuid.orEmpty())
    }
}
