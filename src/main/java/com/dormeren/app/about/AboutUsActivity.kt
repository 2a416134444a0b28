/*
 * Builds the about screen in code: a vertical LinearLayout with one TextView per string resource,
 * each given its own AboutLinkClickListener.
 */
package com.dormeren.app.about

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.about.AboutLinkClickListener
import com.dormeren.app.R
import com.dormeren.app.base.BaseActivity

/**
 * The about screen (opened from the settings menu): the terms, privacy and founder-story links,
 * each opening its web page through AboutLinkClickListener (index 0, 1 and 2).
 */
class AboutUsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // A label's position in this list is the index its listener receives, so reordering or
        // inserting labels changes each label's index.
        listOf(R.string.terms_and_conditions, R.string.privacy_policy, R.string.founder_story)
            .forEachIndexed { index, label ->
                content.addView(TextView(this).apply {
                    setText(label)
                    setOnClickListener(AboutLinkClickListener(this@AboutUsActivity, index))
                })
            }
        setContentView(content)
    }
}
