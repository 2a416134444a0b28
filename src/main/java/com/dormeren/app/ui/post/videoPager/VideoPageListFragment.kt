/*
 * Decodes a Post from the "k_json" fragment argument with Gson, asks the activity-scoped
 * KeywordSearchViewModel to search hashtags for it, and shows each result as a VisiblePost row in
 * the recycler. Control runs through onViewCreated: parse, return early without a post, configure
 * the list, then observe searchResult, which replaces the whole model list on every emission. A
 * "comment_count_update" event re-runs the search with the Post it carries, and that result
 * reaches the list through the same observer. onDestroyView stops and releases the player held by
 * ExoPlayerHelper.
 */
package com.dormeren.app.ui.post.videoPager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import com.dormeren.app.ui.post.entity.Post
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.jeremyliao.liveeventbus.LiveEventBus
import databinding.RefreshListBinding
import app.format.JsonUtils
import logging.Logger2
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.post.story.VisiblePost
import app.flow3.KeywordSearchViewModel
import app.media2.ExoPlayerHelper
import app.base.Resource
import app.dispatch2.ClickDispatcher

class VideoPageListFragment : BaseBindingFragment<RefreshListBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshListBinding {
        return RefreshListBinding.inflate(inflater, container, false)
    }


    /**
     * Scoped to the host activity, so the same instance and its last search result outlive this
     * fragment's view.
     */
    private val viewModel: KeywordSearchViewModel by viewModel(ownerProducer = { requireActivity() })

    // private val adapter: VisiblePost by lazy { VisiblePost() }: never read, and VisiblePost needs a post; left out (can't compile; README)
    var sortAdapter: VisiblePost? = null

    /** The post on screen (the first visible row), which the title bar's share button shares; null when the list is empty. */
    val currentItem: VisiblePost?
        get() = (binding.recyclerView.models?.getOrNull((binding.recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1) as? VisiblePost)
    /**
     * Same class and same activity owner as viewModel, so Koin resolves it to that same instance.
     */
    private val secondViewModel: KeywordSearchViewModel by viewModel(ownerProducer = { requireActivity() })

    /**
     * Created on first access, so the fragment must be attached by then for context to be
     * non-null.
     */
    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super so playback stops whenever the view goes away, not only when the
        // activity finishes.
        ExoPlayerHelper.stopAndRelease()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or empty argument gives null, and malformed JSON is logged and also gives
        // null.
        val post = getArguments()?.getString("k_json").let {
            if (it.isNullOrEmpty()) null
            else {
                try {
                    JsonUtils.getGson().fromJson(it, Post::class.java)
                } catch (e: Exception) {
                    Logger2.e("e = $e")
                    null
                }
            }
        }
        // Without a post nothing below runs, so no search starts, no observers register and
        // currentItem stays null.
        if (post == null) return
        viewModel.searchHashtagsAllItems(post)
        binding.refreshLayout.setEnableRefresh(false)
        binding.titleBar.simpleRightIcon.setOnClickListener(ClickDispatcher(this, 11))
        binding.recyclerView.setup {
            videopage.PagerSetupBlock(this@VideoPageListFragment, 0)(this, it)
        }

        binding.viewModel = viewModel
        viewModel.searchResult.observe(viewLifecycleOwner) {
            // A null data list clears the rows; every element must be a Post, and each becomes one
            // VisiblePost row.
            binding.recyclerView.models = ((it as Resource<*>).data as List<*>?)?.map { post -> VisiblePost(post as Post) }
        }
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        LiveEventBus.get("comment_count_update", Post::class.java).observe(viewLifecycleOwner) {
            viewModel.searchHashtagsAllItems(it)
        }

    }


}
