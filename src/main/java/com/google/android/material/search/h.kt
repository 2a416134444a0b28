/*
 * Handles touch events for one target, picking the behaviour by kind. Every branch returns false,
 * so the touched view still receives and handles the event itself.
 */
package com.google.android.material.search

import android.view.MotionEvent
import android.view.View
import com.dormeren.app.ui.post.EditPostFragment
import com.dormeren.app.ui.post.story.StoryBrowserFragment

class h(
    val target: Any?,
    val kind: Int,
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val self = target
        return when (kind) {

            0 -> {
                val searchView = self as SearchView
                // f() runs whenever g() reports true, on a touch event of any action.
                if (searchView.g()) {
                    searchView.f()
                }
                false
            }
            1 -> {
                val delegate = self as com.google.android.material.textfield.h
                if (event.action == MotionEvent.ACTION_UP) {
                    // m is cleared unless the last toggle happened within the past 300 ms
                    val elapsed = System.currentTimeMillis() - delegate.o
                    // A negative gap, as from a clock set backwards, also clears m. Example: with
                    // the last stamp at 1000 ms, a release at 1200 ms leaves m as it was, while a
                    // release at 1500 ms clears it before u() runs.
                    if (elapsed < 0L || elapsed > 300L) {
                        delegate.m = false
                    }
                    delegate.u()
                    // After u(), m is set and o is stamped, so a release within the next 300 ms
                    // finds m already true.
                    delegate.m = true
                    delegate.o = System.currentTimeMillis()
                }
                false
            }
            2 -> {
                val fragment = self as EditPostFragment
                if (v.id == fragment.binding!!.postContent.id) {
                    // Let the post text scroll itself instead of its parent
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                false
            }
            else -> {
                val fragment = self as StoryBrowserFragment
                if (event.action == MotionEvent.ACTION_DOWN) {
                    fragment.touchDownX = event.rawX
                }
                false
            }
        }
    }
}
