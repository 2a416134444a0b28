/*
 * Shows a simple user layout whose title bar is made cancelable and whose avatar closes the screen
 * when tapped.
 */
package com.dormeren.app.ui.audiocall

import com.dormeren.app.base.SimpleActivity
import app.databinding.SimpleUserBinding
import ext.cancelable

class AudioCallActivity : SimpleActivity<SimpleUserBinding>() {

    override fun createBinding(): SimpleUserBinding {
        return SimpleUserBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        binding!!.simpleTitle.cancelable()
        binding!!.avatarView.setOnClickListener { finish() }
    }
}
