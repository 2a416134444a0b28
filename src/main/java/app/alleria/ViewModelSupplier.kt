/*
 * Resolves a view model through Koin in the store of whatever ownerProvider returns, so that
 * owner, not the fragment, keeps the instance. The two branches differ only in the requested
 * class.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.alleria

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStoreOwner
import com.dormeren.app.ui.alleria.EditPartnerFragment
import app.prediction.EditPartnerViewModel
import kotlin.jvm.internal.Reflection
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import app.dispatch.FragmentActivityProvider
import app.mirelia.AlleriaViewModel

/**
 * Lazily supplies a view model for EditPartnerFragment; kind 0 yields EditPartnerViewModel and any
 * other value yields AlleriaViewModel.
 */
class ViewModelSupplier(
    private val fragment: EditPartnerFragment,
    private val ownerProvider: FragmentActivityProvider,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // The cast throws ClassCastException if the provider returns something that is not
                // a ViewModelStoreOwner.
                val owner = ownerProvider() as ViewModelStoreOwner
                val ownerStore = owner.viewModelStore
                // Creation extras come from the owner when it is a ComponentActivity, and from the
                // fragment otherwise.
                val defaultExtras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                    ?: fragment.defaultViewModelCreationExtras
                // Dependencies of the view model resolve from the fragment's Koin scope, even
                // though the store belongs to the provided owner.
                val param = fragment.getKoinScope()
                // Returns the instance already held in ownerStore for this class, or creates and
                // stores one.
                resolveViewModel(
                    EditPartnerViewModel::class,
                    ownerStore,
                    extras = defaultExtras,
                    scope = param
                )
            }

            else -> {
                val owner = ownerProvider() as ViewModelStoreOwner
                val ownerStore = owner.viewModelStore
                val defaultExtras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                    ?: fragment.defaultViewModelCreationExtras
                val param = fragment.getKoinScope()
                resolveViewModel(
                    AlleriaViewModel::class,
                    ownerStore,
                    extras = defaultExtras,
                    scope = param
                )
            }
        }
    }
}
