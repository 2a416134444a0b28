/*
 * Kind 0 asks the page's phone view model to send an SMS code; any other kind runs the page's
 * callback, or does nothing if the callback is null.
 */
package app.settings.actions

import android.view.View
import app.bind.BindPhoneViewModel
import com.dormeren.app.settings.EditPhoneInputFragment

class PhoneInputClickListener(private val owner: EditPhoneInputFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (owner.viewModelLazy.value as BindPhoneViewModel).sendSmsCode()
            else -> owner.clickCallback?.invoke()
        }
    }
}
