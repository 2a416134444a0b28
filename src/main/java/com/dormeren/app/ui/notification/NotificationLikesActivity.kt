/*
 * Shows the likes screen: setupViews moves the title below the status bar, gives the list a linear
 * layout and runs an empty setup block, so no item types or data are bound here.
 */
package com.dormeren.app.ui.notification

import com.dormeren.app.base.SimpleActivity
import app.databinding.NotificationLikesBinding
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import app.ui.common2.AppHelpers

/**
 * 点赞
 */
class NotificationLikesActivity : SimpleActivity<NotificationLikesBinding>() {

    override fun createBinding() = NotificationLikesBinding.inflate(layoutInflater)

    override fun setupViews() {
        AppHelpers.addStatusBarMargin(binding!!.simpleTitle)
        binding!!.recyclerView.linear()
        binding!!.recyclerView.setup {
        }
    }
}
