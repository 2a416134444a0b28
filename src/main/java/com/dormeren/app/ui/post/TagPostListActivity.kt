/*
 * Lists the posts of one hashtag. setupViews puts the tag on HashTagViewModel, binds it, sets up
 * the list and listens for deleted and liked posts. Only then does it start the first refresh.
 */
package com.dormeren.app.ui.post

import android.content.Context
import android.content.Intent
import androidx.databinding.DataBindingUtil
import app.databinding.ListPageBinding2
import app.databinding.ListTitleBinding
import app.flow3.HashTagViewModel
import app.post.callbacks.TagPostListObserver
import app.post.callbacks.TagPostListSetup
import com.dormeren.app.R
import com.dormeren.app.base.SimpleActivity
import com.dormeren.app.ui.post.entity.HashTag
import com.drake.brv.utils.setup
import com.jeremyliao.liveeventbus.LiveEventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Posts under one #hashtag (passed under "k_tag"); the list pages through the binding's refresh layout.
 */
class TagPostListActivity : SimpleActivity<ListTitleBinding>() {

    val viewModel: HashTagViewModel by viewModel()

    override fun createBinding() = DataBindingUtil.inflate<ListTitleBinding>(layoutInflater, R.layout.activity_tag_post_list, null, false)

    override fun setupViews() {
        // Without the extra an empty HashTag() is used, so hashTag is never null.
        viewModel.hashTag = intent.getParcelableExtra("k_tag") ?: HashTag()
        binding.setItems(viewModel)
        // Inside setup, this is the adapter being built and it is the RecyclerView; both go to
        // TagPostListSetup.
        binding.listView.setup { TagPostListSetup(this@TagPostListActivity, 0).invoke(this, it) }
        // Both subscriptions follow the activity's lifecycle, so they stop when it does.
        LiveEventBus.get("k_post_deleted", Any::class.java).observe(this, TagPostListObserver(this, 0))
        LiveEventBus.get("k_post_like", Any::class.java).observe(this, TagPostListObserver(this, 1))
        // The first page: the refresh layout's loader (SearchResetAction 1), once the binding has set it.
        binding.executePendingBindings()
        (binding as ListPageBinding2).refreshLayout.refreshing()
    }

    companion object {
        @JvmStatic
        fun intent(context: Context, tag: HashTag): Intent = Intent(context, TagPostListActivity::class.java).putExtra("k_tag", tag)
    }
}
