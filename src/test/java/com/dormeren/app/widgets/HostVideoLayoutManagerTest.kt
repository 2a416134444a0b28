/*
 * Robolectric tests that lay a RecyclerView out with HostVideoLayoutManager at a fixed 400 by 600
 * size and check the bounds it gives the tiles. layOut builds the list, gives it an adapter of
 * blank Views, then measures and lays it out. The children therefore exist before each test reads
 * their edges.
 */
package com.dormeren.app.widgets

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HostVideoLayoutManagerTest {

    private fun layOut(tiles: Int): RecyclerView {
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        // With two tiles, the test below expects their tops at 10, the value of the third
        // argument.
        list.layoutManager = HostVideoLayoutManager(400, 600, 10)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            override fun getItemCount() = tiles
        }
        // Both measure and layout must run here, because RecyclerView adds its children only
        // during layout. Without them, childCount would be 0.
        list.measure(HostVideoLayoutManager.exactly(400), HostVideoLayoutManager.exactly(600))
        list.layout(0, 0, 400, 600)
        return list
    }

    /** Runs what the test left posted on the main looper, which Robolectric clears between tests. */
    @After fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun twoHostsSitSideBySideBelowTheOffset() {
        val list = layOut(2)
        val right = list.getChildAt(1)
        assertEquals(2, list.childCount)
        // The right tile of two is expected to span x 201 to 400, just past the midpoint 200, and
        // y 10 to 309.
        assertEquals(listOf(201, 10, 400, 309), listOf(right.left, right.top, right.right, right.bottom))
    }

    @Test
    fun onlyFourOfMoreHostsAreLaidOutInQuarters() {
        val list = layOut(6)
        val last = list.getChildAt(3)
        // Six items give only four children, so the last two positions get no view at all.
        assertEquals(4, list.childCount)
        // The fourth tile takes the bottom-right quarter, 400/2 = 200 and 600/2 = 300, with no
        // offset or gap.
        assertEquals(listOf(200, 300, 400, 600), listOf(last.left, last.top, last.right, last.bottom))
    }
}
