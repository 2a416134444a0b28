/*
 * Routes a value from a screen to its host activity by kind; only kind 20 acts, and other kinds do
 * nothing.
 */
package actions

import android.app.Activity
import android.content.Intent
import com.dormeren.app.feat.addressManager.AddressManagerActivity
import com.dormeren.app.feat.addressManager.entity.EditAddressRequest

/**
 * A screen's action on its [host] activity; [kind] chooses which. Kind 20 is the address manager's tapped address
 * (ComposeContentLambda 9): opened to pick ("keyPick"), the manager hands the address back to its caller as the
 * "keyAddress" extra and closes; otherwise a tap picks nothing.
 */
class ActivityAction(private val host: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            20 -> {
                val activity = host as AddressManagerActivity
                // Outside pick mode the tap ends here: no result is set and the manager stays
                // open.
                if (activity.pickMode) {
                    activity.setResult(Activity.RESULT_OK, Intent().putExtra("keyAddress", value as EditAddressRequest))
                    // Finishing right after setResult delivers RESULT_OK and the address to
                    // whoever started the manager for a result.
                    activity.finish()
                }
            }
        }
    }
}
