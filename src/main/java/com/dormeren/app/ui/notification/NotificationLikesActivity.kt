package com.dormeren.app.ui.notification

import com.dormeren.app.base.SimpleActivity
import app.databinding.NotificationLikesBinding
import recycler.initLayout
import recycler.setupAdapter
import views.adaptStatusBar

/**
 * 点赞
 */
class NotificationLikesActivity : SimpleActivity<NotificationLikesBinding>() {

    override fun createBinding() = NotificationLikesBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding!!.simpleTitle.adaptStatusBar()
        // Layout is set up before the adapter is attached to the list.
        binding!!.recyclerView.initLayout(0, 15)
        // The adapter is configured with an empty block, so no items are bound here.
        binding!!.recyclerView.setupAdapter {
        }
    }
}
