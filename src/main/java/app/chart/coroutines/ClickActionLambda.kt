/*
 * Packs several unrelated click handlers into one no-argument function. kind selects the branch,
 * and first and second are untyped slots whose expected types depend on kind. Each branch casts
 * them only when invoked, so a wrong pair throws ClassCastException at click time, not at
 * construction. Depending on the branch, it opens a chat or removes a contact from a selection
 * list. Other branches forward a user, binder, task or menu item to a stored callback, or drive
 * the phone editing flow by pushing a nation code picker or closing the phone dialog.
 */
package app.chart.coroutines

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.callbacks.MultiActionLambda
import app.coupon.filter.ComposeBlockLambda
import app.giftcard.ui.CallbackDispatcher
import app.settings.actions.DismissDialogRunnable
import app.ui.dialog.MenuItem
import app.databinding.InputFormBinding
import app.activity.ActivityDependencyBinder
import com.dormeren.app.entities.BaseUser
import com.dormeren.app.feat.checkin.entity.DailyTask
import com.dormeren.app.feat.nationCode.NationCodeFragment
import com.dormeren.app.settings.AccountFragment
import com.dormeren.app.settings.EditPhoneInputFragment
import com.dormeren.app.settings.EditPhoneNumberBottomDialog
import com.dormeren.app.ui.message.IMChatActivity
import com.dormeren.app.ui.profile.entity.BaseUserInfo
import com.dormeren.app.base.FragmentRootActivity
import com.helper.base.R as BaseR

class ClickActionLambda(val first: Any?, val second: Any?, val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val context = first as Context
                val user = second as BaseUserInfo
                context.startActivity(Intent(context, IMChatActivity::class.java).apply {
                    putExtra("chatId", user.guid)
                    putExtra("chatType", 1)
                })
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val clickListener = first as (BaseUserInfo) -> Unit
                val info = second as BaseUserInfo
                clickListener(info)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val selectedContacts = first as SnapshotStateList<BaseUser>
                val user = second as BaseUser
                // remove uses BaseUser equality and drops only the first match; because the list
                // is snapshot state, composables reading it update.
                selectedContacts.remove(user)
            }
            3 -> {
                val dialog = first as EditPhoneNumberBottomDialog
                val fragment = second as AccountFragment
                // If the dialog's activity is not a FragmentRootActivity, or is null, this branch
                // does nothing.
                val activity = dialog.getActivity() as? FragmentRootActivity
                activity?.let {
                    val fm = it.supportFragmentManager
                    // Looking up the tag first means repeated taps add at most one picker; if one
                    // is already present, nothing is committed.
                    var f = fm.findFragmentByTag("NationCodeFragment")
                    if (f == null) {
                        f = NationCodeFragment()
                        // The account fragment is hidden rather than replaced, and the transaction
                        // goes on the back stack, so back removes the picker and shows the account
                        // fragment again.
                        fm.beginTransaction()
                            .setCustomAnimations(BaseR.anim.activity_default_open_enter, BaseR.anim.activity_default_open_exit, BaseR.anim.activity_default_close_enter, BaseR.anim.activity_default_close_exit)
                            .hide(fragment)
                            .add(it.rootLayoutId, f, "NationCodeFragment")
                            .addToBackStack("NationCodeFragment")
                            .commit()
                    }
                }
            }
            4 -> {
                val dialog = first as EditPhoneNumberBottomDialog
                val fragment = second as EditPhoneInputFragment
                // The dialog's dismiss callback runs at once, if set. The DismissDialogRunnable is
                // posted to the input form's root view, so it runs on a later pass of that view's
                // message queue rather than inside this click.
                val dismissAction = dialog.dismissAction
                dismissAction?.invoke()
                (fragment.binding!! as InputFormBinding).root.post(DismissDialogRunnable(dialog, 13))
            }
            5 -> {
                val onUnlockRequest = first as (Any?) -> Any?
                val binder = second as ActivityDependencyBinder
                // The callback's return value is ignored.
                onUnlockRequest.invoke(binder)
            }
            6 -> {
                val onCollectRewardRequest = first as ComposeBlockLambda
                val task = second as DailyTask
                onCollectRewardRequest.invoke(task)
            }
            7 -> {
                val onStartTaskRequest = first as CallbackDispatcher
                val task = second as DailyTask
                onStartTaskRequest.invoke(task)
            }
        else -> {
            // Any kind outside 0 to 7 is treated as a menu item click.
            val listener = first as MultiActionLambda
            val menu = second as MenuItem
            listener.invoke(menu)
        }
        }
    }
}
