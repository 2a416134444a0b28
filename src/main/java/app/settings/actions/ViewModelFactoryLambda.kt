/*
 * Maps an integer kind to a view model lookup for one of many screens. Each branch casts owner and
 * provider to the types that kind expects and takes a view model store from the provider. It then
 * asks Koin for one view model class, using the fragment's Koin scope. A wrong owner or provider
 * type for the kind throws ClassCastException. The last branch differs: it fills a field on its
 * holder only while that field is null, and it returns Unit.
 */
package app.settings.actions

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStoreOwner
import app.bind.BindEmailViewModel
import app.bind.BindPhoneViewModel
import app.chart.ChartBaseBinding
import horoscope.HoroscopeDetail2Provider
import horoscope.HoroscopeDetailFragmentProvider
import app.lambda.ProviderLambda
import uh.LiveChatViewModel
import app.prediction.FortuneViewModel
import app.prediction.AlleriaViewModel
import app.viewmodel.ProfileViewModel2
import com.dormeren.app.settings.EditEmailDialogFragment
import com.dormeren.app.settings.EditPhoneInputFragment
import com.dormeren.app.settings.EditPhoneNumberBottomDialog
import com.dormeren.app.settings.EmailCodeInputFragment
import com.dormeren.app.settings.PhoneVerCodeFragment
import com.dormeren.app.settings.SettingsFragment
import com.dormeren.app.ui.live.groupSessionLive.LiveGroupSessionFragment
import com.dormeren.app.ui.predictions.horoscope.HoroscopeDetailFragment
import com.dormeren.app.ui.predictions.horoscope.HoroscopeDetailFragment2
import com.dormeren.app.ui.predictions.horoscope.HoroscopeFragment
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

// Resolves view models through Koin: the store comes from the owner producer, the creation extras
// from the owner activity when there is one, otherwise from the fragment itself
@OptIn(KoinInternalApi::class)
class ViewModelFactoryLambda(private val owner: Any, private val provider: Any, private val kind: Int) : (() -> Any?) {
    /**
     * A view model already held in the store for the same class is returned in place of a new one,
     * as ViewModelProvider does; only a missing one is created through Koin.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The provider is invoked on every call, so the store, and with it the view
                // model's lifetime, belongs to whatever owner the provider returns at that time.
                val storeOwner = (provider as ProviderLambda).invoke() as ViewModelStoreOwner
                val vmStore = storeOwner.viewModelStore
                val fragment = owner as EditEmailDialogFragment
                val extras = (storeOwner as? ComponentActivity)?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras
                // Kinds 0 and 3 both ask for BindEmailViewModel. The email dialog and its code
                // page get one shared instance only when their providers yield the same store
                // owner.
                return resolveViewModel(BindEmailViewModel::class, vmStore, extras = extras, scope = fragment.getKoinScope())
            }
            1 -> {
                val storeOwner = (provider as ProviderLambda).invoke() as ViewModelStoreOwner
                val vmStore = storeOwner.viewModelStore
                val fragment = owner as EditPhoneInputFragment
                val extras = (storeOwner as? ComponentActivity)?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras
                // Kinds 1, 2 and 4 ask for BindPhoneViewModel for three phone screens, shared
                // under the same condition.
                return resolveViewModel(BindPhoneViewModel::class, vmStore, extras = extras, scope = fragment.getKoinScope())
            }
            2 -> {
                val storeOwner = (provider as ProviderLambda).invoke() as ViewModelStoreOwner
                val vmStore = storeOwner.viewModelStore
                val fragment = owner as EditPhoneNumberBottomDialog
                val extras = (storeOwner as? ComponentActivity)?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras
                return resolveViewModel(BindPhoneViewModel::class, vmStore, extras = extras, scope = fragment.getKoinScope())
            }
            3 -> {
                val storeOwner = (provider as ProviderLambda).invoke() as ViewModelStoreOwner
                val vmStore = storeOwner.viewModelStore
                val fragment = owner as EmailCodeInputFragment
                val extras = (storeOwner as? ComponentActivity)?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras
                return resolveViewModel(BindEmailViewModel::class, vmStore, extras = extras, scope = fragment.getKoinScope())
            }
            4 -> {
                val storeOwner = (provider as ProviderLambda).invoke() as ViewModelStoreOwner
                val vmStore = storeOwner.viewModelStore
                val fragment = owner as PhoneVerCodeFragment
                val extras = (storeOwner as? ComponentActivity)?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras
                return resolveViewModel(BindPhoneViewModel::class, vmStore, extras = extras, scope = fragment.getKoinScope())
            }
            5 -> {
                // Here the provider is a ChartBaseBinding, invoked like the other providers to get
                // the store owner.
                val storeOwner = (provider as ChartBaseBinding).invoke() as ViewModelStoreOwner
                val vmStore = storeOwner.viewModelStore
                val fragment = owner as SettingsFragment
                val extras = (storeOwner as? ComponentActivity)?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras
                return resolveViewModel(ProfileViewModel2::class, vmStore, extras = extras, scope = fragment.getKoinScope())
            }
            6 -> {
                val storeOwner = (provider as ProviderLambda).invoke() as ViewModelStoreOwner
                val vmStore = storeOwner.viewModelStore
                val fragment = owner as LiveGroupSessionFragment
                val extras = (storeOwner as? ComponentActivity)?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras
                return resolveViewModel(LiveChatViewModel::class, vmStore, extras = extras, scope = fragment.getKoinScope())
            }
            7 -> {
                // Kinds 7 and 8 serve the same fragment with two view models, which may come from
                // different stores.
                val storeOwner = (provider as HoroscopeDetailFragmentProvider).invoke() as ViewModelStoreOwner
                val vmStore = storeOwner.viewModelStore
                val fragment = owner as HoroscopeDetailFragment
                val extras = (storeOwner as? ComponentActivity)?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras
                return resolveViewModel(AlleriaViewModel::class, vmStore, extras = extras, scope = fragment.getKoinScope())
            }
            8 -> {
                // Kind 8 does not invoke the provider. It takes the store of the provider's
                // fragment property directly, and its extras always come from this fragment.
                val vmStore = (provider as HoroscopeDetailFragmentProvider).fragment.viewModelStore
                val fragment = owner as HoroscopeDetailFragment
                val extras = fragment.defaultViewModelCreationExtras
                return resolveViewModel(FortuneViewModel::class, vmStore, extras = extras, scope = fragment.getKoinScope())
            }
            9 -> {
                val storeOwner = (provider as HoroscopeDetail2Provider).invoke() as ViewModelStoreOwner
                val vmStore = storeOwner.viewModelStore
                val fragment = owner as HoroscopeDetailFragment2
                val extras = (storeOwner as? ComponentActivity)?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras
                return resolveViewModel(AlleriaViewModel::class, vmStore, extras = extras, scope = fragment.getKoinScope())
            }
            10 -> {
                // Kinds 9 and 10 repeat the pattern of kinds 7 and 8 for HoroscopeDetailFragment2.
                val vmStore = (provider as HoroscopeDetail2Provider).fragment.viewModelStore
                val fragment = owner as HoroscopeDetailFragment2
                val extras = fragment.defaultViewModelCreationExtras
                return resolveViewModel(FortuneViewModel::class, vmStore, extras = extras, scope = fragment.getKoinScope())
            }
            11 -> {
                val storeOwner = (provider as ProviderLambda).invoke() as ViewModelStoreOwner
                val vmStore = storeOwner.viewModelStore
                val fragment = owner as HoroscopeFragment
                val extras = (storeOwner as? ComponentActivity)?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras
                // Kind 11 resolves AlleriaViewModel, as kinds 7 and 9 do, here for
                // HoroscopeFragment; one instance is shared only through a common store.
                return resolveViewModel(AlleriaViewModel::class, vmStore, extras = extras, scope = fragment.getKoinScope())
            }
            else -> {
                // Creates the instance only once and keeps it
                val holder = owner as z20.c_2
                // Every kind other than 0 through 11, negative values included, reaches this
                // branch.
                if (holder.b == null) {
                    holder.b = holder.a(provider as pa.r_2)
                }
                // The branch yields Unit, not the stored value, so this kind's invoke gives
                // callers nothing to use.
                return Unit
            }
        }
    }
}
