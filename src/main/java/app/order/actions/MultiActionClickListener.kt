/*
 * Routes a click to the keep or cancel coroutine for an order and launches it in the supplied
 * coroutine scope. Every constructor argument is typed Any and cast only inside the matching
 * branch. A wrong type therefore shows up as a ClassCastException at click time, not at
 * construction.
 */
package app.order.actions

import android.view.View

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import com.dormeren.app.ui.order.entity.OrderWhichLackSubscriber

import orderhandlers.OrderConfirmListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MultiActionClickListener(private val kind:Int, private val scope:Any, private val listener:Any, private val order:Any, private val owner:Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Kind 0 keeps the order, kind 1 cancels it, and any other kind does nothing.
        when(kind) {
            0 -> {
                val scope = scope as CoroutineScope
                val listener = listener as OrderConfirmListener
                val order = order as OrderWhichLackSubscriber
                val owner = owner as ConfirmDialog

                // The launch returns at once. The coroutine dismisses the dialog later, and only
                // if the request succeeds.
                scope.launch {
                    KeepOrderCoroutine(listener, order, owner)
                }
            }
            1 -> {
                val scope = scope as CoroutineScope
                val listener = listener as OrderConfirmListener
                val order = order as OrderWhichLackSubscriber
                val owner = owner as ConfirmDialog

                scope.launch {
                    CancelOrderCoroutine(listener, order, owner)
                }
            }
            else -> {
                // track picker (media3 PlayerControlView track-selection listener, R8 copy of a library internal) left out (can't compile; README)
            }

        }

    }
}
