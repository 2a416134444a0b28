package com.dormeren.app.ui.home.v2

import androidx.core.os.bundleOf
import com.dormeren.app.base.FragmentRootActivity
import com.dormeren.app.ui.predictions.tarot.TarotFragment

class TarotActivity : FragmentRootActivity() {

    override fun setupViews() {

        // Check for an existing fragment to avoid creating a new entry if the fragment
        // is being recreated, such as on rotation.

        if (supportFragmentManager.isDestroyed) return
        // This tag must match the one passed to add below. Otherwise a recreated activity would
        // stack a second TarotFragment.
        val existingFragment = supportFragmentManager.findFragmentByTag("TarotFragment")
        if (existingFragment != null) {
            // Use the existing fragment if it exists
            existingFragment as? TarotFragment
        } else {
            // Create a new instance if there is none yet
            val question = intent.getStringExtra("key_question")
            val fragment = TarotFragment().apply {
                // A missing or empty question leaves arguments unset, so the fragment gets no
                // "key_question" entry.
                if (!question.isNullOrEmpty()) {
                    arguments = bundleOf("key_question" to question)
                }
            }
            supportFragmentManager.beginTransaction()
                .add(containerId, fragment, "TarotFragment")
                .disallowAddToBackStack()
                .commit()
        }
    }
}
