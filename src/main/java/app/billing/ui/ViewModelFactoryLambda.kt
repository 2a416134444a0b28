/*
 * Resolves a Koin view model in the store of whatever owner ownerProvider returns, using the
 * dialog's Koin scope, so the instance belongs to that owner's store rather than to the dialog.
 * Kind 0 yields a BecomeHealerFormHolder; every other kind yields a NotificationViewModel.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package app.billing.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope
import app.dispatch.FragmentActivityProvider
import app.billing2.BecomeHealerFormHolder
import app.notification.NotificationViewModel
import com.dormeren.app.ui.payment.unlockFeature.Gift30daysVipDialog

class ViewModelFactoryLambda(
    private val dialog: Gift30daysVipDialog,
    private val ownerProvider: FragmentActivityProvider,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        // The provider's result must implement ViewModelStoreOwner, otherwise this cast throws
        // ClassCastException.
        val owner = ownerProvider.invoke() as ViewModelStoreOwner
        val store = owner.viewModelStore
        // Prefer the owning activity's creation extras, else the dialog's own
        val extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: dialog.defaultViewModelCreationExtras
        val scope = dialog.getKoinScope()

        return when (kind) {
            0 -> resolveViewModel(BecomeHealerFormHolder::class, store, null, extras, null, scope)
            else -> resolveViewModel(NotificationViewModel::class, store, null, extras, null, scope)
        }
    }
}
