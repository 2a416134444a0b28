/*
 * Opts in to Koin's internal API because it calls resolveViewModel directly, passing the
 * activity's store, its default creation extras and its Koin scope, with no key and no qualifier.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package pricing

import androidx.activity.ComponentActivity
import app.healer.report.HealingPriceViewModel
import app.healer.service.HealerViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * Resolves the type-and-pricing screen's view models in [activity]'s store: kind 0 the healing
 * price view model, any other kind the healer service view model.
 */
class ViewModelFactoryLambda(
    private val activity: ComponentActivity,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        val store = activity.viewModelStore
        val extras = activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // Because the activity's own store is used, repeated calls with the same kind return the
        // same instance while that store lives.
        return when (kind) {
            0 -> resolveViewModel(HealingPriceViewModel::class, store, null, extras, null, scope)
            else -> resolveViewModel(HealerViewModel::class, store, null, extras, null, scope)
        }
    }
}
