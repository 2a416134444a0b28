/*
 * Handles two buttons of the edit-live fragment. Kind 0 opens a sheet through DurationFormatter
 * with a PaymentSelectListener for the fragment, and any other kind submits the edit.
 */
package app.order.actions

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.dormeren.app.ui.order.EditLiveDialogFragment

import payment.PaymentSelectListener
import app.media2.DurationFormatter

import kotlinx.coroutines.launch

class EditLiveClickListener(private val owner:EditLiveDialogFragment,private val kind:Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(kind) {
            0 -> DurationFormatter.showSheet(
                owner.requireActivity(),
                0.65f,
                true,
                0,
                null,
                PaymentSelectListener(owner,20)
            )

        else -> {
            
            // Runs in the fragment's lifecycle scope, so the submit is cancelled if the fragment
            // is destroyed.
            owner.lifecycleScope.launch {
                EditLiveSubmitCoroutine(owner)
            }
        }
        }

    }
}
