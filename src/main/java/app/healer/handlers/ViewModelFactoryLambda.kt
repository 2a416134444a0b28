/*
 * Supplies a view model for TypeAndPricingActivity when invoked. A factoryType of 0 builds a
 * HealingPriceViewModel, and any other value builds a HealerViewModel. Both branches pass the
 * activity's viewModelStore, its default creation extras and the factory from provideFactory to
 * createViewModel, so the instance is scoped to that activity's store.
 */
package app.healer.handlers

import com.dormeren.app.ui.healer.TypeAndPricingActivity
import factory.provideFactory
import app.healer.report.HealingPriceViewModel
import service.HealerViewModel
import viewmodel.createViewModel

internal class ViewModelFactoryLambda(
    private val activity: TypeAndPricingActivity,
    private val factoryType: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (factoryType) {
            0 -> {
                val viewModelStore = activity.viewModelStore
                val creationExtras = activity.defaultViewModelCreationExtras
                return createViewModel(
                    HealingPriceViewModel::class.java,
                    viewModelStore,
                    viewModelStore,
                    creationExtras,
                    activity.provideFactory()
                )
            }
            else -> {
                val viewModelStore = activity.viewModelStore
                val creationExtras = activity.defaultViewModelCreationExtras
                // Any factoryType other than 0, including a negative one, ends up here.
                return createViewModel(
                    HealerViewModel::class.java,
                    viewModelStore,
                    viewModelStore,
                    creationExtras,
                    activity.provideFactory()
                )
            }
        }
    }
}
