/*
 * Reacts to a view being attached to or detached from its window on behalf of one target object,
 * choosing the work by kind. Most kinds pair up: what the attach branch registers with an
 * accessibility manager, the detach branch removes, so both callbacks must see the same kind and
 * target. Kinds 2, 3, 7 and 8 act only on detach and then unregister this listener from the view,
 * so their cleanup runs once. The other kinds stay registered across repeated attach and detach
 * cycles.
 */
package com.google.android.material.search

import android.view.View
import androidx.compose.ui.platform.AbstractComposeView
import com.dormeren.app.widgets.CollapsableSocialTextView
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import r3.b0_2
import razerdp.basepopup.BasePopupWindow
import v5.k1_2
import x10.s1_2

/**
 * Each branch casts the target to a type fixed by kind, so a target of another type throws
 * ClassCastException when that branch runs.
 */
class a_2(
    val target: Any?,
    val kind: Int,
) : View.OnAttachStateChangeListener {

    private fun handleAttachSlot0(v: View) {}

    private fun handleAttachSlot1(v: View) {}

    private fun handleAttachSlot2(v: View) {}

    private fun handleAttachSlot3(v: View) {}

    private fun handleAttachSlot4(v: View) {}

    private fun handleAttachSlot5(v: View) {}

    override fun onViewAttachedToWindow(v: View) {
        val self = target
        when (kind) {

            0 -> {
                val bar = self as SearchBar
                bar.f1.addTouchExplorationStateChangeListener(w5.b_2(bar.g1))
            }
            1 -> {
                val layout = self as com.google.android.material.textfield.k_2
                // No listener is added when s0 is null, when r0 is null, or when the layout is not
                // yet attached. The detach branch removes without checking attachment.
                if (layout.s0 != null) {
                    val accessibilityManager = layout.r0
                    if (accessibilityManager != null && layout.isAttachedToWindow) {
                        accessibilityManager.addTouchExplorationStateChangeListener(w5.b_2(layout.s0))
                    }
                }
            }
            2, 3 -> {}
            4 -> {
                val textView = self as ExpandableTextView
                // g() runs only on the first attach. D0 then stays true, so later attaches skip
                // it, and detach leaves the flag alone.
                if (!textView.D0) {
                    textView.g()
                }
                textView.D0 = true
            }
            5 -> {
                val delegate = self as b0_2
                val accessibilityManager = delegate.g_2
                // Both listeners are fields of the delegate, so the detach branch removes the same
                // instances it added here.
                accessibilityManager.addAccessibilityStateChangeListener(delegate.i)
                accessibilityManager.addTouchExplorationStateChangeListener(delegate.j)
            }
            6, 7, 8 -> {}
            else -> {
                (self as CollapsableSocialTextView).updateCollapseState()
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        val self = target
        when (kind) {

            0 -> {
                val bar = self as SearchBar
                bar.f1.removeTouchExplorationStateChangeListener(w5.b_2(bar.g1))
            }
            1 -> {
                val layout = self as com.google.android.material.textfield.k_2
                val listener = layout.s0
                if (listener != null) {
                    val accessibilityManager = layout.r0
                    if (accessibilityManager != null) {
                        accessibilityManager.removeTouchExplorationStateChangeListener(w5.b_2(listener))
                    }
                }
            }
            2 -> {
                val popup = self as j.g
                // Nothing is removed when no observer was stored, but this listener is still
                // unregistered below.
                val observer = popup.s0
                if (observer != null) {
                    // A dead observer can no longer be used; take the view's current one
                    if (!observer.isAlive) {
                        popup.s0 = v.viewTreeObserver
                    }
                    popup.s0.removeGlobalOnLayoutListener(popup.X)
                }
                v.removeOnAttachStateChangeListener(this)
            }
            3 -> {
                val popup = self as j.d0_2
                val observer = popup.j0
                if (observer != null) {
                    if (!observer.isAlive) {
                        popup.j0 = v.viewTreeObserver
                    }
                    popup.j0.removeGlobalOnLayoutListener(popup.X)
                }
                v.removeOnAttachStateChangeListener(this)
            }
            4 -> {}
            5 -> {
                val delegate = self as b0_2
                // Pending K callbacks are dropped first, so none of them runs after the view has
                // left the window.
                delegate.l.removeCallbacks(delegate.K)
                val accessibilityManager = delegate.g_2
                accessibilityManager.removeAccessibilityStateChangeListener(delegate.i)
                accessibilityManager.removeTouchExplorationStateChangeListener(delegate.j)
            }
            6 -> {
                val composeView = self as AbstractComposeView
                val parent = composeView.parent
                // The composition is kept while any ancestor is tagged as a pooling container
                val iterator = u10.i_2.V(k1_2.a, parent).iterator()
                var withinPoolingContainer = false
                while (iterator.hasNext()) {
                    val ancestor = iterator.next()
                    if (ancestor is View && (ancestor.getTag(j6.a_2.b) as? Boolean) == true) {
                        withinPoolingContainer = true
                        break
                    }
                }
                if (!withinPoolingContainer) {
                    // d() runs only when no tagged ancestor was found.
                    composeView.d()
                }
            }
            7 -> {
                // Unregistering comes before b(null), so this listener is already gone even if
                // that call throws.
                v.removeOnAttachStateChangeListener(this)
                (self as s1_2).b(null)
            }
            8 -> {
                v.removeOnAttachStateChangeListener(this)
                (self as BasePopupWindow).onDestroy()
            }
            else -> {}
        }
    }
}
