/*
 * Robolectric tests that build a ProfileItem from a hand-made AttributeSet and check the views it
 * holds: the title text, the divider, and the badge that setBadge shows, caps or hides. Each test
 * builds a fresh item, so badge state never carries from one test to the next.
 */
package com.dormeren.app.widgets

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dormeren.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileItemTest {

    private fun item(): ProfileItem {
        // Robolectric takes attribute values as strings, so the boolean item_divider is given as
        // "false".
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.item_title, "Wallet")
            .addAttribute(R.attr.item_divider, "false")
            .build()
        return ProfileItem(RuntimeEnvironment.getApplication(), attrs)
    }

    /** Runs what the test left posted on the main looper, which Robolectric clears between tests. */
    @After fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun attributesSetTitleAndHideDivider() {
        val item = item()
        assertEquals("Wallet", item.requireViewById<TextView>(R.id.title).text.toString())
        assertEquals(View.GONE, item.requireViewById<View>(R.id.divider).visibility)
    }

    @Test
    fun badgeShowsCappedCountAndHidesBelowOne() {
        val item = item()
        val badge = item.requireViewById<TextView>(R.id.badge)
        // A count of 120 is expected to show as the text "99+".
        item.setBadge(120)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("99+", badge.text.toString())
        // A count of 0 is expected to hide the badge again, not to show "0".
        item.setBadge(0)
        assertEquals(View.GONE, badge.visibility)
    }
}
